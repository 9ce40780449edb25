/*
 * Handles the one-key button: it marks a one-key action as pending and asks the host
 * FirewallManageActivity to check VPN permission. If the check passes, it clears the mark and
 * calls runOneKey at once; if not, the mark stays set.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;
import com.qihoo.nettraffic.ui.firewall.FirewallThisMonthFlowFragment;

public class ThisMonthFlowClickListener implements View.OnClickListener {
	final FirewallThisMonthFlowFragment fragment;
	
	public ThisMonthFlowClickListener(FirewallThisMonthFlowFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		FirewallThisMonthFlowFragment.setOneKeyPending(fragment, true);
		// The fragment's activity must be a FirewallManageActivity, or this cast throws
		// ClassCastException.
		boolean hasPermission = ((FirewallManageActivity)FirewallThisMonthFlowFragment.getActivity(fragment)).checkVpnPermission();
		if (hasPermission) {
			FirewallThisMonthFlowFragment.setOneKeyPending(fragment, false);
			FirewallThisMonthFlowFragment.runOneKey(fragment);
		}
	}
}
