/*
 * Relays speed changes for network type 4 to the float window's handler as code 12 messages
 * carrying the boxed speed.
 */
package unnamed;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class FloatWindowSpeedListener extends NetworkStateListenerStub {

    private final SmallFloatWindow window;

    private FloatWindowSpeedListener(SmallFloatWindow window) {
        super();
        this.window = window;
    }

    public FloatWindowSpeedListener(SmallFloatWindow window, FloatWindowHandler handler) {
        this(window);
    }

    @Override
    public int getNetworkType() {
        return 4;
    }

    @Override
    public void onSpeedChanged(float speed) {
        // With no handler the update is dropped rather than queued.
        if (SmallFloatWindow.getHandler(window) != null) {
            SmallFloatWindow.getHandler(window).obtainMessage(12, Float.valueOf(speed)).sendToTarget();
        }
    }
    
}
