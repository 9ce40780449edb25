/*
 * Broadcast receiver for NetTrafficService that acts on a few actions and then passes every intent
 * with a non-null action to each listener's onReceive. ACTION_STOP stops the service. DISCOUNT_SRV
 * and SET_QUOTA update the scheduler's idle state from the SIM type and refresh. A connectivity
 * change goes to onConnectivityChanged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.util.Iterator;

public class NetTrafficReceiver extends BroadcastReceiver {
	final NetTrafficService service;

	public NetTrafficReceiver(NetTrafficService paramNetTrafficService) {
		this.service = paramNetTrafficService;
	}

	public void onReceive(Context paramContext, Intent paramIntent) {
		if (paramIntent == null) {
			return;
		}
		String action = paramIntent.getAction();
		if (action == null) {
			return;
		}
		if ("com.qihoo360.mobilesafe.service.NetTrafficService.ACTION_STOP"
				.equals(action))
			NetTrafficService.stop(this.service);
		else if ("com.qihoo360.nettraffic.DISCOUNT_SRV".equals(action)) {
			// This applies only when the scheduler runs at the 600000 ms (ten minute) interval and
			// a traffic config is loaded; otherwise the intent only reaches the listeners.
			if ((NetTrafficService.getScheduler(this.service) != null)
					&& (NetTrafficService.getScheduler(this.service).getInterval() == 600000)
					&& (NetTrafficService.getTrafficConfig(this.service) != null)) {
				NetTrafficService.getScheduler(this.service).updateIdleState(
						SimInfoFacade.getSimType(NetTrafficService
								.getContext(this.service)));
				this.service.refresh();
			}
		} else if ("com.qihoo360.nettraffic.SET_QUOTA".equals(action)) {
			if ((NetTrafficService.getScheduler(this.service) != null)
					&& (NetTrafficService.getScheduler(this.service).getInterval() == 600000)
					&& (NetTrafficService.getTrafficConfig(this.service) != null)) {
				NetTrafficService.getScheduler(this.service).updateIdleState(
						SimInfoFacade.getSimType(NetTrafficService
								.getContext(this.service)));
				this.service.refresh();
			}
		} else if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			this.service.onConnectivityChanged(paramIntent);
		}
		// Listeners are notified for every action, including ones handled above and ones not
		// matched at all, and even after ACTION_STOP.
		Iterator localIterator = NetTrafficService.getListeners(this.service).iterator();
		while (localIterator.hasNext()) {
			MessageHandler listener = (MessageHandler) localIterator.next();
			listener.onReceive(paramContext, action, paramIntent);
		}
	}
}
