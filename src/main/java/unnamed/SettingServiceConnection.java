package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity_bak;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;

/**
 * Hands the bound flow-control service to the saving activity, which sends its VPN events there.
 */
public class SettingServiceConnection implements ServiceConnection {
    final VpnFlowSaveSettingActivity_bak activity;

    public SettingServiceConnection(VpnFlowSaveSettingActivity_bak activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.flowCtrlService = IFlowCtrlService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.flowCtrlService = null;
    }
}
