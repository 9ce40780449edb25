/*
 * Links the float window to the traffic service. On connect it registers the window's traffic
 * callback, and in leak check mode 0 it posts the current restricted uids to the handler as code
 * 13. On disconnect it clears the window's stored connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class FloatWindowTrafficConnection implements ServiceConnection {

    private final SmallFloatWindow window;

    public FloatWindowTrafficConnection(SmallFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The listener is added only when a handler exists and the service is connected.
        if (SmallFloatWindow.getHandler(window) != null &&
            SmallFloatWindow.getTrafficService(window).isConnected()) {

            SmallFloatWindow.getTrafficService(window).addChangeListener(SmallFloatWindow.getTrafficCallback(window));
        }

        // fetch the current leaking uids once right after connecting
        int mode = SmallFloatWindow.getLeakCheckMode(window);
        // The uid array goes through the same code 13 path as later leak updates from
        // FloatWindowPacketListener.
        if (mode == 0 && SmallFloatWindow.getTrafficService(window).isConnected()) {
            int[] uids = SmallFloatWindow.getTrafficService(window).getRestrictedUids();
            SmallFloatWindow.getHandler(window).obtainMessage(13, uids).sendToTarget();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SmallFloatWindow.setTrafficConnection(window, (ServiceConnection) null);
    }
    
}
