package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity_bak;
import com.qihoo.vpnmaster.utils.VpnEvent;

/**
 * OK of the open-saving prompt: closes it and switches saving on.
 */
public class PromptOkClickListener implements View.OnClickListener {
    final VpnFlowSaveSettingActivity_bak activity;

    public PromptOkClickListener(VpnFlowSaveSettingActivity_bak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VpnFlowSaveSettingActivity_bak.getDialog(activity).dismiss();
        VpnFlowSaveSettingActivity_bak.forwardVpnEvent(activity, VpnEvent.EVENT_SWITCH_ON);
    }
}
