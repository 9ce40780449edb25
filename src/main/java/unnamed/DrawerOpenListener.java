package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.views.MultiDirectionSlidingDrawer;

/**
 * The day list opened: stops the handle's animation and loads the days.
 */
public class DrawerOpenListener implements MultiDirectionSlidingDrawer.OnDrawerOpenListener {
    final VpnFlowSaveSettingFragment fragment;

    public DrawerOpenListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened() {
        VpnFlowSaveSettingFragment.IS_OPEN_DRAWER = true;
        VpnFlowSaveSettingFragment.getHandleIcon(fragment).clearAnimation();
        VpnFlowSaveSettingFragment.triggerRefreshData(fragment, false);
    }
}
