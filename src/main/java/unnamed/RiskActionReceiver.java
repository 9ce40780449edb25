/*
 * Clears the float window's risk flag when a broadcast with the float window risk action arrives.
 * It then sends an empty code 12 message to the window's handler, if there is one.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;

public class RiskActionReceiver extends BroadcastReceiver {

    private final SmallFloatWindow window;

    public RiskActionReceiver(SmallFloatWindow window) {
        this.window = window;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action, and null intents, are ignored.
        if (intent != null &&
                "com.qihoo.vpnmaster.action_to_float_window_risk".equals(intent.getAction())) {

            SmallFloatWindow.setRisk(window, false);
            if (SmallFloatWindow.getHandler(window) != null) {
                SmallFloatWindow.getHandler(window).sendEmptyMessage(12);
            }
        }
    }
    
}
