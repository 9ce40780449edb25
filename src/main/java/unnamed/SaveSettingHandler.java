package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * The saving page's first handler: any message refreshes the page.
 */
public class SaveSettingHandler extends Handler {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingHandler(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        VpnFlowSaveSettingFragment.triggerRefreshUI(fragment);
    }
}
