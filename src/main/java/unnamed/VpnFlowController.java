/*
 * Thin wrapper over a single VpnFlowBudget, loaded at construction, that passes snapshots, day
 * ticks and release requests (as a flush) straight to it.
 */
package unnamed;

import android.content.Context;

public class VpnFlowController implements DayChangeListener, TrafficSink {
    private VpnFlowBudget vpnBudget = null;

    public VpnFlowController(Context _ctx, TrafficDbHelper2 _dbHelper) {
        vpnBudget = new VpnFlowBudget(_ctx, _dbHelper);
        vpnBudget.loadState();
    }

    @Override
    public boolean addTraffic(double[] snapshot) {
        return vpnBudget.addTraffic(snapshot);
    }

    public void releaseAll() {
        vpnBudget.flush();
    }

    @Override
    public void onTick(int day) {
        vpnBudget.onTick(day);
    }
}
