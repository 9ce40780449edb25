/*
 * Reads and writes traffic-monitor settings in the shared TrafficPreferences store. Per-SIM values
 * use a key built by QuotaKeys.buildSimKey from a base name and the slot. Global values use either
 * the TYPE_NONE slot or a plain key. Operator, location, clear-date and adjust-code data go
 * instead through the SimOwnershipManager that SimOwnershipManagerFactory returns for a slot:
 * writers wrap a one- or four-entry field map in a JsonOperatorInfo or JsonAdjustConfigInfo and
 * save it, and readers ask the manager for a single field. It also formats traffic amounts for
 * display with two shared NumberFormat instances prepared in the static block.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo;
import com.qihoo.nettraffic.simsetting.IOperatorInfo;
import com.qihoo360.mobilesafe.api.IPC;

import java.text.NumberFormat;
import java.util.HashMap;

/**
 * Static accessors for traffic settings, most of them kept per SIM slot,
 * and for the operator and adjust info of each SIM.
 */
public class TrafficSettings {

    /**
     * Created with the default locale, so decimal and grouping separators follow that locale.
     * formatTraffic uses it directly, while formatTrafficInt clones it before changing the
     * fraction digits, so this shared instance stays at two.
     */
    public static NumberFormat decimalFormat = NumberFormat.getInstance();
    /**
     * Always prints exactly two integer digits. For example, 5 becomes "05", and 123 keeps only
     * its low digits as "23".
     */
    public static NumberFormat twoDigitFormat = NumberFormat.getInstance();

    public static int pendingCount = 0;
    public static boolean sendingFlag = false;
    public static int lastSlot = -1;
    public static int cachedSlot = -1;
    /**
     * Starts at SimInfoFacade.TYPE_NONE, the same slot value that the global keys below pass to
     * buildSimKey.
     */
    public static int defaultSlot = SimInfoFacade.TYPE_NONE;
    public static int lastTrafficRecord = Integer.MIN_VALUE;
    public static int lastSmsRecord = Integer.MIN_VALUE;

    static {
        // Runs once at class load, so both formatters are configured before any method here can
        // use them.
        decimalFormat.setMaximumFractionDigits(2);
        twoDigitFormat.setMaximumIntegerDigits(2);
        twoDigitFormat.setMinimumIntegerDigits(2);
    }

    /**
     * Kept under the TYPE_NONE slot, so all SIMs share it. When unset it is one day: 24*60*60*1000
     * = 86,400,000 ms.
     */
    public static long getSmsSchedule() {
        return TrafficPreferences.getInstance().getLong(
                QuotaKeys.buildSimKey("traffic_sms_schedule", SimInfoFacade.TYPE_NONE),
                24 * 60 * 60 * 1000);
    }

    public static void setSmsSchedule(long schedule) {
        TrafficPreferences.getInstance().setLong(
                QuotaKeys.buildSimKey("traffic_sms_schedule", SimInfoFacade.TYPE_NONE),
                schedule);
    }

    public static long getLastAutoSmsTime(int slot) {
        TrafficPreferences trafficPreference = TrafficPreferences.getInstance();
        String key = QuotaKeys.buildSimKey("traffic_last_auto_sms_new", slot);
        long dSecond = System.currentTimeMillis();

        // The current time serves as a marker default. If the result equals it, the key is taken
        // as never written: 0 is stored, yet this call still returns the current time, and later
        // calls return 0 until a real time is set.
        long time = trafficPreference.getLong(key, dSecond);
        if (time == dSecond) {
            setLastAutoSmsTime(0, slot);
        }
        return time;
    }

    public static void setLastAutoSmsTime(long time, int slot) {
        TrafficPreferences.getInstance().setLong(
                QuotaKeys.buildSimKey("traffic_last_auto_sms_new", slot),
                time);
    }

    /**
     * The SMS max id and its date are global (TYPE_NONE slot) and default to 0 when never written.
     */
    public static long getSmsMaxIdDate() {
        return TrafficPreferences.getInstance().getLong(
                QuotaKeys.buildSimKey("traffic_sms_max_id_date", SimInfoFacade.TYPE_NONE),
                0L);
    }

