package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * The network changed: the saving page reads the new network state.
 */
public class RefreshReceiver extends BroadcastReceiver {
    final VpnFlowSaveSettingFragment fragment;

    public RefreshReceiver(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        VpnFlowSaveSettingFragment.triggerUpdateNetState(fragment);
    }
}
