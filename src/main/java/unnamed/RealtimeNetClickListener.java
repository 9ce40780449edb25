/*
 * Handles a click that runs triggerHandleAll on the realtime fragment, but only once VPN
 * permission is granted. It sets the fragment's auto-dispose flag, asks the host activity to check
 * permission and clears the flag only when that check passes. When the check fails, the flag stays
 * set.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;
import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;

public class RealtimeNetClickListener implements View.OnClickListener {
	final FirewallRealtimeNetFragment fragment;
	
	public RealtimeNetClickListener(FirewallRealtimeNetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before the check, so it is already in place if checkVpnPermission starts
		// a permission request.
		FirewallRealtimeNetFragment.setAutoDispose(fragment, true);
		boolean hasPermission = ((FirewallManageActivity)FirewallRealtimeNetFragment.getActivityContext(fragment)).checkVpnPermission();
		if (hasPermission) {
			FirewallRealtimeNetFragment.setAutoDispose(fragment, false);
			FirewallRealtimeNetFragment.triggerHandleAll(fragment);
		}
	}
}
