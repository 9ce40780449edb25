/*
 * Traffic recorder with a card index of 1 and a threshold of 10.0, both constants.
 */
package unnamed;

import android.content.Context;

public class VpnFlowBudget extends TrafficRecorder {

    public VpnFlowBudget(Context _ctx, TrafficDbHelper2 _db) {
        super(_ctx, _db);
    }

    @Override
    protected double getThreshold() {
        return 10 * 1.0D;
    }

    @Override
    protected int getCardIndex() {
        return 1;
    }
}
