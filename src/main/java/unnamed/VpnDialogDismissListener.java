/*
 * Click listener that finishes the held VPN dialog activity; its click behavior matches
 * VpnDialogCloseListener.
 */
package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.service.VpnDialogActivity;

public class VpnDialogDismissListener implements View.OnClickListener {

	VpnDialogActivity activity;
	
	public VpnDialogDismissListener(VpnDialogActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
