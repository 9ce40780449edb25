/*
 * Forwards leaking-uid updates to the owning MainViewContainer, but only while the screen is on,
 * the lifecycle is before stop and the current network state ordinal is above Wifi's.
 */
package unnamed;

import com.qihoo.nettraffic.ui.lifecycle.ActivityLifecycle;
import com.qihoo.nettraffic.ui.main.NetState;

class CellStatsListener extends LeakingAppChangeListenerStub {
    final MainViewContainer owner;

    CellStatsListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onLeakingUidsChanged(int[] uids) {
        if (owner.screenOn
                && owner.lifecycleState.ordinal() < ActivityLifecycle.stop.ordinal()
                && owner.currentNetState > NetState.Wifi.ordinal()) {
            owner.handleAppRunaway(uids);
        }
    }

    @Override
    public int getVersion() {
        return 1010;
    }
}
