/*
 * Service connection that registers a change listener on a given ILeakingAppManager once the bind
 * completes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.NetTrafficApplication;

public class AppServiceConnection implements ServiceConnection {
    final NetTrafficApplication app;
    final ILeakingAppManager owner;
    final ILeakingAppChangeListener callback;

    public AppServiceConnection(NetTrafficApplication app, ILeakingAppManager owner,
            ILeakingAppChangeListener callback) {
        this.app = app;
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * A disconnect leaves the listener registration as it is.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * The binder passed in is not read; the listener goes to the owner object supplied at
     * construction.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.addChangeListener(callback);
    }
}
