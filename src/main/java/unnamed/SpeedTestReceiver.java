package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * A speed test began, ended or failed: refreshes the saving page.
 */
public class SpeedTestReceiver extends BroadcastReceiver {
    final VpnFlowSaveSettingFragment fragment;

    public SpeedTestReceiver(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VpnFlowSaveSettingFragment.triggerRefreshUI(fragment);
    }
}
