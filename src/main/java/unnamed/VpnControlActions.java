/*
 * Maps the MainCallback interface onto the main activity. VPN commands become tip codes 16 and 17,
 * events 0, 1 or 32 sent through sendVpnEvent, a readiness query on TianjiFlowVpnService, or a
 * compression level set over IPC. Several callbacks only forward to another one here: startVpn and
 * refreshVpnState both request permission, and enableVpn and onVpnRunningOnWifi both set Wi-Fi
 * encryption.
 */
package unnamed;

import android.os.RemoteException;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.VpnUtils;

public class VpnControlActions implements MainCallback {
    final NetTrafficMainActivity activity;

    public VpnControlActions(NetTrafficMainActivity act) {
        this.activity = act;
    }

    @Override
    public void requestVpnPermission() {
        NetTrafficMainActivity.showTip(activity, 16);
    }

    @Override
    public boolean isVpnReady() {
        // Reads readiness through the activity's context rather than caching it.
        return TianjiFlowVpnService.isVpnReady(NetTrafficMainActivity.getContext(activity));
    }

    @Override
    public void markStarted() {
        NetTrafficMainActivity.sendVpnEvent(activity, 1);
    }

    @Override
    public void markStopped() {
        NetTrafficMainActivity.sendVpnEvent(activity, 0);
    }

    @Override
    public void setWifiEncryption(boolean enabled) {
        // The SSID is stored only when enabling. Example: setWifiEncryption(false) stores nothing
        // and sends event 1, the same event as markStarted.
        if (enabled) {
            String ssid = NetTrafficMainActivity.getWifiSsid(activity);
            VpnUtils.setStartWifiEnc(NetTrafficMainActivity.getContext(activity), ssid);
        }
        NetTrafficMainActivity.sendVpnEvent(activity, enabled ? 32 : 1);
    }

    @Override
    public void requestVpnStopConfirm() {
        NetTrafficMainActivity.showTip(activity, 17);
    }

    @Override
    public void setZipLevel(int level) {
        // The service is null before binding or after a disconnect, and the level is then dropped
        // without notice.
        if (activity.flowCtrlService != null) {
            try {
                activity.flowCtrlService.setZipLevel(level);
            } catch (RemoteException e) {
                // A remote failure is only printed; the caller is not told.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startVpn() {
        requestVpnPermission();
    }

    @Override
    public void refreshVpnState() {
        requestVpnPermission();
    }

    @Override
    public void onVpnRunningOnWifi(boolean encrypted) {
        setWifiEncryption(encrypted);
    }

    @Override
    public void onVpnRunningOnMobile() {
        markStarted();
    }

    @Override
    public void promptVpn() {
        requestVpnStopConfirm();
    }

    @Override
    public void enableVpn(boolean encrypted) {
        setWifiEncryption(encrypted);
    }
}
