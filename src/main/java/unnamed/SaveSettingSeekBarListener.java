package unnamed;

import android.widget.SeekBar;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * A drag of the level bar ends on the nearest of its five marks and turns the picture pager to
 * that level.
 */
public class SaveSettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingSeekBarListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int page = Math.round(seekBar.getProgress() / 25f);
        seekBar.setProgress(page * 25);
        VpnFlowSaveSettingFragment.getViewPager(fragment).setCurrentItem(page);
    }
}
