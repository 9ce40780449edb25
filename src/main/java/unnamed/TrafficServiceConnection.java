/*
 * Once bound, hooks the owner's leak listener onto its receiver handle and queues message 65 so
 * runaway apps are checked at once; unbinding clears the owner's connection field.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class TrafficServiceConnection implements ServiceConnection {
    final MainViewContainer owner;

    TrafficServiceConnection(MainViewContainer self) {
        this.owner = self;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.trafficServiceConnection = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        owner.receiverHandle.setLeakListener(owner.receiverListener);
        if (owner.uiHandler != null) {
            owner.uiHandler.sendEmptyMessage(65);
        }
    }
}
