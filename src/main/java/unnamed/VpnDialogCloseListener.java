/*
 * Click listener that dismisses the held VPN dialog activity by finishing it, taking no other
 * action.
 */
package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.service.VpnDialogActivity;

public class VpnDialogCloseListener implements View.OnClickListener {

	VpnDialogActivity activity;
	
	public VpnDialogCloseListener(VpnDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
