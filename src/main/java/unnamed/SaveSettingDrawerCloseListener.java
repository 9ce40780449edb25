package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.views.MultiDirectionSlidingDrawer;

/**
 * The day list closed: the handle floats again.
 */
public class SaveSettingDrawerCloseListener implements MultiDirectionSlidingDrawer.OnDrawerCloseListener {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingDrawerCloseListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerClosed() {
        VpnFlowSaveSettingFragment.IS_OPEN_DRAWER = false;
        VpnFlowSaveSettingFragment.getHandleIcon(fragment).startAnimation(
                VpnFlowSaveSettingFragment.getAnimationSet(fragment));
    }
}
