package unnamed;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;

/**
 * The saving page's VPN state listener: each new state refreshes the page on the main thread.
 */
public class SaveSettingStateListener extends IVpnStateChangeListener.Stub {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingStateListener(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChange(int state) {
        VpnFlowSaveSettingFragment.getContext(fragment).runOnUiThread(new SaveSettingResumeTask(fragment));
    }
}
