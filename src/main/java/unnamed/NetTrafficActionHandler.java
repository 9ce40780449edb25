/*
 * Reacts to start and stop intents for NetTrafficService. Both paths refresh the service and then
 * notify each registered listener with onStart or onStop. Stopping first sets the scheduler
 * interval when a scheduler exists.
 */
package unnamed;

import android.content.Intent;

import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.util.Iterator;

public class NetTrafficActionHandler extends IntentHandler {
	final NetTrafficService service;

	public NetTrafficActionHandler(NetTrafficService paramNetTrafficService) {
		this.service = paramNetTrafficService;
	}

	@Override
	public void handleIntentStart(Intent paramIntent) {
		this.service.refresh();
		Iterator localIterator = NetTrafficService.getListeners(this.service).iterator();
		while (localIterator.hasNext()) {
			MessageHandler listener = (MessageHandler) localIterator.next();
			listener.onStart();
		}
	}

	@Override
	public void handleIntentStop(Intent paramIntent) {
		if (NetTrafficService.getScheduler(this.service) != null)
			NetTrafficService.getScheduler(this.service).setInterval(300000);
		this.service.refresh();
		Iterator localIterator = NetTrafficService.getListeners(this.service).iterator();
		while (localIterator.hasNext()) {
			MessageHandler listener = (MessageHandler) localIterator.next();
			listener.onStop();
		}
	}
}
