package unnamed;

import android.widget.Toast;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * The firewall screen told by UIVpnOpenManager whether the user let saving open: a refusal is
 * shown, since the rules need the VPN service; a consent lets the tabs go on.
 */
public class VpnOpenCallback implements VpnOpenListener {
    final FirewallManageActivity activity;

    public VpnOpenCallback(FirewallManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVpnOpened(boolean opened) {
        if (!opened) {
            ToastHelper.show(activity, R.string.firewall_vpn_service_opening, Toast.LENGTH_LONG);
            return;
        }
        // The tabs run the action that waited for the VPN.
        FirewallActionListener realtime = FirewallManageActivity.getRealtimeFragmentSwitch(activity);
        if (realtime instanceof FirewallStateListener) {
            ((FirewallStateListener) realtime).onConnectionChanged(true);
        }
        FirewallItemListener month = FirewallManageActivity.getMonthFragmentSwitch(activity);
        if (month instanceof FlowStateListener) {
            ((FlowStateListener) month).onReadyChanged(true);
        }
    }

    @Override
    public void onVpnStateChanged(int state) {
    }
}
