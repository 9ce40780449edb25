package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

/**
 * Keeps the bound flow-control service for the saving page and registers its state listener.
 */
public class FlowServiceConnection2 implements ServiceConnection {
    final VpnFlowSaveSettingFragment fragment;

    public FlowServiceConnection2(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        IFlowCtrlService service = IFlowCtrlService.Stub.asInterface(binder);
        VpnFlowSaveSettingFragment.setBgService(fragment, service);
        SaveSettingStateListener listener = new SaveSettingStateListener(fragment);
        VpnFlowSaveSettingFragment.setFlowServiceListener(fragment, listener);
        try {
            service.registerVpnStateChangeListener(listener);
        } catch (RemoteException e) {
            // the service process died
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        VpnFlowSaveSettingFragment.setBgService(fragment, null);
    }
}
