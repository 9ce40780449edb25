package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.views.MySeekBar;

/**
 * A tap on one of the level bar's marks turns the picture pager to that level.
 */
public class SaveSettingLevelClickListener implements MySeekBar.ClickListener {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingLevelClickListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int pos) {
        VpnFlowSaveSettingFragment.getSaveSeekBar(fragment).setProgress(pos * 25);
        VpnFlowSaveSettingFragment.getViewPager(fragment).setCurrentItem(pos);
    }
}
