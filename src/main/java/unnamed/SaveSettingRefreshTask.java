package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * The card has turned: refreshes may run again.
 */
public class SaveSettingRefreshTask implements Runnable {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingRefreshTask(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VpnFlowSaveSettingFragment.setExecRefresh(fragment, true);
    }
}
