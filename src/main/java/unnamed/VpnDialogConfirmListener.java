/*
 * Confirm-button listener: finishes the dialog activity, then calls the static
 * VpnDialogActivity.reboot helper with that same activity.
 */
package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.service.VpnDialogActivity;

public class VpnDialogConfirmListener implements View.OnClickListener {

	VpnDialogActivity activity;
	
	public VpnDialogConfirmListener(VpnDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
		VpnDialogActivity
		.reboot(activity);
	}

}
