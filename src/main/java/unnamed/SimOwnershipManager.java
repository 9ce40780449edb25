/*
 * Stores and reads per-slot operator and adjust settings in TrafficPreferences, each field under
 * two keys built by buildKey: a default (source 0) and a user (source 1) variant.
 * readOperatorField and readAdjustField prefer the user key and fall back to the default one. The
 * save methods first compare against stored values, then write only the fields the given object
 * has, under the key for that object's source. A boolean sim_ownership_states flag per slot marks
 * activation: tryActivate sets it once the stored data is complete, and the clear*Data methods
 * reset it. Static helpers derive a status from stored query codes and compare old and new
 * operator info to detect a SIM change.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.nettraffic.simsetting.IAPIQueryConfigInfo;
import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo;
import com.qihoo.nettraffic.simsetting.IAdjustConfigInfo.AdjustInfoFields;
import com.qihoo.nettraffic.simsetting.IOperatorInfo;
import com.qihoo.nettraffic.simsetting.IOperatorInfo.OperatorInfoFields;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

public class SimOwnershipManager {

    // source 0: default values, source 1: user-set values stored under a "usr_" prefix
    private static final String buildKey(int source, String name, int slot) {
        // For name n and slot s, source 0 gives QuotaKeys.buildSimKey(n, s) and source 1 that same
        // key with "usr_" prepended; any other source throws, so passing -1 from getFieldSource
        // back into a load or save method fails.
        if (source == 0)
            return QuotaKeys.buildSimKey(name, slot);
        else if (source == 1)
            return "usr_" + QuotaKeys.buildSimKey(name, slot);
        throw new IllegalArgumentException("invalid source");
    }

    public SimOwnershipManager(Context context, int simslot) {
        this.simSlot = simslot;
        this.context = context;
    }

    /**
     * An already activated slot returns true without rechecking; otherwise the flag is set only if
     * the full adjust check or, failing that, the fallback check passes, and the result reports
     * whether it was set.
     */
    public boolean tryActivate() {
        boolean activated = true;
        if (!isActivated(simSlot)) {
            if (isAdjustReady(simSlot)) {
                setActivated(simSlot);
            } else if (isFallbackReady(simSlot)) {
                setActivated(simSlot);
            } else {
                activated = false;
            }
        }
        return activated;
    }

    /**
     * Sets the flag with no completeness checks at all.
     */
    public void activate() {
        setActivated(simSlot);
    }

    /**
     * Both default and user copies of each operator key are removed for this slot, then activation
     * is reset so the next tryActivate must pass its checks again.
     */
    public void clearOperatorData() {
        TrafficPreferences preferences = TrafficPreferences.getInstance();
        for (String k : (Collection<String>) IOperatorInfo.operatorKeyMap.values()) {
            preferences.remove(buildKey(0, k, simSlot));
            preferences.remove(buildKey(1, k, simSlot));
        }
        String usersimset_states = QuotaKeys.buildSimKey("sim_ownership_states", simSlot);
        TrafficPreferences.getInstance().setBoolean(usersimset_states, false);
    }

    /**
     * Acts only for user-sourced info (source 1) that carries at least one non-empty field other
     * than ClearDate; then every user adjust key for this slot is removed, so readAdjustField
     * falls back to the default values, which stay untouched.
     */
    public void clearUserAdjust(IOperatorInfo si) {
        if (si.getSource() == 1) {
            boolean hasOtherField = false;
            for (OperatorInfoFields info : (Set<OperatorInfoFields>) IOperatorInfo.operatorKeyMap.keySet()) {
                if (info.ordinal() != OperatorInfoFields.ClearDate.ordinal()) {
                    // hasValue is checked together with emptiness because map-backed info reports
                    // present for fields stored as null or "".
                    if (si.hasValue(info.ordinal()) && !TextUtils.isEmpty(si.getOperatorValue(info.ordinal()))) {
                        hasOtherField = true;
                    }
                }
            }
            if (hasOtherField) {
                TrafficPreferences preferences = TrafficPreferences.getInstance();
                for (String k : (Collection<String>) IAdjustConfigInfo.adjustKeyMap.values()) {
                    preferences.remove(buildKey(1, k, simSlot));
                }
            }
        }
    }

    public void clearAdjustData() {
        TrafficPreferences preferences = TrafficPreferences.getInstance();
        for (String k : (Collection<String>) IAdjustConfigInfo.adjustKeyMap.values()) {
            preferences.remove(buildKey(0, k, simSlot));
            preferences.remove(buildKey(1, k, simSlot));
        }
        String usersimset_states = QuotaKeys.buildSimKey("sim_ownership_states", simSlot);
        TrafficPreferences.getInstance().setBoolean(usersimset_states, false);
    }

    public void clearApiQueryData() {
        TrafficPreferences preferences = TrafficPreferences.getInstance();
        for (String k : (Collection<String>) IAPIQueryConfigInfo.queryKeyMap.values()) {
            preferences.remove(buildKey(0, k, simSlot));
            preferences.remove(buildKey(1, k, simSlot));
        }
        String usersimset_states = QuotaKeys.buildSimKey("sim_ownership_states", simSlot);
        TrafficPreferences.getInstance().setBoolean(usersimset_states, false);
    }

    /**
     * Each of the three calls resets the activation flag, so it ends false whatever the order.
     */
    public void clearAll() {
        clearAdjustData();
        clearApiQueryData();
        clearOperatorData();
    }

    /**
     * Reads only keys of the given source, with no fallback; every field is put, missing ones as
     * null, and the source must be 0 or 1 or buildKey throws.
     */
    public IOperatorInfo loadOperatorInfo(int source) {
        HashMap<OperatorInfoFields, String> hashMap = new HashMap<OperatorInfoFields, String>();
        for (OperatorInfoFields fields : (Set<OperatorInfoFields>) IOperatorInfo.operatorKeyMap
                .keySet()) {
            String v = readOperatorFieldFrom(fields, source);
            hashMap.put(fields, v);
        }
        return JsonOperatorInfo.createMapInfo(0, source, hashMap);
    }

    /**
     * Same as loadOperatorInfo for adjust fields, except that unset fields come back as the text
     * "NULL" from readAdjustFieldFrom.
     */
    public IAdjustConfigInfo loadAdjustInfo(int source) {
        HashMap<AdjustInfoFields, String> hashMap = new HashMap<AdjustInfoFields, String>();
        for (AdjustInfoFields af : (Set<AdjustInfoFields>) IAdjustConfigInfo.adjustKeyMap.keySet()) {
            String v = readAdjustFieldFrom(af, source);
            hashMap.put(af, v);
        }
        return JsonAdjustConfigInfo.createMapInfo(0, source, hashMap);
    }

    public String readAdjustFieldFrom(AdjustInfoFields info, int source) {
        String k = (String) IAdjustConfigInfo.adjustKeyMap.get(info);
        // The default is the non-empty string "NULL", not null, so an unset field read this way
        // passes TextUtils.isEmpty checks.
        return TrafficPreferences.getInstance().getString(buildKey(source, k, simSlot), "NULL");
    }

    public String readOperatorFieldFrom(OperatorInfoFields info, int source) {
        String k = (String) IOperatorInfo.operatorKeyMap.get(info);
        return TrafficPreferences.getInstance().getString(buildKey(source, k, simSlot), null);
    }

    /**
     * A non-empty user value wins; an empty or missing one falls back to whatever the default key
     * holds, which may itself be null or "".
     */
    public String readOperatorField(OperatorInfoFields info) {
        String k = (String) IOperatorInfo.operatorKeyMap.get(info);
        String uk = buildKey(1, k, simSlot);
        TrafficPreferences preferences = TrafficPreferences.getInstance();
        String v = preferences.getString(uk, null);
        if (TextUtils.isEmpty(v)) {
            uk = buildKey(0, k, simSlot);
            v = preferences.getString(uk, null);
        }
        return v;
    }

    /**
     * Same user-then-default lookup as readOperatorField, for adjust keys; unlike
     * readAdjustFieldFrom, an unset value here is null.
     */
    public String readAdjustField(AdjustInfoFields info) {
        String k = (String) IAdjustConfigInfo.adjustKeyMap.get(info);
        String uk = buildKey(1, k, simSlot);
        TrafficPreferences preferences = TrafficPreferences.getInstance();
        String v = preferences.getString(uk, null);
        if (TextUtils.isEmpty(v)) {
            uk = buildKey(0, k, simSlot);
            v = preferences.getString(uk, null);
        }
        return v;
    }

    /**
     * Returns 1 when the user key is non-empty, 0 when only the default key is, and -1 when
     * neither is; for example, user "" and default "X" gives 0.
     */
    public int getFieldSource(OperatorInfoFields fields) {
        TrafficPreferences preferences = TrafficPreferences.getInstance();
        String k = (String) IOperatorInfo.operatorKeyMap.get(fields);
        String uk = buildKey(1, k, simSlot);
        if (!TextUtils.isEmpty(preferences.getString(uk, null))) {
            return 1;
        }
        uk = buildKey(0, k, simSlot);
        if (!TextUtils.isEmpty(preferences.getString(uk, null))) {
            return 0;
        }
        return -1;
    }

    /**
     * The comparison uses stored user-source values; when they differ, each field si holds is
     * written under its source's key and then clearUserAdjust runs. The result is 0 on both paths.
     */
    public int saveOperatorInfo(IOperatorInfo si) {
        if (isOperatorChanged(si)) {
            TrafficPreferences preferences = TrafficPreferences.getInstance();
            for (OperatorInfoFields fields : (Set<OperatorInfoFields>) IOperatorInfo.operatorKeyMap
                    .keySet()) {
                if (si.hasValue(fields.ordinal())) {
                    // The key follows si.getSource(), so info from JSON (source 0) writes default
                    // keys and user info writes "usr_" keys.
                    String uk = buildKey(si.getSource(), (String) IOperatorInfo.operatorKeyMap.get(fields),
                            simSlot);
                    preferences.setString(uk, si.getOperatorValue(fields.ordinal()));
                }
            }
            clearUserAdjust(si);
            return 0;
        }
        return 0;
    }

    /**
     * The comparison uses stored default-source values; when they differ, each field that
     * hasAdjust reports is written under the key for ca's source.
     */
    public void saveAdjustInfo(IAdjustConfigInfo ca) {
        if (isAdjustChanged(ca)) {
            TrafficPreferences preferences = TrafficPreferences.getInstance();
            for (AdjustInfoFields af : (Set<AdjustInfoFields>) IAdjustConfigInfo.adjustKeyMap
                    .keySet()) {
                if (ca.hasAdjust(af.ordinal())) {
                    String uk = buildKey(ca.getSource(),
                            (String) IAdjustConfigInfo.adjustKeyMap.get(af), simSlot);
                    preferences.setString(uk, ca.getAdjustValue(af.ordinal()));
                }
            }
        }
    }

    /**
     * Only user-source values are loaded, so stored defaults take no part in this comparison.
     */
    public boolean isOperatorChanged(IOperatorInfo si) {
        IOperatorInfo usi = loadOperatorInfo(1);
        return !IOperatorInfo.isSameOperator(si, usi);
    }

    /**
     * Only default-source values are loaded, so stored user values take no part in this
     * comparison.
     */
    public boolean isAdjustChanged(IAdjustConfigInfo ca) {
        IAdjustConfigInfo uca = loadAdjustInfo(0);
        return !IAdjustConfigInfo.isSameAdjust(ca, uca);
    }

    /**
     * Unset flags read as false, so a slot counts as inactive until setActivated, tryActivate or
     * applyStatus sets it.
     */
    protected static boolean isActivated(int slot) {
        String usersimset_states = QuotaKeys.buildSimKey("sim_ownership_states", slot);
        return TrafficPreferences.getInstance().getBoolean(usersimset_states, false);
    }

    protected static void setActivated(int slot) {
        String usersimset_states = QuotaKeys.buildSimKey("sim_ownership_states", slot);
        TrafficPreferences.getInstance().setBoolean(usersimset_states, true);
    }

    protected static String getQueryTrafficCode(int slot) {
        String key = QuotaKeys.buildSimKey("query_traffic_code", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryTrafficNumber(int slot) {
        String key = QuotaKeys.buildSimKey("query_traffic_number", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryVasCode(int slot) {
        String key = QuotaKeys.buildSimKey("query_vas_code", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryVasNumber(int slot) {
        String key = QuotaKeys.buildSimKey("query_vas_number", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryBalanceCode(int slot) {
        String key = QuotaKeys.buildSimKey("query_balance_code", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryBalanceNumber(int slot) {
        String key = QuotaKeys.buildSimKey("query_balance_number", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryCallDurationCode(int slot) {
        String key = QuotaKeys.buildSimKey("query_call_duration_code", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQueryCallDurationNumber(int slot) {
        String key = QuotaKeys.buildSimKey("query_call_duration_number", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQuerySmsCountCode(int slot) {
        String key = QuotaKeys.buildSimKey("query_sms_count_code", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    protected static String getQuerySmsCountNumber(int slot) {
        String key = QuotaKeys.buildSimKey("query_sms_count_number", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    /**
     * Status is 5 when the API value setting is enabled for the slot; otherwise 4 when any of the
     * ten stored query code and number keys is empty or missing, else 1. applyStatus then
     * activates the slot for 1 and 5 and leaves the flag as it is for 4.
     */
    public static int determineOwnershipStatus(int slot) {
        int status;
        if (TrafficSettings.isApiValueEnabled(slot, false)) {
            status = 5;
        } else {
            String tcode = getQueryTrafficCode(slot);
            String tnumber = getQueryTrafficNumber(slot);
            String vasCode = getQueryVasCode(slot);
            String vasNumber = getQueryVasNumber(slot);
            String bcode = getQueryBalanceCode(slot);
            String bnumber = getQueryBalanceNumber(slot);
            String minCode = getQueryCallDurationCode(slot);
            String minNumber = getQueryCallDurationNumber(slot);
            String scode = getQuerySmsCountCode(slot);
            String snumber = getQuerySmsCountNumber(slot);
            // For example, every query key set except query_sms_count_number gives 4.
            if (TextUtils.isEmpty(tcode) || TextUtils.isEmpty(tnumber) || TextUtils.isEmpty(vasCode)
                    || TextUtils.isEmpty(vasNumber) || TextUtils.isEmpty(bcode) ||
                    TextUtils.isEmpty(bnumber) || TextUtils.isEmpty(minCode)
                    || TextUtils.isEmpty(minNumber) || TextUtils.isEmpty(scode)
                    || TextUtils.isEmpty(snumber)) {
                status = 4;
            } else {
                status = 1;
            }
        }
        SimOwnershipManager.applyStatus(slot, status);
        return status;
    }

    /**
     * Only ever sets the flag: statuses 1, 2 and 5 activate the slot and every other value does
     * nothing; determineOwnershipStatus itself produces only 1, 4 or 5.
     */
    private static void applyStatus(int slot, int status) {
        switch (status) {
            case 1:
            case 2:
            case 5:
                setActivated(slot);
                break;
            default:
                break;
        }
    }

    /**
     * Every adjust field must be non-empty after the user-then-default lookup and operator data
     * must be complete; then an already activated slot passes, and otherwise
     * TrafficSettings.checkAdjustMatch decides for the slot's API query type.
     */
    private boolean isAdjustReady(int slot) {
        for (AdjustInfoFields field : (Set<AdjustInfoFields>) IAdjustConfigInfo.adjustKeyMap.keySet()) {
            if (TextUtils.isEmpty(readAdjustField(field))) {
                return false;
            }
        }
        if (!isOperatorComplete()) {
            return false;
        }
        if (isActivated(simSlot))
            return true;
        int apiQueryType = TrafficSettings.getApiQueryType(slot);
        if (TrafficSettings.checkAdjustMatch(context, slot, apiQueryType)) {
            return true;
        }
        return false;
    }

    /**
     * Needs no adjust values: an adjust switch equal to 1 plus complete operator data is enough.
     */
    private boolean isFallbackReady(int slot) {
        if (TrafficSettings.getKeyAdjustSwitch(slot) == 1) {
            if (isOperatorComplete()) {
                return true;
            }
        }
        return false;
    }

    /**
     * ClearDate is exempt; every other operator field must be non-empty after the
     * user-then-default lookup.
     */
    private boolean isOperatorComplete() {
        for (OperatorInfoFields ff : (Set<OperatorInfoFields>) IOperatorInfo.operatorKeyMap
                .keySet()) {
            if (!ff.equals(OperatorInfoFields.ClearDate)) {
                if (TextUtils.isEmpty(readOperatorField(ff)))
                    return false;
            }
        }
        return true;
    }

    /**
     * Operator, province and city are compared case-insensitively, and a difference counts only
     * when both the old and new values are non-empty. New province and city values first pass
     * through expandRegionName, so one specific short region name matches its stored long form.
     */
    public static boolean checkSimChanged(Context context, int slot, IOperatorInfo old_operatorInfo, IOperatorInfo operatorInfo) {
        boolean changed = false;
        String old_operator = old_operatorInfo.getOperatorValue(OperatorInfoFields.Operator.ordinal());
        String operator = operatorInfo.getOperatorValue(OperatorInfoFields.Operator.ordinal());
        // Empty strings become null here so the null tests at the end treat "" as absent.
        operator = operator == null ? null : (operator.equals("") ? null : operator);
        if (!TextUtils.isEmpty(operator)) {
            if (!TextUtils.isEmpty(old_operator)) {
                if (!old_operator.equalsIgnoreCase(operator)) {
                    changed = true;
                }
            }
        }

        String province = operatorInfo.getOperatorValue(OperatorInfoFields.Province.ordinal());
        province = province == null ? null : (
                province.equals("") ? null : province);
        String old_province = old_operatorInfo.getOperatorValue(OperatorInfoFields.Province.ordinal());
        if (!TextUtils.isEmpty(province)) {
            if (!TextUtils.isEmpty(old_province)) {
                if (!old_province.equalsIgnoreCase(expandRegionName(context, province))) {
                    changed = true;
                }
            }
        }
        String city = operatorInfo.getOperatorValue(OperatorInfoFields.City.ordinal());
        String old_city = old_operatorInfo.getOperatorValue(OperatorInfoFields.City.ordinal());
        city = city == null ? null : (city.equals("") ? null : city);
        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(old_city)) {
                if (!old_city.equalsIgnoreCase(expandRegionName(context, city))) {
                    // city changes only count for China Telecom
                    if ("\u4e2d\u56fd\u7535\u4fe1".equalsIgnoreCase(operator)) {
                        changed = true;
                    }
                }
            }
        }
        // Any change triggers saveDiffPopImsi, but the slot is recorded under iccid_diff_simid
        // only when the new info has an operator plus a province or city.
        if (changed) {
            if ((province != null || city != null)
                    && null != operator) {
                TrafficPreferences.getInstance().setInt("iccid_diff_simid", slot);
            }
            TrafficSettings.saveDiffPopImsi(context, slot);
        }
        return changed;
    }


    /**
     * Maps exactly one region name to a longer slash-joined form and returns every other input,
     * null included, unchanged.
     */
    public static String expandRegionName(Context context, String r) {

        if ("\u91cd\u5e86" != null && "\u91cd\u5e86".equals(r)) {
            return "\u91cd\u5e86/\u4e07\u5dde/\u6daa\u9675/\u9ed4\u6c5f";
        }
        return r;
    }

    /**
     * Inverse of expandRegionName: only that exact long form maps back to the short name.
     */
    public static String collapseRegionName(Context context, String r) {
        if ("\u91cd\u5e86/\u4e07\u5dde/\u6daa\u9675/\u9ed4\u6c5f" != null
                && "\u91cd\u5e86/\u4e07\u5dde/\u6daa\u9675/\u9ed4\u6c5f".equals(r)) {
            return "\u91cd\u5e86";
        }
        return r;
    }


    /**
     * Slot used in every per-instance key; fixed at construction.
     */
    private final int simSlot;
    private final Context context;

}
