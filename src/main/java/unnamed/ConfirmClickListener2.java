/*
 * Handles the confirm tap by handing control to the activity's startCheckTask.
 */
package unnamed;

import android.view.View;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;

public class ConfirmClickListener2 implements View.OnClickListener {
	
	final RequestOpenVpnDialogActivity activity;
	
	public ConfirmClickListener2(RequestOpenVpnDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        // The click only delegates; any checking and dialog handling happen in the activity.
        activity.startCheckTask();
	}

}
