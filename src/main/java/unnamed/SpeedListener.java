/*
 * Receives speed updates and relays them to the UI thread as message 33, carrying the speed as a
 * Float.
 */
package unnamed;

import android.os.Message;

import com.qihoo.nettraffic.ui.lifecycle.ActivityLifecycle;
import com.qihoo.nettraffic.ui.main.NetState;

class SpeedListener extends NetworkStateListenerStub {
    final MainViewContainer owner;

    SpeedListener(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onSpeedChanged(float speed) {
        if (owner.screenOn
                && owner.lifecycleState.ordinal() < ActivityLifecycle.stop.ordinal()
                && owner.currentNetState > NetState.None.ordinal()
                && owner.uiHandler != null) {
            // Removing any pending 33 first leaves only the newest speed queued; updates are
            // skipped when the screen is off, the lifecycle is at or past stop, or there is no
            // network.
            owner.uiHandler.removeMessages(33);

            Message _msg = Message.obtain();
            _msg.what = 33;
            _msg.obj = Float.valueOf(speed);
            owner.uiHandler.sendMessage(_msg);
        }
    }

    @Override
    public int getNetworkType() {
        return 1000;
    }
}
