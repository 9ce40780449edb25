package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * Loads the app rows of one day and opens it.
 */
public class RefreshDayRunnable implements Runnable {
    final VpnFlowSaveSettingFragment fragment;
    final int groupPosition;

    public RefreshDayRunnable(VpnFlowSaveSettingFragment fragment, int groupPosition) {
        this.fragment = fragment;
        this.groupPosition = groupPosition;
    }

    @Override
    public void run() {
        VpnFlowSaveSettingFragment.triggerUpDateChildViewData(fragment, groupPosition, false,
                VpnFlowSaveSettingFragment.getAdapter(fragment).getData());
    }
}
