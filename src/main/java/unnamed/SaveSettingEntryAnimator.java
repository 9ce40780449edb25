package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * Starts the drawer handle's floating animation.
 */
public class SaveSettingEntryAnimator implements Runnable {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingEntryAnimator(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VpnFlowSaveSettingFragment.getHandleIcon(fragment).startAnimation(
                VpnFlowSaveSettingFragment.getAnimationSet(fragment));
    }
}
