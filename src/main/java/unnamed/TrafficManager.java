/*
 * Coordinates traffic collection. It picks a stats reader by API level and builds the FlowManager,
 * NetInterfaceManager and AppLeakMonitor around one database helper, plus a TrafficStatsMonitor
 * for per-uid totals. Device-level queries use the device whose name matches the interface name
 * for a network type. flushAll and refresh first run syncDb, which on a day change refreshes the
 * stored day and notifies the registered DayChangeListeners. Per-uid updates are merged into the
 * uid monitor and then pushed to the AppLeakMonitor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseArray;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;

import java.util.ArrayList;

public class TrafficManager {
	
	private Context context = null;
	private NetInterfaceManager trafficCollector = null;
	private NetTrafficReader statsReader = null; // 获取网络流量数据的类
	private FlowManager sampler = null;
	private TrafficDbHelper2 dbInstance = null; // 存储网络流量统计数据结果的数据库
	private TrafficStatsMonitor uidMonitor = null;
	private ArrayList<DayChangeListener> listeners = null;
	private SpeedMonitor speedMonitor = null;
	private AppLeakMonitor notifier = null;
	
	public TrafficManager(Context context, TrafficDbHelper2 dbInstance, SpeedMonitor speedMonitor, ProgressHandler handler) {
		this.context = context;
		this.dbInstance = dbInstance;
		// A null helper is replaced with the shared database instance before anything uses it,
		// because FlowManager, AppLeakMonitor and the uid monitor all receive this field.
		if(this.dbInstance==null){
			this.dbInstance = NetTrafficDbInstance.getDbInstance(context);
		}
		this.speedMonitor = speedMonitor;
		listeners = new ArrayList<DayChangeListener>();
		// The reader is chosen by API level: one class for 16 and up, one for 14–15, and one for
		// anything older.
		if (Build.VERSION.SDK_INT >= 16) {
			statsReader = new QtaguidFallbackReader();
		} else if (Build.VERSION.SDK_INT >= 14) {
			statsReader = new QtaguidAllReader();
		} else {
			statsReader = new SysfsTrafficReader();
		}
		// The sampler must exist before NetInterfaceManager is built, because the manager receives
		// it.
		sampler = new FlowManager(this.context, this.dbInstance, this);
		trafficCollector = new NetInterfaceManager(context, sampler);
		notifier = new AppLeakMonitor(this.context, this, this.dbInstance, handler);
        initUidMonitor();
	}
	
	public void updateAll() {
		for (NetDevice netdev : trafficCollector.getDevices()) {
			netdev.updateSample(statsReader);
		}
	}
	
	private void initUidMonitor() {
		uidMonitor = new TrafficStatsMonitor(context, dbInstance, this);
		uidMonitor.load();
	}

	public void processIntent(Intent intent, int index) {
		// Only the device at the given index is updated, using the reader and the current sampler.
		trafficCollector.updateDevice(index, statsReader, sampler);
		return;
	}
	
	/**
	 * Returns null if the network type has no interface or no device has that name.
	 */
	public double[] queryUidFlow(int networkType) {
		// The first device whose name equals the interface name is used; later devices with the
		// same name are never read.
		String iface = trafficCollector.getDeviceName(networkType);
		if (iface == null)
			return null;
		for (NetDevice device : trafficCollector.getDevices()) {
			if (!iface.equals(device.getName()))
				continue;
			return device.readTraffic(statsReader);
		}
		return null;
	}
	
	public double[] queryUidFlowSupported(int networkType) {
		double[] supportedFlow = null;
		
		// Below API 16, an enabled ConfigFacade setting returns null before any lookup.
		if (Build.VERSION.SDK_INT < 16 && ConfigFacade.isEnabled())
			return null;
	
		String iface = trafficCollector.getDeviceName(networkType);
		if (iface != null) {
			for (NetDevice device : trafficCollector.getDevices()) {
				if (iface.equals(device.getName())) {
					// This assumes the matched device is a NetDeviceTraffic; any other NetDevice
					// type throws ClassCastException here.
					NetDeviceTraffic traffic = (NetDeviceTraffic)device;
					supportedFlow = traffic.readTrafficExtended(statsReader);
					break;
				}
			}
		}
		return supportedFlow;
	}

	public double[] queryUidTotal(int networkType) {
		String iface = trafficCollector.getDeviceName(networkType);
		if (iface == null)
			return null;
		for (NetDevice device : trafficCollector.getDevices()) {
			if (!iface.equals(device.getName()))
				continue;
			return device.getSpeed();
		}
		return null;
	}
	
	public boolean flushAll() {
		boolean flag = false;
		syncDb();
		for (NetDevice device : trafficCollector.getDevices()) {
			// The |= operator does not short-circuit, so every device collects even after one
			// returns true; the method returns true if any device did.
			flag |= device.collect(statsReader, dbInstance, speedMonitor);
		}
		return flag;
	}

	public void refresh(boolean flag, int value) {
		syncDb();
		// Any day rollover is handled before the uid stats are updated.
		uidMonitor.updateStats(flag, value);
		notifier.updateTraffic(uidMonitor.getUidTraffic());
	}

	public void removeUid(int uid) {
		uidMonitor.removeUid(uid);
	}

	public void clearMonitor() {
		uidMonitor.clear();
	}

	public void flushSamples() {
		sampler.releaseAll();
	}

	public void resetSampler() {
		// Later flushSamples, onUidTraffic and processIntent calls in this class use the new
		// instance.
		sampler = new FlowManager(context, dbInstance, this);
	}

	public void addListener(DayChangeListener listener) {
		// Null and duplicate listeners (by equals) are skipped, so each one is notified once per
		// day change.
		if ((listener != null) && (!listeners.contains(listener))) {
			listeners.add(listener);
		}
	}

	private void syncDb() {
		boolean check = dbInstance.isDayChanged();
		if (check) {
			// The stored day is refreshed before listeners run, so getLastDay gives them the new
			// value.
			dbInstance.refreshLastDay();
			int daychanged = dbInstance.getLastDay();
			for (DayChangeListener listener : listeners)
				listener.onTick(daychanged);
			NetTrafficStats stats = new NetTrafficStats(context, dbInstance);
			stats.refresh();
			int used = (int) stats.getUsagePercent();
		}
	}

	public void handleNetIntent(Intent intent) {
		if (notifier != null) {
			notifier.onNetworkChanged(intent);
		}
	}

	public void setPackageFlag(String pkg, int uid) {
		uidMonitor.onIfaceEvent(pkg, uid);
	}
	
	public SparseArray getUidMap() {
		return uidMonitor.getUidTotals();
	}

	public void restart() {
		// A fresh uid monitor loaded from storage replaces the old one, and the old monitor is not
		// persisted here.
		initUidMonitor();
	}

	public void onUidTraffic(boolean flag, ParcelableSparseArray traffics) {
	    if (uidMonitor != null)
	    	uidMonitor.mergeStats(flag, traffics);
	    // Each uid's saved-traffic figure is divided by 1024 and added into slot 0, while slot 1
	    // stays 0. For example, saves of 2048 and 1024 give {3.0, 0.0}.
	    TrafficSink trafficSink = sampler.getFixedBudget();
	    if (trafficSink != null) {
	    	double[] published = new double[2];
		    for (int i = 0; i < traffics.size(); i++) {
	        	int key = traffics.keyAt(i);
	        	UidTraffic traffic = (UidTraffic)traffics.get(key);
	        	published[0] += ((double)traffic.getSaveTraffic() / 1024.0);
	        }
	        trafficSink.addTraffic(published);
	    }
	    notifier.updateTraffic(uidMonitor.getUidTraffic());
	}

	public void pause() {
		if (uidMonitor != null)
			uidMonitor.persist();
	}
	
	public AppLeakMonitor getNotifier() {
		return notifier;
	}

	public void notifyDefault() {
		notifier.updateTraffic(uidMonitor.getUidTraffic());
	}

	public void notifyList(ArrayList apps) {
		notifier.removeApps(apps);
	}
	
	public void notifyPair(int uid, int level) {
		notifier.setAppFilter(uid, level);
	}

	public void notifyPackage(String pkg, int uid) {
		notifier.addFilterRule(pkg, uid);
	}

	public void filterApp(int uid) {
		notifier.filterApp(uid);
	}
}
