package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.vpn.UIVpnOpenManager;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

/**
 * The connection to TianjiFlowVpnService (IFlowCtrlService) of the main screen or of a
 * UIVpnOpenManager: keeps the service and listens to its VPN states.
 */
public class FlowServiceConnection implements ServiceConnection {
    private final NetTrafficMainActivity activity;

    private final UIVpnOpenManager manager;

    public FlowServiceConnection(NetTrafficMainActivity activity) {
        this.activity = activity;
        this.manager = null;
    }

    public FlowServiceConnection(UIVpnOpenManager manager) {
        this.activity = null;
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IFlowCtrlService flowService = IFlowCtrlService.Stub.asInterface(service);
        try {
            if (activity != null) {
                activity.flowCtrlService = flowService;
                flowService.registerVpnStateChangeListener(NetTrafficMainActivity.setFlowServiceListener(activity,
                        new NetTrafficMainActivity.FlowServiceListener(activity)));
                if (activity.pendingVpnEvent != -1) {
                    flowService.sendEvent(activity.pendingVpnEvent);
                    activity.pendingVpnEvent = -1;
                }
            } else {
                manager.flowService = flowService;
                flowService.registerVpnStateChangeListener(new UIVpnOpenManager.FlowServiceListener(manager));
            }
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        if (activity != null) {
            activity.flowCtrlService = null;
        } else {
            manager.flowService = null;
        }
    }
}
