/*
 * Publishes the bound flow-control service to AppListActivity and wakes any thread waiting on the
 * activity's waiting flag; NoSaveThread waits on that same object for up to two seconds.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.ui.nosave.AppListActivity;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

public class AppListServiceConnection implements ServiceConnection
{
    final AppListActivity activity;
    
    public AppListServiceConnection(final AppListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service)
    {
        AppListActivity.setFlowCtrlService(this.activity, IFlowCtrlService.Stub.asInterface(service));
        // The flag is set before notifyAll, so a thread that checks it afterwards skips the wait;
        // notifyAll needs the object's monitor, hence the synchronized block.
        AppListActivity.getWaiting(this.activity).set(true);
        synchronized (AppListActivity.getWaiting(this.activity))
        {
            AppListActivity.getWaiting(this.activity).notifyAll();
        }
    }
    
    @Override
    public void onServiceDisconnected(final ComponentName name)
    {
        AppListActivity.getWaiting(this.activity).set(false);
        AppListActivity.setFlowCtrlService(this.activity, null);
    }
}
