/*
 * Reads and writes per-SIM mobile-data quota and warning settings, each kept in TrafficPreferences
 * under a key that QuotaKeys.buildSimKey builds from a base name and the simType, so every SIM has
 * its own copy of each setting. Getters return a fixed default while a key is absent, and the same
 * key can have different defaults in different getters. setMonthlyQuota also saves the quota to
 * the traffic database and sends a broadcast, and resetQuota writes a full set of defaults at
 * once. isDataOutsideCycle works out the billing cycle around a given time and tests a yyyyMMdd
 * date against it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class GprsQuotaManager {
	/**
	 * Both formats are shared by every call of isDataOutsideCycle: monthFormat gives the yyyyMM
	 * prefix, a two-digit day is appended to it, and dayFormat parses the result back into a time.
	 */
	private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
	private static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM", Locale.getDefault());

	/**
	 * Returns the stored cycle start day, or 1 if none is stored; isDataOutsideCycle takes its
	 * reset day from TrafficSettings.getClearDate, not from this value.
	 */
	public static int getMonthStartDay(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_day", simType);
		int defaultDay = 1;
		return TrafficPreferences.getInstance().getInt(key, defaultDay);
	}

	/**
	 * Returns true when timeStr, a yyyyMMdd day, falls before the start or after the end of the
	 * cycle that contains currentTime. Example: with reset day 15 and current day 10, the cycle
	 * runs from day 15 of the previous month to day 14 of this month. A date on day 20 of this
	 * month is outside it, so the result is true.
	 */
	public static boolean isDataOutsideCycle(Context context, Calendar currentTime, String timeStr, int simType) {
		// Null arguments throw, but a timeStr that cannot be parsed does not throw; it ends in the
		// catch below and yields false.
		if (currentTime == null || timeStr == null) {
			throw new IllegalArgumentException("Calendar or lastData is null!");
		}

		// The calendar is cloned so that the month shifts below do not change the caller's
		// Calendar.
		Calendar calendar = (Calendar) currentTime.clone();
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int resetDay = TrafficSettings.getClearDate(context, simType);

		String startDateStr;
		String endDateStr;

		// Before the reset day, the cycle began last month: the end is this month's day resetDay-1
		// and the start is the previous month's resetDay. On or after the reset day, the start is
		// this month and the end is next month.
		if (currentDay < resetDay) {
			endDateStr = new StringBuilder(monthFormat.format(calendar.getTime()))
					.append(TrafficSettings.twoDigitFormat.format(resetDay - 1)).toString();
			calendar.add(Calendar.MONTH, -1);
			startDateStr = new StringBuilder(monthFormat.format(calendar.getTime()))
					.append(TrafficSettings.twoDigitFormat.format(resetDay)).toString();
		} else {
			startDateStr = new StringBuilder(monthFormat.format(calendar.getTime()))
					.append(TrafficSettings.twoDigitFormat.format(resetDay)).toString();
			calendar.add(Calendar.MONTH, 1);
			// With reset day 1 this appends day "00". SimpleDateFormat is lenient by default, so
			// dayFormat reads "00" as the last day of the month before the next month, which is
			// the current month's last day.
			endDateStr = new StringBuilder(monthFormat.format(calendar.getTime()))
					.append(TrafficSettings.twoDigitFormat.format(resetDay - 1)).toString();
		}

		try {
			// All three values are midnight times from the same day-only pattern, so both bounds
			// are inclusive: a date equal to the start day or the end day counts as inside.
			long startTime = dayFormat.parse(startDateStr).getTime();
			long endTime = dayFormat.parse(endDateStr).getTime();
			long targetTime = dayFormat.parse(timeStr).getTime();

			return targetTime < startTime || targetTime > endTime;
		} catch (ParseException e) {
			// An unparseable string is treated as inside the cycle.
			return false;
		}
	}

	/**
	 * Writes the quota to preferences first, then to the database, and broadcasts last, so
	 * receivers of the intent can read the new value from either store.
	 */
	public static void setMonthlyQuota(Context context, int quotaValue, int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_max", simType);
		TrafficPreferences.getInstance().setInt(key, quotaValue);
		NetTrafficDbInstance.getDbInstance(context).saveQuotaForMonth(quotaValue, 1, simType);
		Intent intent = new Intent("com.qihoo360.nettraffic.SET_QUOTA");
		BroadcastSender2.sendIntent(context, intent);
	}

	public static long getMonthlyQuota(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_max", simType);
		// -1 is returned while no quota is stored, and resetQuota writes -1 back; the int
		// preference is widened to long.
		return TrafficPreferences.getInstance().getInt(key, -1);
	}

	public static boolean hasMonthlyQuota(int simType) {
		// A quota of 0 or any negative value counts as not set.
		return getMonthlyQuota(simType) > 0L;
	}

	public static boolean isMonthWarnEnabled(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_warn", simType);
		// Defaults to true while the key is absent.
		return TrafficPreferences.getInstance().getBoolean(key, true);
	}

	public static void setMonthWarnEnabled(boolean value, int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_warn", simType);
		TrafficPreferences.getInstance().setBoolean(key, value);
	}

	public static boolean isCloseGprsOnOverflow(int simType) {
		String key = QuotaKeys.buildSimKey("net_traffic_over_flow_close_gprs", simType);
		return TrafficPreferences.getInstance().getBoolean(key, true);
	}

	public static void setCloseGprsOnOverflow(boolean value, int simType) {
		String key = QuotaKeys.buildSimKey("net_traffic_over_flow_close_gprs", simType);
		TrafficPreferences.getInstance().setBoolean(key, value);
	}

	/**
	 * Defaults to 90 while unset, the same value that resetQuota writes.
	 */
	public static int getMonthWarnValue(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_warn_value", simType);
		int defaultValue = 90;
		return TrafficPreferences.getInstance().getInt(key, defaultValue);
	}

	public static void setMonthWarnValue(int value, int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_warn_value", simType);
		TrafficPreferences.getInstance().setInt(key, value);
	}

	/**
	 * Reads the same key as isMonthWarnEnabled, but defaults to false instead of true, so the two
	 * disagree only while the key has never been written.
	 */
	public static boolean isMonthWarnSet(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_month_warn", simType);
		return TrafficPreferences.getInstance().getBoolean(key, false);
	}

	/**
	 * Turns on the month warning and the used-traffic warning update. In fixed mode it also
	 * enables the discount setting and sets the update flag.
	 */
	public static void enableMonthlyAlerts(int simType) {
		setMonthWarnEnabled(true, simType);
		TrafficSettings.setTrafficUsedWarnUpdate(true, simType);

		if (NetDiscountConfig.isFixedMode(simType)) {
			NetDiscountConfig.setDiscountEnabled(true, simType);
			TrafficSettings.setTrafficUsedWarnUpdateFlag(true, simType);
		}
	}

	public static void setNeedPopWarnDay(boolean value, int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_need_pop_warn_day", simType);
		TrafficPreferences.getInstance().setBoolean(key, value);
	}

	public static int getDayMax(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_day_max", simType);
		return TrafficPreferences.getInstance().getInt(key, -1);
	}

	/**
	 * Only the TYPE_NONE and TYPE_DEFAULT SIM types get the pop-warn-day flag here.
	 */
	public static void initDefaultQuotas() {
		setNeedPopWarnDay(true, SimInfoFacade.TYPE_NONE);
		setNeedPopWarnDay(true, SimInfoFacade.TYPE_DEFAULT);
	}

	/**
	 * Restores defaults for one SIM: no quota (-1), close data on overflow on, and a warn value of
	 * 90.
	 */
	public static void resetQuota(int simType) {
		TrafficPreferences prefs = TrafficPreferences.getInstance();
		prefs.setInt(QuotaKeys.buildSimKey("net_manage_gprs_month_max", simType), -1);
		prefs.setBoolean(QuotaKeys.buildSimKey("net_manage_gprs_month_warn", simType), false);
		prefs.setBoolean(QuotaKeys.buildSimKey("net_traffic_over_flow_close_gprs", simType), true);
		prefs.setInt(QuotaKeys.buildSimKey("net_manage_gprs_month_warn_value", simType), 90);

		setNeedPopWarnDay(true, simType);
		// The month_warn key was written false just above; this call sets it to true, so the reset
		// leaves the month warning enabled.
		setMonthWarnEnabled(true, simType);
		TrafficSettings.setTrafficUsedWarnUpdate(true, simType);
	}

	public static void setCloseWarnEnabled(boolean enabled, int simType) {
		String key = QuotaKeys.buildSimKey("key_gprs_close_warn_enable", simType);
		TrafficPreferences.getInstance().setBoolean(key, enabled);
	}

	/**
	 * Defaults to true while the key is absent.
	 */
	public static boolean isCloseWarnEnabled(int simType) {
		String key = QuotaKeys.buildSimKey("key_gprs_close_warn_enable", simType);
		boolean defaultValue = true;
		return TrafficPreferences.getInstance().getBoolean(key, defaultValue);
	}

	/** Whether a warning is raised when the month's use passes the warning line or the quota. */
	public static boolean isNotifyEnabled(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_notify", simType);
		return TrafficPreferences.getInstance().getBoolean(key, true);
	}

	/** Whether, over the quota, a query SMS goes out first to check the figure instead of warning at once. */
	public static boolean isAutoSmsEnabled(int simType) {
		String key = QuotaKeys.buildSimKey("net_manage_gprs_over_auto_sms", simType);
		return TrafficPreferences.getInstance().getBoolean(key, false);
	}
}
