package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * "Start" on the no-VPN tip: hides the tip and asks the host for VPN consent.
 */
public class SaveSettingCloseClickListener implements View.OnClickListener {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingCloseClickListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.closeVpnLayoutDisplay();
        BoolCallback callback = VpnFlowSaveSettingFragment.getSwitchChangedListener(fragment);
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
