/*
 * Tracks the monitor service binding for WifiSaveNotifier. Connecting sets connected and registers
 * the speed listener if flowMonitor reports connected; disconnecting only clears the flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class WifiServiceConnection implements ServiceConnection {
    final WifiSaveNotifier owner;

    WifiServiceConnection(WifiSaveNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        owner.connected = true;
        if (owner.flowMonitor.isConnected()) {
            owner.flowMonitor.addListener(owner.listener);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.connected = false;
    }
}
