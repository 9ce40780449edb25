/*
 * Traffic recorder with a fixed card index of 200 and a threshold of 2.0, both returned as
 * constants.
 */
package unnamed;

import android.content.Context;

public class FixedFlowBudget extends TrafficRecorder{

    public FixedFlowBudget(Context _ctx, TrafficDbHelper2 _db) {
        super(_ctx, _db);
    }

    @Override
    protected int getCardIndex() {
        return 200;
    }

    @Override
    protected double getThreshold() {
        return 2 * 1.0;
    }
}
