/*
 * A handler that turns a delayed SSID_CHANGE message into two steps: a listener callback with the
 * monitor's current SSID, then a fresh scan.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MonitorHandler extends Handler {
    static final int SSID_CHANGE = 9;
    /**
     * Held weakly so a pending delayed message does not keep the monitor alive; once the monitor
     * is collected, messages are ignored.
     */
    final WeakReference monitor;

    MonitorHandler(WifiStateMonitor monitor) {
        this.monitor = new WeakReference(monitor);
    }

    @Override
    public void handleMessage(Message message) {
        WifiStateMonitor realMonitor = (WifiStateMonitor) this.monitor.get();
        if (realMonitor != null) {
            switch (message.what) {
                case SSID_CHANGE:
                    if (realMonitor.listener != null) {
                        realMonitor.listener.onSsidChanged(realMonitor.connectedSsid);
                    }
                    realMonitor.scanner.start();
                    break;
                default:
                    break;
            }
        }
    }
}
