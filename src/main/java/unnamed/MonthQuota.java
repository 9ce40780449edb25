/*
 * Keeps a per-slot monthly discount quota. Reads return -1 when none is stored, and saving writes
 * the value both to the preference and to the traffic database.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;

public class MonthQuota extends DiscountBase {

    public static void setDiscountEnabled(boolean enable, int slot) {

    }

    public static int getQuota(int slot) {
        return TrafficPreferences.getInstance().getInt(QuotaKeys.buildSimKey("net_discount_month_quota", slot), -1);
    }

    public static void saveQuota(Context context, int quota, int slot) {
        TrafficPreferences.getInstance().setInt(QuotaKeys.buildSimKey("net_discount_month_quota", slot), quota);
        NetTrafficDbInstance.getDbInstance(context).saveQuotaForMonth(quota, 2, slot);
    }

}
