/*
 * Decides which apps count as leaking mobile traffic, meaning background bytes with no foreground
 * use, and reports the set of leaking UIDs to registered listeners. updateTraffic drives
 * detection: for each UID not excluded by appFilter, it checks a one-hour window and then a
 * 24-hour window built from hourly records. It keeps two maps: leakingApps, rebuilt on each scan
 * and held only in memory, and leakRecords, loaded from trafficDao and extended with the first
 * window in which each UID was caught. Network changes to state -1 or 1 and a month rollover in
 * onTick empty these maps. updateTraffic, onNetworkChanged, onTick and removeApps all end by
 * calling notifyCallbacks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.SparseArray;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.nettraffic.uidstat.antileak.AppFilter;
import com.qihoo.nettraffic.uidstat.antileak.AppLeakedInfo;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 流量监控的基本实现
 */
public class AppLeakMonitor extends AntiAppTrafficLeakStub implements DayChangeListener {

	/**
	 * 上下文
	 */
	private Context context = null;
	/**
	 * 流量数据访问
	 */
	private TrafficDbHelper2 trafficDao = null;

	/**
	 * 主线程的消息处理
	 */
	private ProgressHandler handler = null;

	/**
	 * 配置数据访问
	 */
	private TrafficPreferences prefs = null;

	/**
	 * 应用过滤
	 */
	private AppFilter appFilter = null;

	/**
	 * 泄露流量的应用
	 */
	private SparseArray leakingApps = null;

	/**
	 * 可能泄露流量的应用
	 */
	private SparseArray leakRecords = null;

	/**
	 * 回调列表
	 */
	private SparseArray callbacks  = null;
	
	/**
	 * 网络状态
	 */
	private int networkState = 0;

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public AppLeakMonitor(Context context, TrafficManager traffice, TrafficDbHelper2 trafficDao, ProgressHandler handler) {
		this.context = context;
		this.trafficDao = trafficDao;
		this.handler = handler;

		leakingApps = new SparseArray();
		traffice.addListener(this);

		// Persisted first-detection records survive restarts, so isAppWhitelisted and
		// getLeakedAppInfo have data before the first scan.
		leakRecords = this.trafficDao.queryAntiLeak(1);
		callbacks = new SparseArray();
		appFilter = new AppFilter(context, this.trafficDao);
		// The blacklist must be loaded before updateTraffic asks appFilter which UIDs to skip.
		appFilter.loadBlacklist();
		
		prefs = TrafficPreferences.getInstance();
		long lastCheckTime = prefs.getLong("last_check_date_time", 0L);
		// Seeds the month-check baseline on first run so onTick has a timestamp to compare
		// against.
		if (lastCheckTime <= 0) {
			prefs.setLong("last_check_date_time", Calendar.getInstance().getTimeInMillis());
		}
	}

	/**
	 * 获取流量流量的应用
	 * 
	 * @param uid 应用
	 * @return 监控结果
	 */
	@Override
	public boolean isAppRestricted(int uid) {
		boolean ret = false;
	
		// With no leaking apps the lookup is skipped and the result is false.
		if  (leakingApps == null || leakingApps.size() <= 0) {
			return ret;
		}
		// 查找是否在泄露列表里面
		LeakingTrafficAppInfo appInfo = (LeakingTrafficAppInfo)leakingApps.get(uid);
		ret = appInfo != null;
		
		return ret;
	}

	/**
	 * 查询流量泄漏的UID
	 */
	@Override
	public int[] getRestrictedUids() {
		int[] ret = null;
		// Returns an empty array rather than null; keys come out in the SparseArray's ascending
		// UID order.
		if  (leakingApps == null || leakingApps.size() <= 0) {
			ret = new int[0];
		} else {
			ret = new int[leakingApps.size()];
			for (int i =0; i < leakingApps.size(); i++) {
				ret[i] = leakingApps.keyAt(i);
			}
		}

		return ret;
	}

	/**
	 * 获取流量泄漏信息
	 * 
	 * @param uid
	 * @return
	 */
	@Override
	public LeakingTrafficAppInfo getTrafficInfo(int uid) {
		LeakingTrafficAppInfo ret = null;
		
		if (leakingApps == null || leakingApps.size() <= 0) {
			ret = null;
		} else {
			ret = (LeakingTrafficAppInfo)leakingApps.get(uid);
		}
	
		return ret;
	}

