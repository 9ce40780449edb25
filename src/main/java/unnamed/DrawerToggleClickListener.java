package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * The saving switch: while saving is off the host asks for consent, while it is on the host shows
 * its prompt.
 */
public class DrawerToggleClickListener implements View.OnClickListener {
    final VpnFlowSaveSettingFragment fragment;

    public DrawerToggleClickListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BoolCallback callback = VpnFlowSaveSettingFragment.getSwitchChangedListener(fragment);
        if (callback != null) {
            callback.onResult(!VpnFlowSaveSettingFragment.isVpnReady(fragment));
        }
    }
}
