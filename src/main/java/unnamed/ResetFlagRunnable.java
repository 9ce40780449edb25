package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * Lets the empty-day toast show again.
 */
public class ResetFlagRunnable implements Runnable {
    final VpnFlowSaveSettingFragment fragment;

    public ResetFlagRunnable(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.toastShown = false;
    }
}
