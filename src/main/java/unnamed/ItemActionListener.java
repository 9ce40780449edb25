package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * The saving page's title bar: back (position 1) closes the screen, the others open its menu.
 */
public class ItemActionListener implements ViewPositionListener {
    final VpnFlowSaveSettingFragment fragment;

    public ItemActionListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            fragment.getActivity().finish();
        } else {
            VpnFlowSaveSettingFragment.triggerShowPopupMenu(fragment, v);
        }
    }
}
