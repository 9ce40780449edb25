package unnamed;

import android.widget.ExpandableListView;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * Keeps one day open at a time.
 */
public class SaveSettingGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingGroupExpandListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ExpandableListView list = VpnFlowSaveSettingFragment.getTimeStampList(fragment);
        int count = VpnFlowSaveSettingFragment.getAdapter(fragment).getGroupCount();
        for (int i = 0; i < count; i++) {
            if (i != groupPosition) {
                list.collapseGroup(i);
            }
        }
    }
}