	/**
	 * 检查UID是否有记录
	 * 
	 * @param uid
	 * @return
	 */
	@Override
	public boolean isAppWhitelisted(int uid) {
		boolean ret = false;
		
		// True only when a persisted leak record exists for the UID, whether or not it is leaking
		// in the current scan.
		if (leakRecords == null || leakRecords.size() <= 0) {
			ret = false;
		} else {
			ret = leakRecords.get(uid) != null;
		}
		
		return ret;
	}
	
	/**
	 * 查询有嫌疑泄漏流量的UID
	 */
	@Override
	public int[] getWhitelistedUids() {
		int[] ret = null;
		// Unlike getRestrictedUids, this returns null when there are no records.
		if (leakRecords != null && leakRecords.size() > 0) {
			ret = new int[leakRecords.size()];
			for (int i =0; i < leakRecords.size(); i++) {
				ret[i] = leakRecords.keyAt(i);
			}
		} 	

		return ret;
	}

	/**
	 * 查询UID泄漏流量的记录
	 * 
	 * @param uid
	 * @return
	 */
	@Override
	public AppLeakedInfo getLeakedAppInfo(int uid) {
		AppLeakedInfo ret = null;
		if  (leakRecords == null || leakRecords.size() <= 0) {
			return ret;
		}
		
		// A UID with no stored record yields null, so callers get leaked figures only for apps
		// that were caught at least once.
		HourlyTrafficRecord record = (HourlyTrafficRecord)leakRecords.get(uid);
		if  (record ==  null) {
			return ret;
		}
		
		ret = new AppLeakedInfo();
		Calendar calendar = Calendar.getInstance();
		int currentDate = NetworkUtils.getDaysSince2005(calendar);
		// The query range runs from the first day of the current month up to today, in
		// NetworkUtils day numbers.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		int startDate = NetworkUtils.getDaysSince2005(calendar);
		int startHour = record.getHour();
		ParcelableSparseArray trafficRows = trafficDao.getUidTraffic(Long.valueOf(startDate), Long.valueOf(currentDate), Integer.valueOf(uid), false);
		for (int i = 0; i < trafficRows.size(); i++) {
			int date = trafficRows.keyAt(i);
			ParcelableSparseArray dailyTraffic =  (ParcelableSparseArray)trafficRows.get(date);
			UidTraffic uidTraffic = (UidTraffic)dailyTraffic.get(uid);
			ret.totalTraffic += uidTraffic.getTotalTraffic();
			ret.defaultTraffic += uidTraffic.getDefaultTraffic();
			// Days before the record's date add only to the totals. On the record's date,
			// background bytes from detail entries whose uid field is at or after the record's
			// hour count as leaked. Every later day adds its whole default traffic. For example, a
			// record at hour 14 on day D counts entries 14 to 23 on D, plus all default traffic
			// from D+1 on.
			if (date == record.getDate()) {
				ArrayList detailTraffic = uidTraffic.getDetailTraffic();
				for (int j = 0; j < detailTraffic.size(); j++) {
					UidTrafficRecord info = (UidTrafficRecord)detailTraffic.get(j);
					if (info.uid >= startHour) {
						ret.leakedTraffic += info.mobileBgBytes;
					}
				}
			} else if (date > record.getDate()) {
				ret.leakedTraffic += uidTraffic.getDefaultTraffic();
			}
		}
	
		return ret;
	}

	/**
	 * 注册回调接口
	 * 
	 * @param callback
	 * @throws RemoteException
	 */
	@Override
	public void addChangeListener(ILeakingAppChangeListener callback) throws RemoteException {
		if (callback == null) {
			return;
		}
		int id = callback.getVersion();
		// Listeners are keyed by getVersion(), so a new listener with the same version replaces
		// the old one.
		if (callbacks.get(id) == null) {
			callbacks.put(id, callback);
		} else {
			callbacks.remove(id);
			callbacks.put(id, callback);
		}
	}

