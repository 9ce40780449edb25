/*
 * Content observer that reloads private numbers into BlockNumberManager on each change, using
 * ObserverManager's stored context.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Binder;
import android.util.Log;

class PrivateNumberObserver extends ContentObserver {
    public PrivateNumberObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("ObserverManagerImpl", "PrivateNumberObserver.onChange() selfChange=" + selfChange);
        // The cleared identity lets the load run as this process; it is restored once loading
        // returns.
        long identity = Binder.clearCallingIdentity();
        BlockNumberManager.loadPrivateNumbers(ObserverManager.context);
        Binder.restoreCallingIdentity(identity);
    }
}
