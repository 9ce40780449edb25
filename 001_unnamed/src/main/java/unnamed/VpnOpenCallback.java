package unnamed;

import android.widget.Toast;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * The firewall screen told by UIVpnOpenManager whether the user let saving open: a refusal is
 * shown, since the rules need the VPN service.
 */
public class VpnOpenCallback implements VpnOpenListener {
    final FirewallManageActivity activity;

    public VpnOpenCallback(FirewallManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVpnOpened(boolean opened) {
        if (!opened) {
            ToastHelper.show(activity, 2131231224, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onVpnStateChanged(int state) {
    }
}
