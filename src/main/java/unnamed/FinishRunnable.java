/*
 * Run on the UI thread by NoSaveThread: hands the chosen package names to the flow-control service
 * when one is connected, then finishes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import com.qihoo.nettraffic.ui.nosave.AppListActivity;

class FinishRunnable implements Runnable
{
    
    final NoSaveThread worker;
    
    FinishRunnable(final NoSaveThread th)
    {
        this.worker = th;
    }
    
    @Override
    public void run()
    {
        // With no service the list is not sent, yet the activity still finishes; a RemoteException
        // is only printed.
        if (AppListActivity.getFlowCtrlService(this.worker.activity) != null)
        {
            try
            {
                AppListActivity.getFlowCtrlService(this.worker.activity).addNoSaveApps(this.worker.apps);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            }
        }
        
        this.worker.activity.setResult(Activity.RESULT_OK);
        this.worker.activity.finish();
    }
}
