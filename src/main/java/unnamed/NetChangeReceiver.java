package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;

/**
 * Rechecks the realtime tab's network state on each connectivity change.
 */
public class NetChangeReceiver extends BroadcastReceiver {
    final FirewallRealtimeNetFragment fragment;

    public NetChangeReceiver(FirewallRealtimeNetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FirewallRealtimeNetFragment.callCheckNetworkState(fragment);
    }
}
