/*
 * Forwards changes in the set of leaking uids into the float window's handler as code 13 messages,
 * so the uid array is handled on the handler's looper.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class FloatWindowPacketListener extends LeakingAppChangeListenerStub {

    private final SmallFloatWindow window;

    private FloatWindowPacketListener(SmallFloatWindow window) {
        super();
        this.window = window;
    }

    public FloatWindowPacketListener(SmallFloatWindow window, FloatWindowHandler handler) {
        this(window);
    }

    @Override
    public int getVersion() {
        return 2;
    }

    @Override
    public void onLeakingUidsChanged(int[] uids) {
        int mode = SmallFloatWindow.getLeakCheckMode(window);
        // Only leak check mode 0 is handled: it clears the risk flag and posts the uids if a
        // handler exists; other modes do nothing.
        if (mode == 0) {
            SmallFloatWindow.setRisk(window, false);
            if (SmallFloatWindow.getHandler(window) != null) {
                SmallFloatWindow.getHandler(window).obtainMessage(13, uids).sendToTarget();
            }
            return;
        }
    }
    
}
