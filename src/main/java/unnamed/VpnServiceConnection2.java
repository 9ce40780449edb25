package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * Handed to the firewall screen's leak monitor and speed source: once both of the traffic
 * service's binders are bound, the two tabs, which read them in their onCreate, are built.
 */
public class VpnServiceConnection2 implements ServiceConnection {
    final FirewallManageActivity activity;

    public VpnServiceConnection2(FirewallManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (!activity.isFinishing() && activity.getFlowMonitor().isConnected()
                && activity.getFlowController().isConnected()) {
            FirewallManageActivity.setupViewPager(activity);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
