/*
 * Confirm button of the stop-VPN dialog: dismisses the common dialog, clears the stored VPN-ready
 * flag and sends VPN event 0 to the activity, in that order.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class VpnStopConfirmListener implements View.OnClickListener {
    final NetTrafficMainActivity activity;

    public VpnStopConfirmListener(NetTrafficMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        NetTrafficMainActivity.getCommonDialog(activity).dismiss();
        TianjiFlowVpnService.setVpnReady(false, NetTrafficMainActivity.getContext(activity));
        NetTrafficMainActivity.sendVpnEvent(activity, 0);
    }
}
