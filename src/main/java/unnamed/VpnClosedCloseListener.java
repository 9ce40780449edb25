/*
 * Click listener that closes the held VPN-closed activity by calling its finish method.
 */
package unnamed;

import android.view.View;

import com.qihoo.vpnmaster.service.VpnClosedActivity;

public class VpnClosedCloseListener implements View.OnClickListener {
	VpnClosedActivity activity;
	
	public VpnClosedCloseListener(VpnClosedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
