/*
 * Answers InstalledAppAdapter clicks for NoSaveAppListActivity. Each clicked package is added to
 * the pending list, the activity's refresh task is rescheduled, and the package is sent as a
 * message to a background handler. When the list becomes empty, it shows the empty state and the
 * footer.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Message;
import android.view.View;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;

public class NoSaveSelectionCallback implements SelectionCallback
{
    
    final NoSaveAppListActivity activity;
    
    private NoSaveSelectionCallback(final NoSaveAppListActivity activity)
    {
        this.activity = activity;
    }
    
    public NoSaveSelectionCallback(final NoSaveAppListActivity activity, final CancelSavedAppsRunnable cancelTask)
    {
        this(activity);
    }
    
    @Override
    public void onAppSelected(final String packageName)
    {
        NoSaveAppListActivity.setFooterVisibility(this.activity, View.VISIBLE);
        NoSaveAppListActivity.getPendingApps(this.activity).add(packageName);
        // Debounce: the pending apps are flushed 500 ms after the last selection
        NoSaveAppListActivity.getMainHandler(this.activity).removeCallbacks(NoSaveAppListActivity.getRefreshTask(this.activity));
        NoSaveAppListActivity.getMainHandler(this.activity).postDelayed(NoSaveAppListActivity.getRefreshTask(this.activity), 500);
        // The handler thread is created only on the first selection, and the handler is stored on
        // the activity, so later clicks reuse its looper.
        if (NoSaveAppListActivity.getHandler(this.activity) == null)
        {
            HandlerThread handlerThread = new HandlerThread("NoSaveAppThread");
            handlerThread.start();
            NoSaveAppListActivity.setHandler(this.activity, new NoSaveAppHandler(this.activity, handlerThread.getLooper()));
        }
        // The message carries the package name to NoSaveAppHandler on that background looper.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = packageName;
        NoSaveAppListActivity.getHandler(this.activity).sendMessage(msg);
    }
    
    @Override
    public void onSelectionCleared()
    {
        NoSaveAppListActivity.showEmptyState(this.activity);
        NoSaveAppListActivity.setFooterVisibility(this.activity, View.VISIBLE);
    }
}
