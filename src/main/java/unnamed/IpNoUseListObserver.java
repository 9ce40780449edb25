/*
 * Content observer that reloads BlockNumberManager's special rules whenever it is notified, using
 * the context ObserverManager stored at init.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Binder;
import android.util.Log;

class IpNoUseListObserver extends ContentObserver {
    public IpNoUseListObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("ObserverManagerImpl", "IpNoUseListObserver.onChange() selfChange=" + selfChange);
        // Identity is cleared so the reload runs as this process, not as the binder caller, and it
        // is restored right after.
        long identity = Binder.clearCallingIdentity();
        BlockNumberManager.loadSpecialRules(ObserverManager.context);
        Binder.restoreCallingIdentity(identity);
    }
}
