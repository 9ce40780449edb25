package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * On the main thread: shows the days and, unless told not to, opens one.
 */
public class ExpandGroupRunnable implements Runnable {
    final VpnFlowSaveSettingFragment fragment;
    final boolean notExpand;
    final List days;
    final int groupPosition;

    public ExpandGroupRunnable(VpnFlowSaveSettingFragment fragment, boolean notExpand, List days,
            int groupPosition) {
        this.fragment = fragment;
        this.notExpand = notExpand;
        this.days = days;
        this.groupPosition = groupPosition;
    }

    @Override
    public void run() {
        VpnFlowSaveSettingFragment.getAdapter(fragment).setData(new ArrayList(days), null, null);
        if (!notExpand) {
            VpnFlowSaveSettingFragment.getTimeStampList(fragment).expandGroup(groupPosition);
        }
    }
}
