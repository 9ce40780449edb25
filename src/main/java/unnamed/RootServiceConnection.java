/*
 * One-shot connection bound by NetTrafficSupportImpl.startRTService. On connect it either reads
 * status through the binder or asks the owner to start the root service, then unbinds itself.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

class RootServiceConnection implements ServiceConnection {
    final Context context;
    final NetTrafficSupportImpl owner;

    RootServiceConnection(final NetTrafficSupportImpl owner, final Context c) {
        this.owner = owner;
        this.context = c;
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder service) {
        // When ready, the binder is wrapped by RootClientStub.asInterface and set as the delegate
        // of a fresh RootClientManager before getStatus is called.
        if (PluginServiceHelper.isServiceReady()) {
            final RootClientManager manager = new RootClientManager();
            manager.setDelegate(RootClientStub.asInterface(service));
            manager.getStatus();
        } else {
            this.owner.startRootService(this.context);
        }
        PluginServiceHelper.unbind(this.context.getApplicationContext(), this);
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
    }
}
