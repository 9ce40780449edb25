/*
 * Front end of the Wi-Fi check. It owns one WifiStateMonitor and listens to it. Each SSID change
 * or result becomes saved preference values plus a state_change broadcast. A state number tracks
 * progress: 1 after initMonitor, 2 once startCheck registers the monitor's receiver, and 3 when
 * the SSID changes during a check.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;
import com.qihoo360.mobilesafe.api.IPC;

public class WifiSafeController implements WifiSafeListener, IWifiSafeController {

    private WifiStateMonitor monitor;
    private Context context;

    public WifiSafeController(Context context) {
        this.context = context;
    }

    // 1: monitor initialized, 2: checking, 3: SSID changed while checking
    private int state = 0;

    @Override
    public void initMonitor() {
        // Runs only while state is 0 or 4. A repeated initMonitor after the monitor is initialised
        // does nothing.
        if (state == 0 || state == 4) {
            // The monitor is created once and reused, and its init ignores every call after the
            // first.
            if (monitor == null) {
                monitor = new WifiStateMonitor(context);
                monitor.setListener(this);
            }

            monitor.init();
            state = 1;
        }
    }

    @Override
    public void startCheck() {
        if (state != 1) {
            // From 0 this initializes the monitor. From 2 or 3, initMonitor does nothing, and the
            // state becomes 2 regardless.
            initMonitor();
        }

        state = 2;
        monitor.start();
    }

    @Override
    public void onSsidChanged(String s) {
        if (state == 2) {
            state = 3;
        }
        // Saves check state and result as 0 for the new SSID before its result arrives.
        TrafficPreferences.getInstance().setString("wifi_safe_wifi_ssid", s);
        TrafficPreferences.getInstance().setInt("wifi_safe_check_state", 0);
        TrafficPreferences.getInstance().setInt("wifi_safe_check_result", 0);
        Intent intent = new Intent("com.qihoo.nettraffic.wifisafe.state_change");
        IPC.sBroadcastImpl.broadcast(context, intent);
    }

    @Override
    public void onWifiResult(WifiResultInfo resultInfo) {
        if (state == 3) {
            state = 2;
        }
        // Reads the monitor's stored result rather than the argument. A null one saves check state
        // 2 with an empty SSID.
        WifiResultInfo resultInfo1 = monitor.getResultInfo();
        if (resultInfo1 == null) {
            TrafficPreferences.getInstance().setString("wifi_safe_wifi_ssid", "");
            TrafficPreferences.getInstance().setInt("wifi_safe_check_state", 2);
            TrafficPreferences.getInstance().setInt("wifi_safe_check_result", 0);
        } else {
            TrafficPreferences.getInstance().setInt("wifi_safe_check_state", 1);
            TrafficPreferences.getInstance().setString("wifi_safe_wifi_ssid", resultInfo1.ssid);
            // Codes are 2 for unreachable, 5 for unsafe DNS, 4 for needing login, and 1 otherwise.
            // DNS is tested first, so a network that is available with unsafe DNS and also needs
            // login gives 5.
            int result = 2;
            if (resultInfo1.isNetworkAvailable) {
                if (!resultInfo1.isDnsSafe) {
                    result = 5;
                } else if (resultInfo1.needLogin) {
                    result = 4;
                } else {
                    if (!resultInfo1.isSecure) {
                        result = 1;
                    } else {
                        result = 1;
                    }
                }
            }
            TrafficPreferences.getInstance().setInt("wifi_safe_check_result", result);
        }
        Intent intent = new Intent("com.qihoo.nettraffic.wifisafe.state_change");
        IPC.sBroadcastImpl.broadcast(context, intent);
    }
}
