/*
 * Content observer that reloads block types and then partial rules in BlockNumberManager when
 * notified, using the context ObserverManager stored.
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Binder;
import android.util.Log;

class BlackListObserver extends ContentObserver {
    public BlackListObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Log.d("ObserverManagerImpl", "BlackListObserver.onChange() selfChange=" + selfChange);
        // Identity is cleared so both loads run as this process rather than as the binder caller,
        // and it is put back right after.
        long identity = Binder.clearCallingIdentity();
        BlockNumberManager.loadBlockTypes(ObserverManager.context);
        BlockNumberManager.loadPartialRules(ObserverManager.context);
        Binder.restoreCallingIdentity(identity);
    }
}