	/**
	 * 解注册回调接口
	 * 
	 * @param callback
	 * @throws RemoteException
	 */
	@Override
	public void removeChangeListener(ILeakingAppChangeListener callback) throws RemoteException {
		if (callback == null) {
			return;
		}
		int id = callback.getVersion();
		// Removal matches on version, so it drops whichever listener holds that version, even if
		// it is a different object.
		if (callbacks.get(id) != null) {
			callbacks.remove(id);
		}
	}

	/**
	 * 请求流量进行刷新
	 */
	@Override
	public void resetLeakRecords() {
		// Only posts a message, so the actual reset happens later on the handler's thread.
		handler.obtainMessage(34).sendToTarget();
	}

	/**
	 * 刷新流量
	 * 
	 * @param traffic
	 */
	public void updateTraffic(UidTrafficTracker traffic) {
		try {
			// In network states -1 and 1 no detection runs, and every app is reported as not
			// leaking.
			if (networkState == -1 || networkState == 1) {
				leakingApps = new SparseArray();
				notifyCallbacks();
				return;
			}
			if (traffic == null) {
				return;
			}
			ParcelableSparseArray currentTraffic = traffic.getCurrentTraffic();
			if (currentTraffic == null) {
				return;
			}
			int currentHour = UidTraffic.currentHour();
			// Installed UIDs are refreshed before the loop so that isFilteredUid sees current
			// packages.
			appFilter.refreshInstalledUids();
			leakingApps.clear();
			for (int i =0; i < currentTraffic.size(); i++) {
				int uid = currentTraffic.keyAt(i);
				if (appFilter.isFilteredUid(uid)) {
					LeakingTrafficAppInfo trafficInfo  = (LeakingTrafficAppInfo)leakingApps.get(uid);
					if (trafficInfo != null) {
						leakingApps.remove(uid);
					}
					continue;
				}
				TrafficWindow oneHourMonitor = buildTrafficWindow(traffic, uid, currentHour, 1);
				// Any foreground bytes in the last hour clear the app and skip the wider check.
				if (hasNewTraffic(oneHourMonitor)) {
					removeLeakingApp(uid);
					continue;
				}
				// Background bytes over 51200 in the one-hour window are enough to flag the app,
				// so the 24-hour window is not built.
				if (sumTraffic(oneHourMonitor) > 51200L) {
					recordLeak(uid, oneHourMonitor);
					continue;
				}
				TrafficWindow twentyFourHourMonitor = buildTrafficWindow(traffic, uid, currentHour, 24);
				// Foreground use anywhere in the 24 hours leaves the app unflagged. Because
				// leakingApps was cleared above, this also drops any earlier flag.
				if (hasNewTraffic(twentyFourHourMonitor)) {
					continue;
				}
				if (sumTraffic(twentyFourHourMonitor) > 204800L) {
					recordLeak(uid, twentyFourHourMonitor);
				}
			}
			notifyCallbacks();
		} catch (Throwable t) {
		}
	}

	/**
	 * 网络状态变化的处理
	 * 
	 * @param intent
	 */
	public void onNetworkChanged(Intent intent) {
		// The state is cached so later updateTraffic calls can skip detection without querying the
		// network again.
		networkState = NetworkUtils.getCurrentNetworkType(context);
		if (networkState == -1 || networkState == 1) {
			leakingApps = new SparseArray();
			notifyCallbacks();
		}
	}

	/**
	 * 定时器的处理
	 * 
	 * @param day
	 */
	@Override
	public void onTick(int day) {


		long previous = prefs.getLong("last_check_date_time", 0L);
		if (previous <= 0) {
			long now = Calendar.getInstance().getTimeInMillis();
			prefs.setLong("last_check_date_time", now);
			return;
		}
	
		Calendar preCal = Calendar.getInstance();
		preCal.setTimeInMillis(previous);
		Calendar lastCal = Calendar.getInstance();
		// Only the MONTH fields are compared. When they differ, persisted records are deleted, the
		// baseline moves to now, both maps are emptied and listeners are told.
		if (preCal.get(Calendar.MONTH) != lastCal.get(Calendar.MONTH)) {
			
			trafficDao.deleteAntiLeakById(1);
			prefs.setLong("last_check_date_time", lastCal.getTimeInMillis());
			leakRecords = new SparseArray();
			leakingApps = new SparseArray();
			notifyCallbacks();
		}



	}

