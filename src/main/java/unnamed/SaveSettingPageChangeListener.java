package unnamed;

import android.support.v4.view.ViewPager;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * A level page chosen: the bar and labels follow it and its compress mode is stored and applied.
 * Pages 0 to 4 are original, strong, high, gray and no picture.
 */
public class SaveSettingPageChangeListener implements ViewPager.OnPageChangeListener {
    private static final int[] MODES = {0, VpnFlowSaveSettingFragment.STRONG, VpnFlowSaveSettingFragment.HIGH, 2, 3};
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingPageChangeListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int page) {
        VpnFlowSaveSettingFragment.getSaveSeekBar(fragment).setProgress(page * 25);
        switch (page) {
            case 0:
                VpnFlowSaveSettingFragment.displaySave10(fragment);
                break;
            case 1:
                VpnFlowSaveSettingFragment.displaySave30(fragment);
                break;
            case 2:
                VpnFlowSaveSettingFragment.displaySave50(fragment);
                break;
            case 3:
                VpnFlowSaveSettingFragment.displaySave60(fragment);
                break;
            default:
                VpnFlowSaveSettingFragment.displaySave80(fragment);
        }
        VpnFlowSaveSettingFragment.triggerSetCompress(fragment, MODES[page]);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
