package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;

/**
 * Handed to the firewall screen's leak monitor: once the traffic service is bound, the two
 * tabs, which read the monitor in their onCreate, are built.
 */
public class VpnServiceConnection2 implements ServiceConnection {
    final FirewallManageActivity activity;

    public VpnServiceConnection2(FirewallManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (!activity.isFinishing()) {
            FirewallManageActivity.setupViewPager(activity);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
