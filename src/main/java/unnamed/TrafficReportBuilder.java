/*
 * Assembles two JSON strings that describe a SIM's traffic use for upload. buildDeviceInfo
 * collects flags, counters and a send record from settings and preferences. buildReport gathers
 * monthly totals, quota history, peaks, last month's top apps for two ranking types with their
 * labels, SIM ownership, firewall list entries and the account id. List sections go through
 * putSubObject, which flattens Labeled items into label-to-tag objects and leaves out empty
 * sections. In both builders a JSONException stops further fields, but whatever was already put is
 * still returned.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.quota.TrafficQuota;
import com.qihoo360.mobilesafe.utils.BinderUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrafficReportBuilder {

	private static String TAG = TrafficReportBuilder.class.getSimpleName();

	public static String COMMON_NAME = "nettraffic_common";
	public static String FLOW_REPORT_NAME = "flow_report";
	public static String PRODUCT_NAME = "product";
	public static String NETTRAFFIC_NAME = "nettraffic";
	public static String MOBILESAFE_NAME = "nettraffic_mobilesafe";

	public static String buildDeviceInfo(Context context, int sim) {
		JSONObject deviceInfo = new JSONObject();

		String deviceInfoStr = NetTrafficPlugin.getInstance().getSysUtils()
				.getDeviceId(context);

		if (TextUtils.isEmpty(deviceInfoStr)) {

		}

		try {
			String apiValidateNumber = TrafficSettings
					.getApiValidateNumber(sim);

			if (!TextUtils.isEmpty(apiValidateNumber)) {
				// Only the part before the first "|" is sent, so "a|b|c" gives "a", and a value
				// without "|" adds no number field.
				int index = apiValidateNumber.indexOf("|");
				if (index != -1) {
					deviceInfo.put("number",
							apiValidateNumber.substring(0, index));
				}
			}

			// closenetfail, sendsmsfail and iccidsimownerwrong appear only when set, so their
			// absence means zero or false.
			if (TrafficSettings.getTrafficCloseNetState() != 0) {
				deviceInfo.put("closenetfail",
						TrafficSettings.getTrafficCloseNetState());
			}

			if (TrafficSettings.isTrafficAdjustSendSmsFail(sim)) {
				deviceInfo.put("sendsmsfail", true);
			}
			
			deviceInfo.put("phonemodel", Build.MODEL);

			if (TrafficSettings.isSimOwnershipWrong(sim)) {
				deviceInfo.put("iccidsimownerwrong", true);
			}

			JSONArray nums = new JSONArray();
			// Scans keys "N" + i + m, with i from 1 up to just below the NONE ordinal and m from 1
			// to 8. Each non-zero count is kept as the key with the count appended, so N13 holding
			// 4 becomes "N134".
			int maxType = AdjustTaskBase.AdjustType.NONE.ordinal();
			int maxM = 8;
			for (int i = 1; i < maxType; i++) {
				for (int m = 1; m <= maxM; m++) {
					String key = "N" + i + m;
					int num = TrafficSettings.getKeyedInt(key,0,sim);
					if (num != 0) {
						nums.put(key + num);
					}
				}
			}
			deviceInfo.put("adjust_interval", nums);

			// 增加流量赠送短信发送记录
			String record = TrafficPreferences.getInstance().getString(
					"traffic_order_sms_send_record", "");
			if (!TextUtils.isEmpty(record)) {
				deviceInfo.put("trafficorder_sms_send", record);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return deviceInfo.toString();
	}

	public static String buildReport(Context context, int sim) {

		JSONObject report = new JSONObject();
		try {

			report.put("ui_version", Integer.toString(NetTrafficPlugin
					.getInstance().getAppEnv().UIVERSION()));
			report.put("mobile_version", Build.MODEL);

			// 按月 历史数据
			ArrayList monthPair = getMonthlyTraffic(context, sim, 6);
			// putSubObject casts every element to Labeled, so each list passed here must hold
			// Labeled items. An empty list leaves the key out.
			putSubObject(report, "month_used", monthPair);

			// 历史设置的月额度 历史数据
			ArrayList quotaList = getTrafficQuotas(context, 6, sim);
			putSubObject(report, "quotas", quotaList);

			// 额度 当前上报时刻 的额度
			long monthQuota = GprsQuotaManager.getMonthlyQuota(sim);
			report.put("quota", monthQuota);

			// 流量峰值
			String todayPeakValue = joinValues(
					Float.valueOf(TrafficSettings.getTrafficTodayPeak()),
					Float.valueOf(TrafficSettings.getTrafficPeak()));

			// Two values always join with a separator, so today 1.5 and overall 20.0 give "1.5,
			// 20.0".
			if (todayPeakValue != null && (!todayPeakValue.trim().equals(""))) {
				report.put("max_net", todayPeakValue);
			}

			// 上月流量排行
			int top_app_num = 5;

			// getTopApps returns at most five entries, and toNameEntries pairs each package with
			// its label for the separate name section.
			List appTrafficList = getTopApps(context, top_app_num);
			putSubObject(report, "top_apps", appTrafficList);
			putSubObject(report, "top_apps_name", toNameEntries(appTrafficList));

			// WIFI流量统计 上月流量最高应用
			List appTrafficWifiList = getTopWifiApps(context, 5);
			putSubObject(report, "top_app_wifi", appTrafficWifiList);
			putSubObject(report, "top_app_wifi_name",
					toNameEntries(appTrafficWifiList));

			// 号码归属地网络类型 当前上报时刻
			String province = SimOwnershipReader.getOwnershipProvince(sim);
			String cityname = SimOwnershipReader.getOwnershipCity(sim);
			String operator = SimOwnershipReader.getOwnershipOperator(sim);
			String category = SimOwnershipReader.getOwnershipCategory(sim);
			// Missing parts stay as empty slots between separators, so a null city gives
			// "province, , operator, category".
			String simInfo = joinValues(province, cityname, operator,
					category);

			if (simInfo != null && (!simInfo.trim().equals(""))) {
				report.put("sim_info", simInfo);
			}

			// 流量防火墙阻止的应用 当前上报时刻
			ArrayList blacks = FirewallProvider.getList(context, 2);
			// An empty list joins to null and the field is omitted; otherwise the entries' string
			// forms are separated by commas.
			String forbidBack = joinValues(blacks.toArray());
			if (forbidBack != null && (!forbidBack.trim().equals(""))) {
				report.put("forbid_back", forbidBack);
			}

			// 账户 QID
			String qid = NetTrafficPlugin.getInstance().getNetTrafficSupport()
					.getUserQid();
			if (qid != null && (!qid.trim().equals(""))) {
				report.put("qid", qid);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return report.toString();
	}

	/**
	 * Collects up to monthCount completed billing months, newest first, and skips months whose
	 * total is not positive.
	 */
	private static ArrayList getMonthlyTraffic(Context context, int sim,
			int monthCount) {
		String tag = "[getUsedTrafficFromLastMonth|"
				+ Thread.currentThread().getId() + "]";

		ArrayList monthTraffics = new ArrayList();

		int tt = TrafficTypeUtils.toFirstGroupCode(sim);

		Calendar cal = Calendar.getInstance();
		int currentDate = cal.get(Calendar.DAY_OF_MONTH);
		int clearDate = TrafficSettings.getClearDate(context, sim);
		// Before the clear day, the current period began last calendar month, so the newest
		// complete period starts two months back. For example, with clear day 15, day 10 steps
		// back two months and day 20 steps back one.
		if (currentDate < clearDate) {
			cal.add(Calendar.MONTH, -2);
		} else {
			cal.add(Calendar.MONTH, -1);
		}

		int year = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, and that value is passed unchanged to getMonthTraffic.
		int month = cal.get(Calendar.MONTH);

		// 按照日期，计算当月流量。
		TrafficDbHelper2 dbHelper = NetTrafficDbInstance
				.getDbInstance(context.getApplicationContext());

		double total1 = dbHelper.getMonthTraffic(tt, -1,
				year, month, clearDate) / 1024.0;

		if (total1 > 0) {
			// MonthTrafficEntry formats the month immediately, so moving cal afterwards does not
			// alter the saved key.
			monthTraffics.add(new MonthTrafficEntry(cal, total1));
		}

		// The loop runs monthCount - 1 times, so 6 examines the first month plus five older ones.
		for (int i = 1; i < monthCount; i++) {
			cal.add(Calendar.MONTH, -1);
			total1 = dbHelper.getMonthTraffic(tt, -1,
					cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), clearDate)
					/ 1024.0;
			if (total1 > 0) {
				monthTraffics.add(new MonthTrafficEntry(cal, total1));
			}

		}

		return monthTraffics;
	}

	/**
	 * Silently skips a null report, a blank key, or a null or empty list. Otherwise each entry's
	 * label becomes a key, and a repeated label keeps the last tag because JSONObject.put
	 * replaces.
	 */
	private static void putSubObject(JSONObject report, String key,
			List entries) throws JSONException {

		if (report == null)
			return;
		if (key == null || key.trim().equals(""))
			return;
		if (entries == null || entries.size() <= 0)
			return;

		JSONObject s = new JSONObject();

		for (int i = 0; i < entries.size(); i++) {
			Labeled entry = (Labeled) entries.get(i);
			s.put(entry.getLabel(), entry.getTag());
		}

		report.put(key, s);
	}

	/**
	 * Requests monthCount + 1 quota records. If there are none, it adds one record for the current
	 * billing month when the current quota is positive; otherwise it returns the empty list, or
	 * null, as received.
	 */
	private static ArrayList getTrafficQuotas(Context context, int monthCount,
			int sim) {

		TrafficDbHelper2 dbHelper = NetTrafficDbInstance
				.getDbInstance(context.getApplicationContext());
		ArrayList list = dbHelper.getQuotaHistory(monthCount + 1, 1, sim);

		if (list == null || list.size() <= 0) {
			// 没有历史额度记录时，上报当前额度
			long monthquota = GprsQuotaManager.getMonthlyQuota(sim);
			if (monthquota > 0) {
				Calendar cal = Calendar.getInstance();
				int currentDate = cal.get(Calendar.DAY_OF_MONTH);
				int clearDate = TrafficSettings.getClearDate(context, sim);
				//
				if (currentDate < clearDate) {
					cal.add(Calendar.MONTH, -1);
				}
				SimpleDateFormat sdft = new SimpleDateFormat("yyyyMM",
						Locale.getDefault());
				String date = sdft.format(cal.getTime());

				TrafficQuota trafficQuota = TrafficQuota.create(1, sim);
				// The long quota is narrowed to int here.
				trafficQuota.setDateAndQuota(date, (int) monthquota);
				if (list == null)
					list = new ArrayList();
				list.add(trafficQuota);
			}
		}

		return list;
	}

	/**
	 * Returns null for a null or empty array. Otherwise it joins the values with ", " and writes
	 * nulls as empty text, so (a, null, c) gives "a, , c" and a single value gives just its
	 * string.
	 */
	private static String joinValues(Object... values) {

		if (values == null)
			return null;
		if (values.length <= 0)
			return null;

		String result = null;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length - 1; i++) {
			if (values[i] != null) {
				sb.append(values[i]);
			}
			sb.append(", ");
		}

		if (values[values.length - 1] != null) {
			sb.append(values[values.length - 1]);
		}

		result = sb.toString();
		return result;
	}

	/**
	 * Ranks last month's traffic by uid with ranking type 0 and maps each uid to a package and
	 * label. It keeps uids of 10000 and above for which shouldCountPackage returns false, then
	 * trims the list to topNum.
	 */
	private static List getTopApps(Context context, int topNum) {
		// 取上月第一天到最后一天的区间
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		// The range spans the first to the last actual day of the previous month, each converted
		// by getDaysSince2005.
		int min = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, min);
		int st = NetworkUtils.getDaysSince2005(cal);

		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, max);
		int ed = NetworkUtils.getDaysSince2005(cal);

		NetTrafficStats tools = new NetTrafficStats(context,
				NetTrafficDbInstance.getDbInstance(context
						.getApplicationContext()));
		TreeSet<UidTrafficEntry> list = tools.rankUidsByPeriod(0, st, ed);
		List packages = new ArrayList();

		List<String> trafficAppList = TrafficUtils.loadTrafficApps(context);
		List<String> proxyAppList = TrafficUtils
				.loadTrafficProxyApps(context);// 代理应用

		PackageManager mPackageManager = context.getPackageManager();
		if (list != null) {
			Iterator<UidTrafficEntry> uidEntries = list.iterator();
			String pkg;
			String apkLabel;
			List<ApplicationInfo> installedAppList = BinderUtils
					.getInstalledApplications(mPackageManager, 8192);
			while (uidEntries.hasNext()) {
				UidTrafficEntry entry = uidEntries.next();
				pkg = TrafficUtils.findPackageByUid(mPackageManager,
						installedAppList, entry.uid);
				// A package with no ApplicationInfo keeps a null label, which toNameEntries later
				// skips.
				apkLabel = null;
				try {
					ApplicationInfo info = mPackageManager.getApplicationInfo(
							pkg, 0);
					apkLabel = info.loadLabel(mPackageManager).toString();
				} catch (PackageManager.NameNotFoundException e) {
				}

				// Uids below 10000 belong to Android system processes and are left out.
				if (entry.uid >= 10000
						&& !TrafficUtils.shouldCountPackage(context, pkg,
								trafficAppList, proxyAppList)) {
					packages.add(new AppTrafficInfo(pkg, apkLabel, entry.bytes));
				}
			}
		}

		// subList returns a view of the first topNum entries in the set's iteration order.
		if (packages != null && packages.size() > topNum)
			packages = packages.subList(0, topNum);

		return packages;
	}

	/**
	 * Returns null for null or empty input. Otherwise it makes one package-to-label entry per app
	 * whose label is non-null.
	 */
	private static List toNameEntries(List appTrafficList) {
		List appNames = null;
		if (appTrafficList != null && appTrafficList.size() > 0) {
			appNames = new ArrayList();

			for (int i = 0; i < appTrafficList.size(); i++) {
				if (((AppTrafficInfo) appTrafficList.get(i)).label != null) {
					appNames.add(new AppNameEntry(
							((AppTrafficInfo) appTrafficList.get(i)).packageName,
							((AppTrafficInfo) appTrafficList.get(i)).label));
				}
			}
		}

		return appNames;
	}

	/**
	 * Applies the same filtering as getTopApps to ranking type 1, but stops once topK entries are
	 * collected instead of trimming afterwards.
	 */
	private static List getTopWifiApps(Context context, int topK) {
		// 取上月第一天到最后一天的区间
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		int min = cal.getActualMinimum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, min);
		int st = NetworkUtils.getDaysSince2005(cal);

		int max = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		cal.set(Calendar.DAY_OF_MONTH, max);
		int ed = NetworkUtils.getDaysSince2005(cal);
		
		NetTrafficStats tools = new NetTrafficStats(context,
				NetTrafficDbInstance.getDbInstance(context
						.getApplicationContext()));
		TreeSet<UidTrafficEntry> list = tools.rankUidsByPeriod(1, st, ed);
		List packages = new ArrayList();

		PackageManager mPackageManager = context.getPackageManager();
		List<ApplicationInfo> installedAppList = BinderUtils
				.getInstalledApplications(mPackageManager, 8192);
		Iterator<UidTrafficEntry> uidEntries = list.iterator();
		String pkg;
		String apkLabel;

		List<String> trafficAppList = TrafficUtils.loadTrafficApps(context);
		List<String> proxyAppList = TrafficUtils.loadTrafficProxyApps(context); // 代理应用

		while (uidEntries.hasNext()) {
			UidTrafficEntry entry = uidEntries.next();
			pkg = TrafficUtils.findPackageByUid(mPackageManager,
					installedAppList, entry.uid);
			apkLabel = null;
			try {
				ApplicationInfo info = mPackageManager.getApplicationInfo(pkg,
						0);
				apkLabel = info.loadLabel(mPackageManager).toString();
			} catch (PackageManager.NameNotFoundException e) {
			}

			if (entry.uid >= 10000
					&& !TrafficUtils.shouldCountPackage(context, pkg,
							trafficAppList, proxyAppList)) {
				packages.add(new AppTrafficInfo(pkg, apkLabel, entry.bytes));

				if (packages.size() >= topK) {
					break;
				}
			}
		}

		return packages;
	}

}
