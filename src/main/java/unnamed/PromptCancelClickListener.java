package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingActivity_bak;

/**
 * Cancel of the open-saving prompt: closes it.
 */
public class PromptCancelClickListener implements View.OnClickListener {
    final VpnFlowSaveSettingActivity_bak activity;

    public PromptCancelClickListener(VpnFlowSaveSettingActivity_bak activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VpnFlowSaveSettingActivity_bak.getDialog(activity).dismiss();
    }
}
