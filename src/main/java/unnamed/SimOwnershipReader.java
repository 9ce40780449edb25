/*
 * Static reads of a SIM slot's stored province, city, operator and category strings from
 * TrafficPreferences. Each value sits under a slot-specific key built by QuotaKeys.buildSimKey,
 * and an unset value comes back as null.
 */
package unnamed;

public class SimOwnershipReader {
    /**
     * @return 根据sim位置取得所在省，
     * @params slot ：sim卡位置 0 or 1
     **/
    public static String getOwnershipProvince(int slot) {
        String key = QuotaKeys.buildSimKey("sim_ownership_province", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    /**
     * @return 根据sim位置取得所在城市，
     * @params slot ：sim卡位置 0 or 1
     **/
    public static String getOwnershipCity(int slot) {
        String ownerKey = QuotaKeys.buildSimKey("sim_ownership_city", slot);
        return TrafficPreferences.getInstance().getString(ownerKey, null);
    }

    /**
     * @return 根据sim位置取得所在运营商
     * @params slot ：sim卡位置 0 or 1
     **/
    public static String getOwnershipOperator(int slot) {
        String key = QuotaKeys.buildSimKey("sim_ownership_operator", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }

    /**
     * Uses the same per-slot key scheme and null default as the other getters.
     */
    public static String getOwnershipCategory(int slot) {
        String key = QuotaKeys.buildSimKey("sim_ownership_category", slot);
        return TrafficPreferences.getInstance().getString(key, null);
    }
}
