/*
 * Dispatches NetTrafficService worker messages by code. Code 1 initializes the service, 2 goes to
 * each listener's onRefreshMessage, and 5 goes to each listener's onMessage before a refresh. Code
 * 9 quits the worker handler's looper, and 28 saves the service's traffic data to the database and
 * re-posts itself. Any other code goes to onMessage of each listener.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.util.Iterator;

public class NetTrafficHandler extends ProgressHandler {
	final NetTrafficService service;

	public NetTrafficHandler(NetTrafficService paramNetTrafficService,
			Looper paramLooper) {
		super(paramLooper);
		this.service = paramNetTrafficService;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		default:
			Iterator localIterator = NetTrafficService.getListeners(this.service)
					.iterator();
			while (localIterator.hasNext()) {
				MessageHandler listener = (MessageHandler) localIterator.next();
				listener.onMessage(paramMessage);
			}
			break;
		case 2:
			Iterator localIterator2 = NetTrafficService.getListeners(this.service)
					.iterator();
			while (localIterator2.hasNext()) {
				MessageHandler listener = (MessageHandler) localIterator2.next();
				listener.onRefreshMessage(paramMessage);
			}
			break;
		case 9:
			NetTrafficService.getWorkerHandler(this.service).getLooper().quit();
			break;
		case 5:
			Iterator localIterator1 = NetTrafficService.getListeners(this.service)
					.iterator();
			while (localIterator1.hasNext()) {
				MessageHandler listener = (MessageHandler) localIterator1.next();
				listener.onMessage(paramMessage);
			}
			this.service.refresh();
			break;
		case 1:
			NetTrafficService.initialize(this.service);
			break;
		case 28:
			TrafficDbHelper2 db = NetTrafficDbInstance.getDbInstance(NetTrafficService.getContext(service));
			db.saveServiceRun(this.service.trafficData, System.currentTimeMillis());
		    // Re-posting repeats the save every 600000 ms, that is every ten minutes, until the
		    // looper quits or the message is removed.
		    sendEmptyMessageDelayed(28, 600000L);
			break;
		}
	}
}
