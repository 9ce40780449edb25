package unnamed;

import com.qihoo.nettraffic.ui.firewall.FirewallThisMonthFlowFragment;

/**
 * Applies the this-month tab's pending row action on its worker thread.
 */
public class OneKeyRunnable implements Runnable {
    final FirewallThisMonthFlowFragment fragment;

    public OneKeyRunnable(FirewallThisMonthFlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FirewallThisMonthFlowFragment.triggerApplyAction(fragment);
    }
}
