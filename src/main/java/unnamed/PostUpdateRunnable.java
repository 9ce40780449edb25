package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallThisMonthFlowFragment;

/**
 * Re-reads the this-month tab's rules on its worker thread when an update starts.
 */
public class PostUpdateRunnable implements Runnable {
    final FirewallThisMonthFlowFragment fragment;

    public PostUpdateRunnable(FirewallThisMonthFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FirewallThisMonthFlowFragment.triggerRefreshStates(fragment);
    }
}
