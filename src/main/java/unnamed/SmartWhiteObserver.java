/*
 * Content observer that reloads call times into BlockNumberManager on every notification, through
 * the context ObserverManager stored at init.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Binder;
import android.util.Log;

class SmartWhiteObserver extends ContentObserver {
    public SmartWhiteObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("ObserverManagerImpl", "SmartWhiteObserver.onChange() selfChange=" + selfChange);
        // Identity is cleared so the load runs as this process rather than as the binder caller,
        // and it is restored afterwards.
        long identity = Binder.clearCallingIdentity();
        BlockNumberManager.loadCallTimes(ObserverManager.context);
        Binder.restoreCallingIdentity(identity);
    }
}
