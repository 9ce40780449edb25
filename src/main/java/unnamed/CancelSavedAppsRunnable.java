package unnamed;

import android.os.RemoteException;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;

/**
 * Sends pending package cancellations to the service, then drops them locally.
 */
public class CancelSavedAppsRunnable implements Runnable
{
    
    final NoSaveAppListActivity activity;
    
    public CancelSavedAppsRunnable(final NoSaveAppListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void run()
    {
        if (NoSaveAppListActivity.getPendingApps(this.activity).size() > 0)
        {
            // With no bound service nothing happens and the pending list is kept for a later run.
            if (NoSaveAppListActivity.getFlowCtrlService(this.activity) != null)
            {
                try
                {
                    NoSaveAppListActivity.getFlowCtrlService(this.activity).cancleNoSaveApps(NoSaveAppListActivity.getPendingApps(this.activity));
                }
                catch (RemoteException e)
                {
                    e.printStackTrace();
                    return;
                }
                // Runs only after the remote call succeeded; otherwise the pending list is kept
                // for a later run. Clearing comes after removeApps so it sees the full list.
                NoSaveAppListActivity.getNoSaveManager(this.activity).removeNoSaveApps(NoSaveAppListActivity.getPendingApps(this.activity));
                NoSaveAppListActivity.getPendingApps(this.activity).clear();
            }
        }
    }
}
