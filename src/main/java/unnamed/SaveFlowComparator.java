package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.entity.WiFiAppEntity;

import java.util.Comparator;

/**
 * Apps that saved most first.
 */
public class SaveFlowComparator implements Comparator {
    final VpnFlowSaveSettingFragment fragment;

    public SaveFlowComparator(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(Object a, Object b) {
        long sa = ((WiFiAppEntity) a).getmAppSaveFlow();
        long sb = ((WiFiAppEntity) b).getmAppSaveFlow();
        return sa == sb ? 0 : sa > sb ? -1 : 1;
    }
}
