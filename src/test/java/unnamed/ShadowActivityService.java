package unnamed;

import android.app.IActivityManager;
import android.content.Context;
import android.os.IBinder;
import android.os.ServiceManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The system's activity manager binder, which every phone's service manager holds as "activity" and which
 * MobileSafeDump asks directly; Robolectric registers none. It is the framework's IActivityManager binder: a call
 * that it does not know gets an empty reply, as from the system's.
 */
@Implements(ServiceManager.class)
public class ShadowActivityService extends ShadowServiceManager {
    static {
        addBinderService(binderServices, Context.ACTIVITY_SERVICE, IActivityManager.class);
    }

    @Implementation
    protected static IBinder getService(String name) {
        return ShadowServiceManager.getService(name);
    }
}
