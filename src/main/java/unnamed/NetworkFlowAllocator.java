/*
 * Routes one slot's traffic snapshots to two recorders: wifiBudget, keyed by the slot's first
 * group code, and mobileBudget, keyed by its second. During discount time a kind-1 card fills
 * mobileBudget up to the month quota and sends the overflow to wifiBudget. A kind-2 card sends
 * traffic scaled by the discount rate to wifiBudget. Otherwise everything goes to wifiBudget. Day
 * ticks and releaseAll reach both recorders.
 */
package unnamed;

import android.content.Context;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;

/**
 * 流量分配器。根据月度额度和当前流量快照，将流量在两个流量记录器之间分配。
 */
public class NetworkFlowAllocator implements DayChangeListener, TrafficSink {
    private WifiFlowBudget wifiBudget = null;
    private MobileFlowBudget mobileBudget = null;
    private final int slot;
    private final Context appContext;
    /**
     * Scratch buffer for the overflow pair, overwritten by computeSplit on each kind-1 discount
     * call.
     */
    private double[] pendingSplit = new double[2];

    public NetworkFlowAllocator(Context _ctx, TrafficDbHelper2 _db, int _slot) {
        this.slot = _slot;
        wifiBudget = new WifiFlowBudget(_ctx, _db, _slot);
        wifiBudget.loadState();
        this.appContext = _ctx.getApplicationContext();
        mobileBudget = new MobileFlowBudget(_ctx, _db, _slot);
        mobileBudget.loadState();
    }

    public void releaseAll() {
        wifiBudget.flush();
        mobileBudget.flush();
    }

    @Override
    public boolean addTraffic(double[] snapshot) {
        boolean _ret = false;
        if (NetworkUtils.getCardKind(this.slot) == 1 && NetDiscountConfig.isInDiscountTime(this.slot)) {
            // An empty or non-positive snapshot skips the quota lookup and goes straight to
            // mobileBudget.
            if (snapshot[0] + snapshot[1] <= 0.0D) {
                _ret = mobileBudget.addTraffic(snapshot);
            } else {
                try {
                    // The month quota is multiplied by 1024 in float before being widened to
                    // double.
                    double _quotaBytes = 1.0F * NetDiscountConfig.getMonthQuota(this.slot) * 1024.0F;
                    int _clearDate = TrafficSettings.getClearDate(this.appContext, this.slot);
                    // Stored usage since the slot's clear date; computeSplit adds mobileBudget's
                    // cached rx and tx to it.
                    double _dbUsage = NetTrafficDbInstance.getDbInstance(this.appContext).getTrafficForCurrentCycle(
                            TrafficTypeUtils.toSecondGroupCode(this.slot), -1, _clearDate);
                    double _memRx = mobileBudget.getCachedRx();
                    double _memTx = mobileBudget.getCachedTx();
                    boolean _overQuota = computeSplit(_quotaBytes, _dbUsage, _memRx, _memTx, snapshot, this.pendingSplit);
                    // computeSplit zeroes the snapshot when no quota remains, and then nothing is
                    // added to mobileBudget.
                    if (snapshot[0] + snapshot[1] > 0.0D) {
                        _ret = mobileBudget.addTraffic(snapshot);
                        if (_overQuota) {
                            mobileBudget.flush();
                        }
                    }
                    if (this.pendingSplit[0] + this.pendingSplit[1] > 0.0D) {
                        _ret |= wifiBudget.addTraffic(this.pendingSplit);
                    }
                    // The discount period is updated with the over-quota flag after every split,
                    // and a set warned flag is cleared while under quota.
                    NetDiscountConfig.updateDiscountPeriod(this.appContext, this.slot, _overQuota);
                    if (!_overQuota && NetDiscountConfig.isWarned(this.appContext, this.slot)) {
                        NetDiscountConfig.setWarned(this.appContext, this.slot, false);
                    }
                } catch (Exception e) {
                    // Any exception in the quota path falls back to recording the snapshot in
                    // mobileBudget.
                    _ret = mobileBudget.addTraffic(snapshot);
                }
            }
        } else {
            if (NetworkUtils.getCardKind(this.slot) == 2 && NetDiscountConfig.isInDiscountTime(this.slot)) {
                float _rate = NetDiscountConfig.getDiscountRate();
                _ret = wifiBudget.allocateScaled(snapshot, _rate);
            } else {
                _ret = wifiBudget.addTraffic(snapshot);
            }
        }
        return _ret;
    }

    /**
     * Returns true once db usage plus cached and new traffic reach the quota. The remaining quota
     * is then split evenly into snapshot and the overflow into result. For example, quota 100, db
     * 90, cached 4 and new 10 give snapshot 3/3 and result 2/2.
     */
    private boolean computeSplit(double _quota, double _dbUsage, double _memRx, double _memTx, double[] _snapshot, double[] _result) {
        boolean _ret;
        if (_dbUsage + _memRx + _memTx + _snapshot[0] + _snapshot[1] < _quota) {
            _result[1] = 0.0D;
            _result[0] = 0.0D;
            _ret = false;
        } else {
            double _remaining = _quota - _dbUsage - _memRx - _memTx;
            double _total = _snapshot[0] + _snapshot[1];
            // With no quota left the whole snapshot moves to result; for example, quota 100, db
            // 98, cached 4 and new 3/2 give remaining -2, snapshot 0/0 and result 3/2.
            if (_remaining > 0) {
                // Remaining quota and overflow are each halved between rx and tx, whatever the
                // snapshot's own rx/tx ratio.
                _snapshot[0] = _remaining / 2.0D;
                _snapshot[1] = _remaining / 2.0D;
                _result[0] = (_total - _remaining) / 2.0D;
                _result[1] = (_total - _remaining) / 2.0D;
            } else {
                _result[0] = _snapshot[0];
                _result[1] = _snapshot[1];
                _snapshot[1] = 0.0D;
                _snapshot[0] = 0.0D;
            }
            _ret = true;
        }
        return _ret;
    }

    @Override
    public void onTick(int day) {
        wifiBudget.onTick(day);
        mobileBudget.onTick(day);
    }
}
