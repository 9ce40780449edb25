/*
 * Links the float window to the risk service. On connect it registers the window's risk callback,
 * and on disconnect it clears the window's stored connection.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class FloatWindowRiskConnection implements ServiceConnection {

    private final SmallFloatWindow window;

    public FloatWindowRiskConnection(SmallFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Registration is skipped when the window has no handler yet or when the service reports
        // that it is not connected.
        if (SmallFloatWindow.getHandler(window) != null &&
            SmallFloatWindow.getRiskService(window).isConnected()) {

            SmallFloatWindow.getRiskService(window).registerCallback(SmallFloatWindow.getRiskCallback(window));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        SmallFloatWindow.setRiskConnection(window, (ServiceConnection) null);
    }
    
}
