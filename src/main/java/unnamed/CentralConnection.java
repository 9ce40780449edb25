/*
 * Forwards the platform's binding callbacks to its ServiceStrategy while holding that strategy's
 * clients list as a lock, so they run one at a time with dispatch and client registration, which
 * lock the same list.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class CentralConnection implements ServiceConnection {
    final ServiceStrategy owner;

    CentralConnection(ServiceStrategy owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        synchronized (owner.clients) {
            owner.onServiceLost();
        }
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        synchronized (owner.clients) {
            owner.onServiceConnected(className, service);
        }
    }
}
