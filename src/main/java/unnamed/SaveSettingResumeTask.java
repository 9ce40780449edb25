package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * After a resume that held the page: releases it and refreshes.
 */
public class SaveSettingResumeTask implements Runnable {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingResumeTask(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VpnFlowSaveSettingFragment.setHold(fragment, false);
        VpnFlowSaveSettingFragment.triggerRefreshUI(fragment);
    }
}