	/**
	 * 对应用进一步过滤 过日流量日志
	 * 
	 * @param uid
	 */
	public void filterApp(int uid) {
		// Only the filter changes here; leakingApps keeps this UID until the next scan.
		appFilter.removeLeakingUid(uid);
		
	}

	/**
	 * 添加UID到过滤列表
	 * 
	 * @param pkgName
	 * @param uid
	 */
	public void addFilterRule(String pkgName, int uid) {
		appFilter.addLeakingUid(pkgName, uid);
	}
	
	/**
	 * 按照请求删除指定的UIDS
	 * 
	 * @param uids
	 */
	public void removeApps(ArrayList uids) {
		if (uids == null || uids.size() <= 0) {
			return;
		}
		// The UIDs are registered with the filter first, so later scans skip them while their
		// current entries are removed below.
		appFilter.registerUids(uids);
		for (int i = 0; i < uids.size(); i++) {
			Integer uidItem = (Integer)uids.get(i);
			
			LeakingTrafficAppInfo appinfo = (LeakingTrafficAppInfo)leakingApps.get(uidItem.intValue());
			if (appinfo != null) {
				leakingApps.remove(uidItem.intValue());
			}
			
			HourlyTrafficRecord record = (HourlyTrafficRecord)leakRecords.get(uidItem.intValue());
			if (record != null) {
				leakRecords.remove(uidItem.intValue());
				// The database row is deleted together with the map entry so the record does not
				// come back on the next load.
				trafficDao.deleteAntiLeak(record);
			}
		}
		
		// Listeners are notified even when none of the UIDs was present.
		notifyCallbacks();
	}
	
	/**
	 *  强行不记录
	 * 
	 * @param uid
	 */
	public void setAppFilter(int uid, int isNotLog) {
		appFilter.clearLeakRecord(uid, isNotLog);
		// When isNotLog is 0 only the filter is updated; any other value also purges the app
		// through removeApps.
		if (isNotLog == 0) {
			return;
		}
		ArrayList uids = new ArrayList();
		uids.add(uid);
		removeApps(uids);
	}


	//private method
	/**
	 * 记录流量泄漏
	 * 
	 * @param uid
	 * @param window
	 */
	private void recordLeak(int uid, TrafficWindow window) {
		LeakingTrafficAppInfo info = (LeakingTrafficAppInfo)leakingApps.get(uid);
		if (info == null) {
			info = new LeakingTrafficAppInfo(window.getTrafficItems());
			leakingApps.put(uid, info);
		} else {
			info.setTrafficItems(window.getTrafficItems());
		}
	
		HourlyTrafficRecord record = (HourlyTrafficRecord)leakRecords.get(uid);
		// A record is written only on first detection, so it keeps the earliest window start that
		// getLeakedAppInfo counts from.
		if (record == null) {
			record = new HourlyTrafficRecord(uid, window.startDate, window.startHour);
			trafficDao.insertAntiLeak(record);
			leakRecords.put(uid, record);
		}
	}

	/**
	 * 通知泄漏流量的应用
	 */
	private void notifyCallbacks() {
		if (callbacks == null || callbacks.size() <= 0) {
			return;
		}
		
		// One snapshot of leaking UIDs is built and sent to every listener.
		int[] uids = new int[leakingApps.size()];
		for (int i = 0;  i < leakingApps.size(); i++) {
			uids[i] = leakingApps.keyAt(i);
		}
	
		for (int i = 0; i < callbacks.size(); i++) {
			try {
				int uid = callbacks.keyAt(i);
				ILeakingAppChangeListener listener = (ILeakingAppChangeListener)callbacks.get(uid);
				listener.onLeakingUidsChanged(uids);
			} catch (RemoteException e) {
			}
		}
	}

