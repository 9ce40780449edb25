/*
 * Content observer whose onChange reloads numbers through BlockNumberManager.loadBlackNumbers,
 * reading the context ObserverManager stored.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Binder;
import android.util.Log;

class WhiteListObserver extends ContentObserver {
    public WhiteListObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("ObserverManagerImpl", "WhiteListObserver.onChange() selfChange=" + selfChange);
        // Calling identity is cleared for the load and restored afterwards, so the load runs as
        // this process.
        long identity = Binder.clearCallingIdentity();
        BlockNumberManager.loadBlackNumbers(ObserverManager.context);
        Binder.restoreCallingIdentity(identity);
    }
}
