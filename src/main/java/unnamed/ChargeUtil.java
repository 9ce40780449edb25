package unnamed;

import android.content.Context;

/**
 * The per-SIM state of the order and balance checks (order server's answer, region query,
 * balance, leisure-time plan, warning buckets, notification switches) kept in TrafficPreferences,
 * and the UI's shown/foreground flags that the traffic service reads before it notifies.
 */
public class ChargeUtil {

    private static volatile boolean uiVisible;
    private static volatile boolean uiForeground;
    private static volatile boolean needRefresh;
    private static int chargeState;
    private static long lastTime;
    private static Context appContext;

    /** Set by the service when the UI is up: it then sends the UI a message instead of a notification. */
    public static boolean uiActive;
    public static boolean showNotificationIcon = true;
    public static boolean lockUiShowing;
    public static boolean notifyUiOnNetChange;
    public static boolean warningNotified;
    public static boolean overQuotaNotified;

    public static void init(Context context, boolean visible) {
        appContext = context.getApplicationContext();
        uiVisible = visible;
    }

    /** Whether a traffic screen is shown. */
    public static void setVisible(Context context, boolean visible) {
        uiVisible = visible;
    }

    /** The main screen is in front (onResume) or not (onPause). */
    public static void setActive(Context context, boolean active) {
        uiForeground = active;
    }

    public static boolean isUiVisible(Context context) {
        return uiVisible || uiForeground;
    }

    public static boolean isUiForeground(Context context) {
        return uiForeground;
    }

    /** Whether the traffic figures should be read again. */
    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    /** The root firewall's set-up result (1 ready, below 1 failed). */
    public static int getChargeState() {
        return chargeState;
    }

    public static void setChargeState(int state) {
        chargeState = state;
    }

    /** The time of the last connection to the root service (0 lets it retry at once). */
    public static void setLastTime(long time) {
        lastTime = time;
    }

    /** Ordering is offered when the order server answered with an offer for a card. */
    public static boolean isChargeAvailable() {
        return TrafficOrderHelper.isOrderHasActivity(0) || TrafficOrderHelper.isOrderHasActivity(1);
    }

    /** The order page of the card, as the order server gave it. */
    public static String getOrderUrl(int sim) {
        return getString("charge_activity_url", sim, null);
    }

    private static TrafficPreferences prefs() {
        return TrafficPreferences.getInstance();
    }

    private static String key(String name, int sim) {
        return QuotaKeys.buildSimKey(name, sim);
    }

    private static String getString(String name, int sim, String def) {
        return prefs().getString(key(name, sim), def);
    }

    private static void setString(String name, int sim, String value) {
        prefs().setString(key(name, sim), value);
    }

    private static long getLong(String name, int sim, long def) {
        return prefs().getLong(key(name, sim), def);
    }

    private static void setLong(String name, int sim, long value) {
        prefs().setLong(key(name, sim), value);
    }

    private static int getInt(String name, int sim, int def) {
        return prefs().getInt(key(name, sim), def);
    }

    private static void setInt(String name, int sim, int value) {
        prefs().setInt(key(name, sim), value);
    }

    private static boolean getBoolean(String name, int sim, boolean def) {
        return prefs().getBoolean(key(name, sim), def);
    }

    private static void setBoolean(String name, int sim, boolean value) {
        prefs().setBoolean(key(name, sim), value);
    }

    // The order server's answer (TrafficOrderManager).
    public static void setQueryPort(String value, int sim) { setString("charge_query_port", sim, value); }
    public static void setQueryCode(String value, int sim) { setString("charge_query_code", sim, value); }
    public static void setOrderPort(String value, int sim) { setString("traffic_order_port", sim, value); }
    public static void setBillingFields(String value, int sim) { setString("traffic_order_intercept_field", sim, value); }
    public static void setActivityUrl(String value, int sim) { setString("charge_activity_url", sim, value); }
    public static void setOrderText(String value, int sim) { setString("traffic_order_txt", sim, value); }
    public static void setUnorderText(String value, int sim) { setString("traffic_unorder_txt", sim, value); }
    public static void setActivityTip(String value, int sim) { setString("charge_activity_tip", sim, value); }
    public static void setThreshold(int value, int sim) { setInt("charge_threshold", sim, value); }
    public static void setCloseLeisure(int value, int sim) { setInt("charge_close_leisure", sim, value); }
    public static void setCloseTraffic(int value, int sim) { setInt("charge_close_traffic", sim, value); }
    public static void setCloseAccount(int value, int sim) { setInt("charge_close_account", sim, value); }
    public static void setSpareNumber(String value, int sim) { setString("spare_num", sim, value); }
    public static void setLeisureClose(boolean value, int sim) { setBoolean("charge_leisure_close", sim, value); }
    public static void setLeisureStart(String value, int sim) { setString("charge_leisure_start", sim, value); }
    public static void setLeisureEnd(String value, int sim) { setString("charge_leisure_end", sim, value); }
    public static String getLastDiscountStart(int sim, String def) { return getString("charge_leisure_start", sim, def); }
    public static String getLastDiscountEnd(int sim, String def) { return getString("charge_leisure_end", sim, def); }
    public static long getDiscountChangeTime(int sim) { return getLong("charge_discount_change_time", sim, 0L); }
    public static void setDiscountChangeTime(long value, int sim) { setLong("charge_discount_change_time", sim, value); }
    public static int getAdTotalType(int sim) { return getInt("charge_ad_total_type", sim, -2); }
    public static long getLastOrderCheckTime(int sim, long def) { return getLong("charge_order_check_time", sim, def); }
    public static void setLastOrderCheckTime(long value, int sim) { setLong("charge_order_check_time", sim, value); }

