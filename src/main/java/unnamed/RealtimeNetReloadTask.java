/*
 * Wraps a single triggerApplyAction call on the fragment as a Runnable, so the call can be posted
 * to a handler or thread.
 */
package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallRealtimeNetFragment;

public class RealtimeNetReloadTask implements Runnable {
	final FirewallRealtimeNetFragment fragment;
	
	public RealtimeNetReloadTask(FirewallRealtimeNetFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		FirewallRealtimeNetFragment.triggerApplyAction(fragment);
	}
}
