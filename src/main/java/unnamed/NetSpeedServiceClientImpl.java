/*
 * Binds to the traffic service's network-state endpoint and forwards the NetworkStateClient calls
 * to it. bind starts the binding, and the caller's ServiceConnection is told when the link comes
 * up or goes down. getSpeed, addListener and removeListener work only between onServiceConnected
 * and onServiceDisconnected; otherwise each throws a RuntimeException. Remote failures are
 * swallowed.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo360.mobilesafe.service.NetTrafficService;

public class NetSpeedServiceClientImpl implements ServiceConnection, NetworkStateClient {
    private Context context = null;
    private ServiceConnection callback = null;
    private NetworkState service = null;
    private boolean connected = false;

    public NetSpeedServiceClientImpl(Context context) {
        this.context = context;
    }

    /**
     * The callback must be set before any connection event, because both connection callbacks
     * forward to it without a null check.
     */
    public void bind(ServiceConnection serviceConnection) {
        callback = serviceConnection;
        connected = false;

        Intent intent = new Intent(context, NetTrafficService.class);
        intent.setAction("action_get_network_state");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public boolean isConnected() {
        return connected;
    }

    public void unbind() {
        // Leaves connected unchanged; only onServiceDisconnected clears it.
        context.unbindService(this);
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        connected = true;
        // The binder is wrapped before the callback runs, so the callback may call getSpeed right
        // away.
        service = NetworkStateStub.asInterface(iBinder);
        callback.onServiceConnected(componentName, iBinder);
    }

    public void onServiceDisconnected(ComponentName componentName) {
        connected = false;
        callback.onServiceDisconnected(componentName);
    }

    public float getSpeed() {
        float speed = 0.0F;
        if (!connected)
            throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
        else {
            try {
                // A RemoteException leaves the result at 0.0, which looks the same as a real zero
                // speed.
                speed = service.getSpeed();
            } catch (RemoteException e) {
            }
            return speed;
        }
    }

    public void addListener(NetworkStateListener networkStateListener) {
        if (!connected)
            throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
        else {
            try {
                service.addListener(networkStateListener);
            } catch (RemoteException e) {
            }
        }
    }

    public void removeListener(NetworkStateListener networkStateListener) {
        if (!connected)
            throw new RuntimeException("Remote service not ready! Call prepare and wait till ready!");
        else {
            try {
                service.removeListener(networkStateListener);
            } catch (RemoteException e) {
            }
        }
    }
}
