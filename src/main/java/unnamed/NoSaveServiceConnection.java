/*
 * Stores the bound flow-control service on NoSaveAppListActivity and, once connected, runs
 * RefreshRunnable on the UI thread; on disconnect it clears the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppListActivity;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

public class NoSaveServiceConnection implements ServiceConnection
{
    
    final NoSaveAppListActivity activity;
    
    public NoSaveServiceConnection(final NoSaveAppListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        NoSaveAppListActivity.setFlowCtrlService(this.activity, IFlowCtrlService.Stub.asInterface(service));
        // Posting RefreshRunnable here sends any packages that were queued before the connection
        // came up.
        this.activity.runOnUiThread(new RefreshRunnable(this));
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        NoSaveAppListActivity.setFlowCtrlService(this.activity, null);
    }
}