    // The region query (SimStatusHelper) and its digest.
    public static void setQueryData(String value, int sim) { setString("charge_query_data", sim, value); }
    public static String getRegionDigest(int sim) { return getString("charge_query_data", sim, null); }
    public static void setQueryTime(long value, int sim) { setLong("traffic_last_region_query", sim, value); }
    public static void setRegionQueryTime(long value, int sim) { setLong("traffic_last_region_query", sim, value); }
    public static long getLastRegionQueryTime(int sim) { return getLong("traffic_last_region_query", sim, -1L); }
    public static boolean isRegionEmpty(int sim) { return getBoolean("charge_region_empty", sim, false); }
    public static void setRegionEmpty(boolean value, int sim) { setBoolean("charge_region_empty", sim, value); }

    // Balance and records (SimSettingsHelper, NetTrafficBillHelper).
    public static float getBalance(int sim) { return prefs().getFloat(key("charge_balance", sim), Float.NEGATIVE_INFINITY); }
    public static void setBalance(float value, int sim) { prefs().setFloat(key("charge_balance", sim), value); }
    public static void setBalanceTime(long value, int sim) { setLong("charge_balance_time", sim, value); }
    public static void setChargeTime(long value, int sim) { setLong("charge_time", sim, value); }
    public static long getRecordTime(int sim) { return getLong("charge_record_time", sim, 0L); }
    public static void setRecordTime(long value, int sim) { setLong("charge_record_time", sim, value); }
    public static int getChargeFlag(int sim, int def) { return getInt("charge_flag", sim, def); }
    public static void setChargeFlag(int sim, boolean value) { setInt("charge_flag", sim, value ? 1 : 0); }
    public static void setChargeState(int sim, int state) { setInt("charge_state", sim, state); }

    // Adjust results and the warning record (NetTrafficService2).
    public static void setLastAdjustBytes(long value, int sim) { setLong("charge_last_adjust_bytes", sim, value); }
    public static void setLastAdjustTime(long value, int sim) { setLong("charge_last_adjust_time", sim, value); }
    public static boolean isAdjustingAccount(int sim) { return getBoolean("charge_adjusting_account", sim, false); }
    public static boolean isAdjustFromForm(int sim) { return getBoolean("charge_adjust_from_form", sim, false); }
    public static void setMonthNotified(boolean value, int sim) { setBoolean("charge_month_notified", sim, value); }
    public static int getWarnBucket(int sim) { return getInt("charge_warn_bucket", sim, -2); }
    public static void setWarnBucket(int value, int sim) { setInt("charge_warn_bucket", sim, value); }
    public static long getWarnRecordTime(int sim) { return getLong("charge_warn_record_time", sim, 0L); }
    public static void setWarnRecordTime(int sim, long value) { setLong("charge_warn_record_time", sim, value); }
    public static int getLeisureCancelCount(int sim) { return getInt("check_leisure_cancel", sim, 0); }
    public static void setLeisureCancelCount(int sim, int value) { setInt("check_leisure_cancel", sim, value); }
    public static void setLeisureCancelPending(int sim, boolean value) { setBoolean("charge_leisure_cancel_pending", sim, value); }

    // Notification switches.
    public static boolean isBalanceNotifyEnabled(int sim, boolean def) { return getBoolean("charge_balance_notify", sim, def); }
    public static void setBalanceNotifyEnabled(boolean value, int sim) { setBoolean("charge_balance_notify", sim, value); }
    public static void setVipNotifyEnabled(boolean value, int sim) { setBoolean("charge_vip_notify", sim, value); }
    public static boolean isAutoQueryNotifyEnabled(int sim, boolean def) { return getBoolean("charge_auto_query_notify", sim, def); }
    public static void setAutoQueryNotifyEnabled(boolean value, int sim) { setBoolean("charge_auto_query_notify", sim, value); }
    public static boolean isLowBalanceRemindEnabled(int sim, boolean def) { return getBoolean("charge_low_balance_remind", sim, def); }
}
