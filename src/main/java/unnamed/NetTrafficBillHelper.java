/*
 * Implements IAntiDeductBillHelper by forwarding each query to the traffic database, charge,
 * quota, discount and settings helpers, keeping only the context and a database handle. The handle
 * is fetched in the constructor. The two cycle-usage methods fetch it again when it is null; the
 * time-range queries do not. Usage totals are counted per slot from that slot's clear date.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.plugins.nettraffic.IAntiDeductBillHelper;

public class NetTrafficBillHelper implements IAntiDeductBillHelper {
    private final Context context;
    private TrafficDbHelper2 dbInstance;

    public NetTrafficBillHelper(Context context) {
        this.context = context;
        this.dbInstance = NetTrafficDbInstance.getDbInstance(this.context);
    }

    @Override
    public Cursor queryAppsTrafficByTime(long beginTime, long endTime) {
        return dbInstance.queryLockTrafficTotal(beginTime, endTime);
    }

    @Override
    public Cursor querySpecificAppTrafficByTime(final String pkgName, long beginTime, long endTime) {
        return dbInstance.queryLockTrafficByPkg(pkgName, beginTime, endTime);
    }

    @Override
    public float getChargeBalance(int slotId) {
        return ChargeUtil.getBalance(slotId);
    }

    @Override
    public boolean isHaveChargeBalance(int slotId) {
        // True for any finite or positive-infinite balance, because negative infinity and NaN both
        // fail the greater-than test.
        float balance = ChargeUtil.getBalance(slotId);
        return balance > Float.NEGATIVE_INFINITY;
    }

    @Override
    public long getTrafficQuota(int slotId) {
        return GprsQuotaManager.getMonthlyQuota(slotId);
    }

    @Override
    public long getFreeTimeTrafficQuota(int slotId) {
        return NetDiscountConfig.getMonthQuota(slotId);
    }

    @Override
    public double getTrafficUsed(int slotId) {
        if (dbInstance == null) {
            this.dbInstance = NetTrafficDbInstance.getDbInstance(context);
        }
        // The slot's clear date fixes where the current cycle starts. Here the first group code is
        // queried, while getFreeTrafficUsed queries the second group code for the same slot.
        int clearDate = TrafficSettings.getClearDate(context, slotId);
        return dbInstance.getTrafficForCurrentCycle(TrafficTypeUtils.toFirstGroupCode(slotId), -1, clearDate);
    }

    @Override
    public double getFreeTrafficUsed(int slotId) {
        if (dbInstance == null) {
            this.dbInstance = NetTrafficDbInstance.getDbInstance(context);
        }
        int clearDate = TrafficSettings.getClearDate(context, slotId);
        return dbInstance.getTrafficForCurrentCycle(TrafficTypeUtils.toSecondGroupCode(slotId), -1, clearDate);
    }

    @Override
    public boolean isDiscountFreeTime(int slotId) {

        // Both conditions must hold, and the network-type test short-circuits, so the discount
        // config is read only when that test passes.
        return (DualMainEntry.getPhoneCard(context, slotId).getNetworkType() ==
                1) &&
                NetDiscountConfig.shouldApplyDiscount(context, slotId);
    }

    @Override
    public boolean trafficPanelClickDo(int slotId) {

        return TrafficUtils.checkAndRequest(context,
                slotId);
    }
}
