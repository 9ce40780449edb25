/*
 * Broadcast receiver bound to a GuardHelperService whose onReceive does nothing, so any intents it
 * is registered for are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.service.helper.GuardHelperService;

public class GuardIdleReceiver extends BroadcastReceiver {
	final GuardHelperService service;

	public GuardIdleReceiver(GuardHelperService paramGuardService) {
		this.service = paramGuardService;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
	}
}
