/*
 * Handles the confirm dialog's buttons after destroying the dialog and clearing its reference. The
 * right button only reports an event. The left one either asks the callback to prompt for the vpn,
 * or enables the vpn, updates the Wi-Fi state and notifies the float window by remote broadcast.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import com.qihoo.vpnmaster.utils.BroadcastReceiverUtils;
import com.qihoo.vpnmaster.utils.VpnUtils;

class RiskClickListener implements View.OnClickListener {
    final MainViewContainer owner;

    RiskClickListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onClick(View v) {
        owner.confirmDialog.destory();
        owner.confirmDialog = null;

        int _viewId = v.getId();
        if (_viewId == R.id.ios_dialog_button_right) {
            owner.reportEvent("10013");
        } else if (_viewId == R.id.ios_dialog_button_left) {
            // Only vpn state 1 enables directly; any other state asks the callback to prompt
            // instead.
            if (VpnUtils.getCurVPNState(owner.context) != 1) {
                if (owner.callback != null) {
                    owner.callback.promptVpn();
                }
            } else {
                if (owner.callback != null) {
                    owner.callback.enableVpn(true);
                }
                WifiManager _wifiMgr = (WifiManager) owner.context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo _wifiInfo = _wifiMgr.getConnectionInfo();

                if (_wifiInfo != null) {
                    // The SSID goes through trimAndTruncate with 16 before display; a null
                    // connection info skips the update.
                    String _ssid = TrafficUtils.trimAndTruncate(_wifiInfo.getSSID(), 16);
                    owner.updateWifiState(_ssid, false);
                }

                Intent _intent = new Intent("com.qihoo.vpnmaster.action_to_float_window_risk");
                BroadcastReceiverUtils.sendRemoteBroadcast(owner.context, _intent);
            }
            // Event 10012 is reported for the left button whichever vpn path ran.
            owner.reportEvent("10012");
        }
    }
}
