/*
 * Click listener that opens the main traffic screen with the switch-on event attached, then
 * finishes the VPN-closed activity that held it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.service.VpnClosedActivity;
import com.qihoo.vpnmaster.utils.VpnEvent;

public class VpnClosedOpenNetTrafficListener implements View.OnClickListener {

	VpnClosedActivity activity;
	
	public VpnClosedOpenNetTrafficListener(VpnClosedActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				NetTrafficMainActivity.class);
		// CLEAR_TOP closes activities above an existing instance of the screen. NEW_TASK allows
		// starting it outside the current task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("notify_event", VpnEvent.EVENT_SWITCH_ON.value());
		activity.startActivity(intent);
		activity.finish();
	}

}
