/*
 * Per-slot traffic recorder keyed by the slot's first group code, with a threshold of 2.0.
 */
package unnamed;

import android.content.Context;

public class WifiFlowBudget extends TrafficRecorder {
    protected int slot;

    public WifiFlowBudget(Context _ctx, TrafficDbHelper2 _db, int _slot) {
        super(_ctx, _db);
        slot = _slot;
    }

    @Override
    protected int getCardIndex() {
        return TrafficTypeUtils.toFirstGroupCode(slot);
    }

    @Override
    protected double getThreshold() {
        return 2 * 1.0D;
    }

    public boolean allocateScaled(double[] snapshot, float rate) {
        // Scales both values into a new array, so the caller's snapshot is left as it was; rate
        // 0.5 turns 200/100 into 100/50.
        return addTraffic(new double[]{snapshot[0] * rate, snapshot[1] * rate});
    }
}