	/**
	 * 获取追踪小时的流量窗口
	 * 
	 * @param traffic
	 * @param uid
	 * @param currentHour
	 * @param backHour
	 * @return
	 */
	private TrafficWindow buildTrafficWindow(UidTrafficTracker traffic, int uid, int currentHour, int backHour) {
		TrafficWindow ret = null;
		ParcelableSparseArray current = traffic.getCurrentTraffic();
		ParcelableSparseArray previous = traffic.getPreviousTraffic();
		UidTraffic todayUid = (UidTraffic)current.get(uid);
		ret = new TrafficWindow(this);
		ret.date =  todayUid.getDate();
		ret.hour = currentHour;
		// The window covers backHour+1 hourly slots, both ends included. For current hour 5 and
		// backHour 1, diff is 4 and today's slots 4 to 5 are used. For current hour 2 and backHour
		// 24, diff is -22, so previous-day slots 2 to 23 plus today's slots 0 to 2 are used.
		int diff = ret.hour - backHour;
		if (diff >= 0) {
			ret.startDate = ret.date;
			ret.startHour = diff;
			ArrayList traffics = todayUid.getDetailTraffic();
			ret.detailTraffic = filterDetailTraffic(traffics, ret.startHour, ret.hour); 
		} else {
			UidTraffic previousUid = (UidTraffic)previous.get(uid);
			if (previousUid != null) {
				ret.startDate = previousUid.getDate();
				ret.startHour = diff + 24;
				ArrayList detailTrafic = previousUid.getDetailTraffic();
				ret.prevDetailTraffic = filterDetailTraffic(detailTrafic, ret.startHour, 23);
				ArrayList trafics = todayUid.getDetailTraffic();
				ret.detailTraffic = filterDetailTraffic(trafics, 0, ret.hour); 
			} else {
				// Without previous-day data the window is cut off at midnight, starting at hour 0
				// of today.
				ret.startDate = ret.date;
				ret.startHour = 0;
				ArrayList traffics = todayUid.getDetailTraffic();
				ret.detailTraffic = filterDetailTraffic(traffics, 0, ret.hour); 
			}
		}

		return ret;
	}
	
	private ArrayList filterDetailTraffic(ArrayList traffics, int startHour, int endHour) {
		ArrayList ret = null;
		// Returns null for null or empty input; sumTraffic and hasNewTraffic treat a null list as
		// having no traffic.
		if (traffics == null || traffics.size() <= 0) {
			return ret;
		}
		
		ret = new ArrayList();
		for (int i = 0; i < traffics.size(); i++) {
			UidTrafficRecord traffic = (UidTrafficRecord)traffics.get(i);
			// Entries are kept when their uid field lies between startHour and endHour, both ends
			// included.
			if (traffic.uid>= startHour && traffic.uid <= endHour) {
				ret.add(traffic);
			}
		}
	
		return ret;
	}
	
	/**
	 * Adds the background bytes from both days of the window. A window with no entries sums to 0
	 * and is never flagged.
	 */
	private long sumTraffic(TrafficWindow window) {
		long ret = 0;
		if (window == null) {
			return ret;
		}
		
		if (window.prevDetailTraffic != null) {
			for (int i = 0; i < window.prevDetailTraffic.size(); i++) {
				ret += ((UidTrafficRecord)window.prevDetailTraffic.get(i)).mobileBgBytes;
			}
		}

		if (window.detailTraffic != null) {
			for (int i = 0; i < window.detailTraffic.size(); i++) {
				ret += ((UidTrafficRecord)window.detailTraffic.get(i)).mobileBgBytes;
			}
		}

		return ret;
	}

	/**
	 * Returns true at the first entry with foreground bytes, checking the previous-day part before
	 * today's.
	 */
	private boolean hasNewTraffic(TrafficWindow window) {
		boolean ret = false;
		if (window == null) {
			return ret;
		}
		if (window.prevDetailTraffic != null) {
			for (int i = 0; i < window.prevDetailTraffic.size(); i++) {
				if (((UidTrafficRecord)window.prevDetailTraffic.get(i)).mobileFgBytes > 0) {
					ret = true;
					return ret;
				}
			}
		}
		if (window.detailTraffic != null) {
			for (int i = 0; i < window.detailTraffic.size(); i++) {
				if (((UidTrafficRecord)window.detailTraffic.get(i)).mobileFgBytes > 0) {
					ret = true;
					return ret;
				}
			}
		}

		return ret;
	}
	
	/**
	 * Unlike recordLeak, this leaves the persisted record in leakRecords untouched.
	 */
	private void removeLeakingApp(int uid) {
		LeakingTrafficAppInfo info = (LeakingTrafficAppInfo)leakingApps.get(uid);
		if (info != null)	 {
			leakingApps.remove(uid);
		}
	}

}
