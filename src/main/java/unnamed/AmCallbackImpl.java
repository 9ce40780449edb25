package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * BinderUtils' task and process lists, read from the ActivityManager.
 */
public class AmCallbackImpl implements ListSource {
    private final Context context;

    public AmCallbackImpl(Context context) {
        this.context = context;
    }

    private ActivityManager getActivityManager() {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /** The running processes. */
    @Override
    public List getItems() {
        return getActivityManager().getRunningAppProcesses();
    }

    /** The top max running tasks. */
    @Override
    public List getItemsAt(int max) {
        return getActivityManager().getRunningTasks(max);
    }

    @Override
    public List getItemsRange(int max, int flags) {
        return getActivityManager().getRunningTasks(max);
    }
}
