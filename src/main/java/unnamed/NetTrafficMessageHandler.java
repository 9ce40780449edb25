/*
 * Handler for NetTrafficService result messages that passes each message, whatever its code, to
 * onResultMessage of every registered listener in iteration order. It keeps no state beyond the
 * service reference.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.util.Iterator;

public class NetTrafficMessageHandler extends ResultHandler {

	final NetTrafficService service;

	public NetTrafficMessageHandler(NetTrafficService paramNetTrafficService,
			Looper paramLooper) {
		super(paramLooper);
		this.service = paramNetTrafficService;
	}

	public void handleMessage(Message paramMessage) {
		Iterator localIterator = NetTrafficService.getListeners(this.service).iterator();
		while (localIterator.hasNext()) {
			MessageHandler listener = (MessageHandler) localIterator.next();
			listener.onResultMessage(paramMessage);
		}
	}
}
