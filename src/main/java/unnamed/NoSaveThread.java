/*
 * Background thread that waits for AppListActivity's service connection and then posts
 * FinishRunnable to the UI thread, which sends the package list and closes the activity.
 */
package unnamed;

import com.qihoo.nettraffic.ui.nosave.AppListActivity;

import java.util.ArrayList;

public class NoSaveThread extends Thread
{
    final AppListActivity activity;
    
    final ArrayList<String> apps;
    
    public NoSaveThread(final AppListActivity activity, final ArrayList<String> apps)
    {
        super();
        this.activity = activity;
        this.apps = apps;
    }
    
    @Override
    public void run()
    {
        // Give the service connection up to two seconds to come up
        if (!AppListActivity.getWaiting(this.activity).get())
        {
            synchronized (AppListActivity.getWaiting(this.activity))
            {
                try
                {
                    // Returns early when AppListServiceConnection calls notifyAll, otherwise after
                    // the timeout; an interrupt is only printed, and the finish is posted in every
                    // case.
                    AppListActivity.getWaiting(this.activity).wait(2000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
        activity.runOnUiThread(new FinishRunnable(this));
    }
}
