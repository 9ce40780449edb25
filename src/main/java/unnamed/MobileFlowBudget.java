/*
 * Per-slot traffic recorder whose card index is the slot's second group code from TrafficTypeUtils
 * and whose threshold is 2.0.
 */
package unnamed;

import android.content.Context;

public class MobileFlowBudget extends TrafficRecorder {
    protected int slot;

    public MobileFlowBudget(Context _ctx, TrafficDbHelper2 _db, int _slot) {
        super(_ctx, _db);
        slot = _slot;
    }

    @Override
    protected int getCardIndex() {
        return TrafficTypeUtils.toSecondGroupCode(slot);
    }

    @Override
    protected double getThreshold() {
        return 2 * 1.0D;
    }
}
