/*
 * Tracks whether the vpn service is bound. On connect it sets active, registers the state listener
 * on the owner's vpn connection and queues message 32 to poll speed; on disconnect it clears
 * active and the connection field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class VpnServiceConnection implements ServiceConnection {
    final MainViewContainer owner;

    VpnServiceConnection(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.vpnServiceConnection = null;
        owner.active = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.active = true;
        owner.vpnConnection.addListener(owner.vpnStateListener);
        if (owner.uiHandler != null) {
            owner.uiHandler.sendEmptyMessage(32);
        }
    }
}
