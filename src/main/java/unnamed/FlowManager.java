/*
 * Owns one recorder chain per traffic kind: a vpn controller, allocators for the first and second
 * card slots, and a fixed budget. The constructor registers itself with the traffic manager, so
 * day ticks reach every chain through onTick. Callers route a snapshot by network type through
 * pickAllocator, and releaseAll flushes every chain.
 */
package unnamed;

import android.content.Context;

public class FlowManager implements DayChangeListener {
    private VpnFlowController vpnController = null;
    private NetworkFlowAllocator primaryAllocator = null;
    private NetworkFlowAllocator secondaryAllocator = null;
    private FixedFlowBudget fixedBudget = null;

    public FlowManager(Context _ctx, TrafficDbHelper2 _dbHelper, TrafficManager _trafficMgr) {
        vpnController = new VpnFlowController(_ctx, _dbHelper);
        primaryAllocator = new NetworkFlowAllocator(_ctx, _dbHelper, CardSlot.FIRST);
        secondaryAllocator = new NetworkFlowAllocator(_ctx, _dbHelper, CardSlot.SECOND);
        fixedBudget = new FixedFlowBudget(_ctx, _dbHelper);
        // Only the fixed budget is loaded here; the other chains load their own recorders in their
        // constructors.
        fixedBudget.loadState();
        _trafficMgr.addListener(this);
    }

    public TrafficSink pickAllocator(int networkType) {
        // Type -1 gives null and type 1 the vpn controller; any other type maps to an allocator by
        // its card slot.
        return -1 == networkType ? null : (1 == networkType ? vpnController : (TrafficTypeUtils
                .toSimTypeFromCode(networkType) == CardSlot.FIRST ? primaryAllocator
                : secondaryAllocator));
    }

    public TrafficSink getFixedBudget() {
        return fixedBudget;
    }

    @Override
    public void onTick(int day) {
        vpnController.onTick(day);
        primaryAllocator.onTick(day);
        secondaryAllocator.onTick(day);
        fixedBudget.onTick(day);
    }

    public void releaseAll() {
        vpnController.releaseAll();
        primaryAllocator.releaseAll();
        secondaryAllocator.releaseAll();
        fixedBudget.flush();
    }
}
