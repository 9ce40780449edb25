/*
 * Service connection that binds only long enough to ask the float icon service to refresh its
 * floating view over IPC, then unbinds through the main activity's context. It behaves the same
 * way as FloatIconConnector: remote and unbind errors are ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo360.mobilesafe.assist.service.IFloatIconService;

public class FloatIconRefreshConnection implements ServiceConnection {
    final NetTrafficMainActivity activity;

    public FloatIconRefreshConnection(NetTrafficMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder binder) {
        IFloatIconService iService = IFloatIconService.Stub.asInterface(binder);
        try {
            iService.refreshFloatView();
        } catch (RemoteException e) {
        }
        try {
            // The connection removes itself after one refresh, so each bind gives exactly one
            // refresh request.
            NetTrafficMainActivity.getContext(activity).unbindService(this);
        } catch (Exception e) {
        }
    }

    /**
     * No state to reset on disconnect because the service proxy is only a local variable.
     */
    @Override
    public void onServiceDisconnected(ComponentName component) {
    }
}
