/*
 * Run on the UI thread once the service connects: sends any pending package names to the service's
 * cancleNoSaveApps, then removes them from the local no-save manager and clears the pending list.
 */
package unnamed;

import android.os.RemoteException;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;

class RefreshRunnable implements Runnable
{
    
    final NoSaveServiceConnection connection;
    
    RefreshRunnable(final NoSaveServiceConnection connection)
    {
        this.connection = connection;
    }
    
    @Override
    public void run()
    {
        // An empty pending list means there is nothing to send.
        if (NoSaveAppListActivity.getPendingApps(this.connection.activity).size() > 0)
        {
            try
            {
                NoSaveAppListActivity.getFlowCtrlService(this.connection.activity).cancleNoSaveApps(NoSaveAppListActivity.getPendingApps(this.connection.activity));
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
                // Returning here leaves the pending list as it was, so those packages stay queued.
                return;
            }
            // Local removal happens only after the remote call succeeded, and before the list is
            // cleared.
            NoSaveAppListActivity.getNoSaveManager(this.connection.activity).removeNoSaveApps(NoSaveAppListActivity.getPendingApps(this.connection.activity));
            NoSaveAppListActivity.getPendingApps(this.connection.activity).clear();
        }
    }
}
