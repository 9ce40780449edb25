/*
 * Broadcast receiver that holds a GuardHelperService and forwards every intent, with the receiving
 * context, to the service's static handleReceive.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.service.helper.GuardHelperService;

public class GuardHelperReceiver extends BroadcastReceiver {
	final GuardHelperService service;

	public GuardHelperReceiver(GuardHelperService paramGuardService) {
		this.service = paramGuardService;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		GuardHelperService.handleReceive(service, paramContext, paramIntent);
	}
}
