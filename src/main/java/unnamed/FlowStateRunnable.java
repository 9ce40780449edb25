/*
 * Runnable that carries a VPN state code from the flow service listener to the float window
 * controller of the listener's activity, turning the code into the two onVpnStateChanged flags.
 * Because the state is captured at construction, the runnable can run later with the value that
 * was current when it was built.
 */
package unnamed;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;

public class FlowStateRunnable implements Runnable {
    final NetTrafficMainActivity.FlowServiceListener listener;
    /**
     * The raw state code; only whether it is 0, 49 or 144 matters here.
     */
    final int state;

    public FlowStateRunnable(NetTrafficMainActivity.FlowServiceListener listener, int state) {
        this.listener = listener;
        this.state = state;
    }

    @Override
    public void run() {
        // States 0, 49 and 144 call onVpnStateChanged(false, true), and every other state calls
        // onVpnStateChanged(true, true). A null controller drops the update.
        if (this.state == 0 || this.state == 49 || this.state == 144) {
            // The controller is fetched through the static accessor on each use, not cached.
            if (NetTrafficMainActivity.getFloatWindowController(this.listener.activity) != null) {
                NetTrafficMainActivity.getFloatWindowController(this.listener.activity).onVpnStateChanged(false, true);
                return;
            }
            return;
        }
        // Example: state 2 is not in the set, so it reaches here and, with a controller present,
        // sends onVpnStateChanged(true, true).
        if (NetTrafficMainActivity.getFloatWindowController(this.listener.activity) != null) {
            NetTrafficMainActivity.getFloatWindowController(this.listener.activity).onVpnStateChanged(true, true);
        }
    }
}
