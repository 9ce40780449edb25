package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * The firewall screen as the listener of a failed opening of saving.
 */
public class VpnOpenErrorCallback implements VpnOpenErrorListener {
    final FirewallManageActivity activity;

    public VpnOpenErrorCallback(FirewallManageActivity activity) {
        this.activity = activity;
    }
}