    public static void setSmsMaxIdDate(long timestamp) {
        TrafficPreferences.getInstance().setLong(
                QuotaKeys.buildSimKey("traffic_sms_max_id_date", SimInfoFacade.TYPE_NONE),
                timestamp);
    }

    public static long getSmsMaxId() {
        return TrafficPreferences.getInstance().getLong(
                QuotaKeys.buildSimKey("traffic_sms_max_id", SimInfoFacade.TYPE_NONE),
                0L);
    }

    public static void setSmsMaxId(long maxSmsId) {
        TrafficPreferences.getInstance().setLong(
                QuotaKeys.buildSimKey("traffic_sms_max_id", SimInfoFacade.TYPE_NONE),
                maxSmsId);
    }

    /**
     * The four fields are saved together as one map info of the given type through the slot's
     * manager. If createMapInfo yields null, an IllegalStateException with an empty message is
     * thrown before anything is saved or broadcast.
     */
    public static void saveOperatorInfo(Context ctx, int type, String operator, String province,
            String city, String category, int slot) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.Operator, operator);
        fields.put(IOperatorInfo.OperatorInfoFields.Province, province);
        fields.put(IOperatorInfo.OperatorInfoFields.City, city);
        fields.put(IOperatorInfo.OperatorInfoFields.Category, category);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, type, fields);
        SimOwnershipManager manager = SimOwnershipManagerFactory.getInstance().getManager(ctx, slot);
        if (operatorInfo == null) {
            throw new IllegalStateException("");
        }
        manager.saveOperatorInfo(operatorInfo);

        // The broadcast goes out only after the save, so the persist and main UI processes that
        // receive it read the new operator info.
        Intent intent = new Intent("com.qihoo.nettraffic.packageusage.changed");
        IPC.sendLocalBroadcast2PersistAndMainUI(ctx, intent);
    }

    /**
     * getProvince, getCity and getOperatorName pass 0 as the second argument to
     * readOperatorFieldFrom. The getSim* readers further down pass 1 for the same fields.
     */
    public static String getProvince(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.Province, 0);
    }

    public static String getCity(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.City, 0);
    }

    public static String getOperatorName(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.Operator, 0);
    }

    /**
     * Saves with type 0, whereas setSimOperator writes the same Operator field with type 1. Unlike
     * saveOperatorInfo, there is no null check and no broadcast.
     */
    public static void setOperatorName(Context context, String value, int slot) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.Operator, value);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, 0, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveOperatorInfo(operatorInfo);
    }

    /**
     * Writes an empty string instead of removing the key, so a contains check on this key still
     * finds it. saveDiffPopImsi writes the SIM's ICCID under the same key.
     */
    public static void resetDiffPopImsi(int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("iccid_diff_pop_imsi", slot),
                "");
    }

    public static boolean isSimOwnershipWrong(int slot) {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("iccid_simownership_wrong", slot),
                false);
    }

    public static void setSimOwnershipWrong(boolean value, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("iccid_simownership_wrong", slot),
                value);
    }

    /**
     * The input is divided by 1024 to give M and by 1048576 to give G, switching at an absolute
     * value of 1048576. Example: 3000 gives 2.9296875, shown as "2.93M", and 2097152 gives "2G".
     * Math.abs lets negative amounts pick the same unit as their magnitude.
     */
    public static String formatTraffic(double value) {
        StringBuilder result;
        if (Math.abs(value) < 1048576d) {
            result = new StringBuilder();
            result.append(decimalFormat.format(value / 1024));
            result.append("M");
        } else {
            result = new StringBuilder();
            result.append(decimalFormat.format(value / 1048576d));
            result.append("G");
        }
        return result.toString();
    }

    /**
     * The input is divided by 1024 once to get M and again to get G. Zero gives "0M", and anything
     * below 1000, including negatives, prints as K unchanged ("-5K"). Otherwise the M value is
     * rounded: 1500 gives 1.46, which becomes "1M". From 1000 M up, G is shown with one fraction
     * digit: 1572864 gives 1536 M, which becomes "1.5G".
     */
    public static String formatTrafficInt(int value) {
        String result = "0M";
        if (value != 0) {
            if (value < 1000) {
                StringBuilder builder = new StringBuilder();
                builder.append(value);
                builder.append("K");
                result = builder.toString();
            } else {
                int mb = Math.round(1f * value / 1024);
                if (mb < 1000) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(mb);
                    builder.append("M");
                    result = builder.toString();
                } else {
                    // The clone keeps the one-digit setting local, so the shared decimalFormat
                    // still formats with two fraction digits for formatTraffic.
                    NumberFormat decimal = (NumberFormat) decimalFormat.clone();
                    decimal.setMaximumFractionDigits(1);

                    StringBuilder builder = new StringBuilder();
                    builder.append(decimal.format(mb / 1024F));
                    builder.append("G");
                    result = builder.toString();
                }
            }
        }
        return result;
    }

    public static void setApiPollInterval(int value) {
        // A plain key, not built by buildSimKey, so the interval is shared by all slots and
        // defaults to 20.
        TrafficPreferences.getInstance().setInt("key_api_poll_interval", value);
    }

    public static int getApiPollInterval() {
        return TrafficPreferences.getInstance().getInt("key_api_poll_interval", 20);
    }

    public static boolean isNetTrafficServiceRunning() {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("net_traffic_service_running_status", SimInfoFacade.TYPE_NONE),
                false);
    }

    public static void setNetTrafficServiceRunning(boolean val) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("net_traffic_service_running_status", SimInfoFacade.TYPE_NONE),
                val);
        // Logging happens only after the flag is stored and only when LogFacade is enabled.
        if (LogFacade.isEnabled()) {
            LogFacade.log("204");
        }
    }

    public static void resetSimInfo(Context ctx, int slot) {
        // Each of resetSimInfo, hasSimInfo and refreshSimInfo calls a different manager operation:
        // activate, tryActivate and clearAll.
        SimOwnershipManagerFactory.getInstance().getManager(ctx, slot).activate();
    }

    public static boolean hasSimInfo(Context ctx, int slot) {
        SimOwnershipManager manager = SimOwnershipManagerFactory.getInstance().getManager(ctx, slot);
        // This is the only one of the three that checks for a null manager; it answers false in
        // that case instead of calling tryActivate.
        if (manager == null) {
            return false;
        }
        return manager.tryActivate();
    }

    public static void refreshSimInfo(Context ctx, int slot) {
        SimOwnershipManagerFactory.getInstance().getManager(ctx, slot).clearAll();
    }

    public static String getAdjustCode(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.TRAFFIC_ADJUST_CODE);
    }

    public static void setAdjustCode(Context context, String val, int slot) {
        HashMap fields = new HashMap();
        fields.put(IAdjustConfigInfo.AdjustInfoFields.TRAFFIC_ADJUST_CODE, val);
        // Adjust info is always created with 0 and 1 as its first two arguments; setAdjustNumber
        // builds its info the same way for the number field.
        IAdjustConfigInfo adjustInfo = JsonAdjustConfigInfo.createMapInfo(0, 1, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveAdjustInfo(adjustInfo);
    }

    public static String getAdjustNumber(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.TRAFFIC_ADJUST_NUMBER);
    }

    public static void setAdjustNumber(Context context, String val, int slot) {
        HashMap fields = new HashMap();
        fields.put(IAdjustConfigInfo.AdjustInfoFields.TRAFFIC_ADJUST_NUMBER, val);
        IAdjustConfigInfo adjustInfo = JsonAdjustConfigInfo.createMapInfo(0, 1, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveAdjustInfo(adjustInfo);
    }

    /**
     * The balance, call-duration and SMS adjust fields are only read here, each through the slot
     * manager's readAdjustField.
     */
    public static String getBalanceAdjustCode(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.BALANCE_ADJUST_CODE);
    }

    public static String getBalanceAdjustNumber(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.BALANCE_ADJUST_NUMBER);
    }

    public static String getCalldurAdjustNumber(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.CALLDUR_ADJUST_NUMBER);
    }

    public static String getCalldurAdjustCode(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.CALLDUR_ADJUST_CODE);
    }

    public static String getSmsAdjustCode(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.SMS_ADJUST_CODE);
    }

    public static String getSmsAdjustNumber(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readAdjustField(IAdjustConfigInfo.AdjustInfoFields.SMS_ADJUST_NUMBER);
    }

    public static boolean isTrafficAbnormalPromptEnabled() {
        // A plain key shared by all slots. It reads true when never written, so the prompt counts
        // as on until it is turned off.
        return TrafficPreferences.getInstance().getBoolean(
                "traffic_switcher_traffic_abnormal_prompt",
                true);
    }

    public static void setTrafficAbnormalPromptEnabled(boolean enabled) {
        TrafficPreferences.getInstance().setBoolean(
                "traffic_switcher_traffic_abnormal_prompt",
                enabled);
    }

    /**
     * Stores the ICCID returned by SimInfoFacade.getSimIccId under the same key that
     * resetDiffPopImsi empties.
     */
    public static void saveDiffPopImsi(Context ctx, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("iccid_diff_pop_imsi", slot),
                SimInfoFacade.getSimIccId(ctx, slot));
    }

    /**
     * Same key and same contains check as hasTrafficUsedWarnNext. Any stored value, even 0, counts
     * as set.
     */
    public static boolean isTrafficUsedWarnNextSet(int slot) {
        return TrafficPreferences.getInstance().contains(
                QuotaKeys.buildSimKey("traffic_used_warn_next", slot));
    }

    public static boolean hasTrafficUsedWarnNext(int slot) {
        return TrafficPreferences.getInstance().contains(
                QuotaKeys.buildSimKey("traffic_used_warn_next", slot));
    }

    public static void setTrafficUsedWarnNext(int traffic, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("traffic_used_warn_next", slot),
                traffic);
    }

    /**
     * Same key and default handling as readTrafficUsedWarnNext; the caller's defaultTraffic is
     * returned when the key is absent.
     */
    public static int getTrafficUsedWarnNext(int slot, int defaultTraffic) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("traffic_used_warn_next", slot),
                defaultTraffic);
    }

    public static int readTrafficUsedWarnNext(int slot, int defaultTraffic) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("traffic_used_warn_next", slot),
                defaultTraffic);
    }

    public static void setTrafficUsedWarnUpdate(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("traffic_used_warn_update", slot),
                val);
    }

    /**
     * Defaults to true when never written, so a fresh slot counts as updated.
     * readTrafficUsedWarnUpdated reads the same key with the same default, and
     * setTrafficUsedWarnUpdateFlag writes what setTrafficUsedWarnUpdate writes.
     */
    public static boolean isTrafficUsedWarnUpdated(int slot) {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("traffic_used_warn_update", slot),
                true);
    }

    public static void setTrafficUsedWarnUpdateFlag(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("traffic_used_warn_update", slot),
                val);
    }

    public static boolean readTrafficUsedWarnUpdated(int slot) {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("traffic_used_warn_update", slot),
                true);
    }

    public static int getClearDate(Context ctx, int slot) {
        String clearDate = null;
        SimOwnershipManager manager = SimOwnershipManagerFactory.getInstance().getManager(ctx, slot);

        if (manager != null) {
            // A null manager leaves clearDate null, which the empty check below turns into "1".
            clearDate = manager.readOperatorField(IOperatorInfo.OperatorInfoFields.ClearDate);
        }

        if (TextUtils.isEmpty(clearDate)) {
            clearDate = "1";
        }

        int clearDateInt = 1;
        // Any value that fails to parse keeps 1: "abc" and " 5" (leading space) both give 1, while
        // "15" gives 15. No range check is made, so "0" or "40" come back as they are.
        try {
            clearDateInt = Integer.parseInt(clearDate);
        } catch (Exception ignored) {
        }
        return clearDateInt;
    }

    /**
     * slot picks the manager. slotForWriting goes into createMapInfo's second argument, the
     * position that the other writers fill with 0 or 1.
     */
    public static void setClearDate(Context ctx, String clearDate, int slot, int slotForWriting) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.ClearDate, clearDate);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, slotForWriting, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(ctx, slot)
                .saveOperatorInfo(operatorInfo);
    }

    /**
     * The getSim* readers pass 1 to readOperatorFieldFrom, and their matching setSim* writers save
     * with type 1, so these pairs share one source.
     */
    public static String getSimProvince(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.Province, 1);
    }

    public static void setSimProvince(Context context, String value, int slot) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.Province, value);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, 1, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveOperatorInfo(operatorInfo);
    }

    public static String getSimCity(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.City, 1);
    }

    public static void setSimCity(Context context, String value, int slot) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.City, value);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, 1, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveOperatorInfo(operatorInfo);
    }

    public static String getSimOperator(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.Operator, 1);
    }

    public static void setSimOperator(Context context, String value, int slot) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.Operator, value);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, 1, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveOperatorInfo(operatorInfo);
    }

    public static String getSimCategory(Context context, int slot) {
        return SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .readOperatorFieldFrom(IOperatorInfo.OperatorInfoFields.Category, 1);
    }

    public static void setSimCategory(Context context, String value, int slot) {
        HashMap fields = new HashMap();
        fields.put(IOperatorInfo.OperatorInfoFields.Category, value);
        IOperatorInfo operatorInfo = JsonOperatorInfo.createMapInfo(0, 1, fields);
        SimOwnershipManagerFactory.getInstance()
                .getManager(context, slot)
                .saveOperatorInfo(operatorInfo);
    }

    /**
     * Stored as given, per slot; null is passed straight through to setString.
     */
    public static void setRecentAdjustTrafficId(String recent, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("recent_adjust_traffic_id", slot),
                recent);
    }

    /**
     * A plain key shared by all slots, defaulting to 0 when never written.
     */
    public static void setTrafficCloseNetState(int state) {
        TrafficPreferences.getInstance().setInt(
                "traffic_close_net_state",
                state);
    }

    public static int getTrafficCloseNetState() {
        return TrafficPreferences.getInstance().getInt(
                "traffic_close_net_state",
                0);
    }

    public static void setTrafficAdjustSendSmsFail(boolean response, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("traffic_adjust_send_sms_fail", slot),
                response);
    }

    public static boolean isTrafficAdjustSendSmsFail(int slot) {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("traffic_adjust_send_sms_fail", slot),
                false);
    }

    /**
     * The time is written only when the key is absent, so the first call's time is kept and later
     * calls change nothing. It is stored as a decimal string of epoch milliseconds.
     */
    public static void recordUploadLastMonthTime() {
        TrafficPreferences pref = TrafficPreferences.getInstance();
        String lastMonthTimeKey = "traffic_upload_last_month_time";
        if (!pref.contains(lastMonthTimeKey)) {
            pref.setString(lastMonthTimeKey, String.valueOf(System.currentTimeMillis()));
        }
    }

    public static float getTrafficPeak() {
        return TrafficPreferences.getInstance().getFloat(
                "traffic_peak_traffic",
                0F);
    }

    /**
     * The double is narrowed to float, so values needing more than about seven significant digits
     * lose precision; setTrafficTodayPeak does the same.
     */
    public static void setTrafficPeak(double traffic) {
        TrafficPreferences.getInstance().setFloat(
                "traffic_peak_traffic",
                (float) traffic);
    }

    public static float getTrafficTodayPeak() {
        return TrafficPreferences.getInstance().getFloat(
                "traffic_today_peak_traffic",
                0F);
    }

    public static void setTrafficTodayPeak(double traffic) {
        TrafficPreferences.getInstance().setFloat(
                "traffic_today_peak_traffic",
                (float) traffic);
    }

    /**
     * NEGATIVE_INFINITY as the default lets callers tell a never-stored balance from a real
     * balance of 0.
     */
    public static float getNetCallFeeBalance(int slot) {
        return TrafficPreferences.getInstance().getFloat(
                QuotaKeys.buildSimKey("net_call_fee_balance", slot),
                Float.NEGATIVE_INFINITY);
    }

    public static void setNetCallFeeBalance(float val, int slot) {
        TrafficPreferences.getInstance().setFloat(
                QuotaKeys.buildSimKey("net_call_fee_balance", slot),
                val);
    }

    public static void setNetCallMinBalance(long val, int slot) {
        TrafficPreferences.getInstance().setLong(
                QuotaKeys.buildSimKey("net_call_min_balance", slot),
                val);
    }

    public static void setNetSmsNumBalance(long val, int slot) {
        TrafficPreferences.getInstance().setLong(
                QuotaKeys.buildSimKey("net_sms_num_balance", slot),
                val);
    }

    /**
     * The caller supplies the default, so the answer for a slot with nothing stored depends on the
     * call site.
     */
    public static boolean isNetAdjustTotalAuto(int slot, boolean val) {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("net_adjust_total_auto", slot),
                val);
    }

    public static void setNetAdjustTotal(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("net_adjust_total", slot),
                val);
    }

    public static void setNetAdjustTotalFree(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("net_adjust_total_free", slot),
                val);
    }

    public static void setNetAdjustTotalType(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("net_adjust_total_type", slot),
                val);
    }

    /**
     * Keys are built the same way as in the named accessors. A caller passing "api_query_type"
     * therefore reads and writes the same entry as getApiQueryType and setApiQueryType.
     */
    public static void setKeyedInt(String key, int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey(key, slot),
                val);
    }

    public static int getKeyedInt(String key, int defaultValue, int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey(key, slot),
                defaultValue);
    }

    public static void setApiQueryType(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("api_query_type", slot),
                val);
    }

    public static int getApiQueryType(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("api_query_type", slot),
                0);
    }

    public static void setApiOrderAddress(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("api_order_address", slot),
                val);
    }

    public static int getApiOrderAddress(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("api_order_address", slot),
                0);
    }

    public static void setApiValidateNumber(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("api_validate_number", slot),
                val);
    }

    /**
     * Returns null when never written. checkAdjustMatch treats null and blank values the same.
     */
    public static String getApiValidateNumber(int slot) {
        return TrafficPreferences.getInstance().getString(
                QuotaKeys.buildSimKey("api_validate_number", slot),
                null);
    }

    public static void setApiVcode(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("api_vcode", slot),
                val);
    }

    public static int getApiVcode(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("api_vcode", slot),
                0);
    }

    public static void setApiBrand(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("api_brand", slot),
                val);
    }

    public static void setKeyBrandCheck(int slot, int val) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("key_brand_check", slot),
                val);
    }

    public static int getKeyBrandCheck(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("key_brand_check", slot),
                0);
    }

    public static void setApiClearDate(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("api_cleardate", slot),
                val);
    }

    public static int getApiClearDate(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("api_cleardate", slot),
                0);
    }

    public static void setKeyCleardateCheck(int slot, int val) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("key_cleardate_check", slot),
                val);
    }

    public static int getKeyCleardateCheck(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("key_cleardate_check", slot),
                0);
    }

    public static void setKeyShopRemind(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("key_shop_remind", slot),
                val);
    }

    public static void setKeyDiscountShopRemind(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("key_discount_shop_remind", slot),
                val);
    }

    public static void setKeyShopBanner(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("key_shop_banner", slot),
                val);
    }

    public static String getKeyShopBanner(int slot) {
        return TrafficPreferences.getInstance().getString(
                QuotaKeys.buildSimKey("key_shop_banner", slot),
                null);
    }

    public static void setKeyShopBannerUrl(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("key_shop_banner_url", slot),
                val);
    }

    public static void setKeyShopActUrl(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("key_shop_act_url", slot),
                val);
    }

    public static String getKeyShopActUrl(int slot) {
        return TrafficPreferences.getInstance().getString(
                QuotaKeys.buildSimKey("key_shop_act_url", slot),
                null);
    }

    public static void setKeyShopActText(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("key_shop_act_text", slot),
                val);
    }

    public static String getKeyShopActText(int slot) {
        return TrafficPreferences.getInstance().getString(
                QuotaKeys.buildSimKey("key_shop_act_text", slot),
                null);
    }

    public static void setKeyShopVersion(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("key_shop_version", slot),
                val);
    }

    public static void setKeyShopBannerChange(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("key_shop_banner_change", slot),
                val);
    }

    public static boolean isVpnMasterPackage(Context context) {
        return "com.qihoo.vpnmaster".equals(context.getPackageName());
    }

    public static void setKeyAdjustSupportApi(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("key_adjust_support_api", slot),
                val);
    }

    /**
     * The boolean default becomes 1 or 0, and only a stored value of exactly 1 yields true. A
     * stored 2, for example, gives false.
     */
    public static boolean isApiValueEnabled(int slot, boolean default_value) {
        int value = getKeyGetApiValue(slot, default_value ? 1 : 0);
        return value == 1;
    }

    public static void setKeyGetApiValue(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("key_get_api_value", slot),
                val);
    }

    public static int getKeyGetApiValue(int slot, int defaultValue) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("key_get_api_value", slot),
                defaultValue);
    }

    /**
     * Only adjustFor 1 and 2 can give true; every other value returns false. Mode 2 compares the
     * stored validate number with the slot's IMSI, and mode 1 only needs the slot to report a
     * non-empty ICCID.
     */
    public static boolean checkAdjustMatch(Context context, int slot, int adjustFor) {
        boolean checkResult = false;

        if (adjustFor == 2) {
            String result = getApiValidateNumber(slot);
            if (result != null && !result.trim().equals("")) {
                // stored as "<first part>|<number>"; the part after '|' is compared with the SIM's identity
                int idx = result.indexOf("|");
                // Splits at the first '|'. "a|b|c" gives "a" and "b|c", "|b" fails because the
                // first part is blank, and a value with no '|' is never a match.
                if (idx != -1) {
                    String phoneNo = result.substring(0, idx);
                    String phoneNoForTest = result.substring(idx + 1, result.length());
                    String simIdentity = SimInfoFacade.getImsi(context, slot);
                    if (phoneNo != null
                            && !phoneNo.trim().equals("")
                            && phoneNoForTest != null
                            && !phoneNoForTest.trim().equals("")
                            && (adjustFor == 1 || adjustFor == 2)) {
                        // equals returns false when getImsi yields null, so a slot without an IMSI
                        // never matches.
                        if (phoneNoForTest.equals(simIdentity)) {
                            checkResult = true;
                        }
                    }
                }
            }
        }

        // A separate check; since adjustFor holds one value, at most one of the two branches runs.
        if (adjustFor == 1) {
            String simSerialNumber = SimInfoFacade.getSimIccId(context, slot);
            if (!TextUtils.isEmpty(simSerialNumber)) {
                checkResult = true;
            }
        }
        return checkResult;
    }

    public static void setKeyAdjustSwitch(int val, int slot) {
        TrafficPreferences.getInstance().setInt(
                QuotaKeys.buildSimKey("key_adjust_switch", slot),
                val);
    }

    public static int getKeyAdjustSwitch(int slot) {
        return TrafficPreferences.getInstance().getInt(
                QuotaKeys.buildSimKey("key_adjust_switch", slot),
                0);
    }

    public static void setBalanceOverQuotaRemind(boolean val, int slot) {
        TrafficPreferences.getInstance().setBoolean(
                QuotaKeys.buildSimKey("key_balance_over_quota_remind", slot),
                val);
    }

    /**
     * Defaults to true, so the over-quota reminder counts as on for a slot where it was never
     * written.
     */
    public static boolean isBalanceOverQuotaRemind(int slot) {
        return TrafficPreferences.getInstance().getBoolean(
                QuotaKeys.buildSimKey("key_balance_over_quota_remind", slot),
                true);
    }

    public static void setBalanceOverQuota(String val, int slot) {
        TrafficPreferences.getInstance().setString(
                QuotaKeys.buildSimKey("key_balance_over_quota", slot),
                val);
    }

    public static String getBalanceOverQuota(int slot) {
        return TrafficPreferences.getInstance().getString(
                QuotaKeys.buildSimKey("key_balance_over_quota", slot),
                null);
    }

    /**
     * A shorthand for TrafficPreferences.getInstance(), used by the accessors below.
     */
    private static TrafficPreferences prefs() {
        return TrafficPreferences.getInstance();
    }

    /** The query SMS's answer text kept for the balance notice (null when handled). */
    public static String getBalanceText(int slot) {
        return prefs().getString(QuotaKeys.buildSimKey("net_balance_text", slot), null);
    }

    public static void setBalanceText(String text, int slot) {
        prefs().setString(QuotaKeys.buildSimKey("net_balance_text", slot), text);
    }

    public static boolean hasBalanceResult(int slot) {
        // Only null counts as no result, so an empty stored string still counts as a result.
        return getBalanceText(slot) != null;
    }

    /** The state of the order SMS sent from the order page (0 none). */
    public static int getOrderSmsState() {
        // A plain key, so there is one state for all slots, defaulting to 0.
        return prefs().getInt("traffic_order_sms_state", 0);
    }

    public static void setOrderSmsState(int state) {
        prefs().setInt("traffic_order_sms_state", state);
    }

    public static boolean isOrderActivityPending(int slot) {
        return prefs().getBoolean(QuotaKeys.buildSimKey("traffic_order_activity_pending", slot), false);
    }

    public static void setOrderActivityPending(boolean val, int slot) {
        prefs().setBoolean(QuotaKeys.buildSimKey("traffic_order_activity_pending", slot), val);
    }

    public static boolean isOrderSmsSent(int slot) {
        return prefs().getBoolean(QuotaKeys.buildSimKey("traffic_order_sms_sent", slot), false);
    }

    public static void setOrderSmsSent(boolean val, int slot) {
        prefs().setBoolean(QuotaKeys.buildSimKey("traffic_order_sms_sent", slot), val);
    }

    /** Whether the daily query SMS goes out on its own (on by default once an adjust code is known). */
    public static boolean isAutoQueryEnabled(Context context, int slot) {
        // The default is computed at call time from the slot's adjust code. Until a value is
        // stored, the answer follows whether an adjust code exists.
        return prefs().getBoolean(QuotaKeys.buildSimKey("net_auto_query", slot),
                !TextUtils.isEmpty(getAdjustCode(context, slot)));
    }

    /** The spread, in ms, taken off the next automatic query time. */
    public static long getAutoSmsOffset() {
        // A plain key shared by all slots, defaulting to 0 ms.
        return prefs().getLong("net_auto_sms_offset", 0L);
    }

    public static boolean isDiscountWarnEnabled(int slot) {
        return prefs().getBoolean(QuotaKeys.buildSimKey("net_discount_warn", slot), true);
    }

    /** True until the service has set the first-run defaults (initSettings). */
    public static boolean isInitializing(Context context) {
        // The context is not used. The answer depends only on the flag that initSettings sets.
        return !prefs().getBoolean("net_settings_inited", false);
    }

    public static void initSettings() {
        // The flag is written only after initDefaultQuotas returns. If that call throws, the flag
        // stays false and the next call tries again.
        if (!prefs().getBoolean("net_settings_inited", false)) {
            GprsQuotaManager.initDefaultQuotas();
            prefs().setBoolean("net_settings_inited", true);
        }
    }

    public static int getResendTimes(int slot) {
        // Defaults to 0, so a slot with no stored count reads as no resends yet.
        return prefs().getInt(QuotaKeys.buildSimKey("net_query_resend_times", slot), 0);
    }

    public static void setResendTimes(int slot, int times) {
        prefs().setInt(QuotaKeys.buildSimKey("net_query_resend_times", slot), times);
    }

    /**
     * These setters write per-slot values only; their keys are built the same way as every other
     * per-slot key here.
     */
    public static void setQueryCorrected(boolean val, int slot) {
        prefs().setBoolean(QuotaKeys.buildSimKey("net_query_corrected", slot), val);
    }

    public static void setQueryState(int state, int slot) {
        prefs().setInt(QuotaKeys.buildSimKey("net_query_state", slot), state);
    }

    public static void setOperatorCode(String code, int slot) {
        prefs().setString(QuotaKeys.buildSimKey("net_operator_code", slot), code);
    }

    public static void setRegionCode(String code, int slot) {
        prefs().setString(QuotaKeys.buildSimKey("net_region_code", slot), code);
    }
}
