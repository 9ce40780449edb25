package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.api.IPC;

/**
 * Sends a state broadcast to this app's processes (IPC.sBroadcastImpl).
 */
public class BroadcastImpl {

    public void broadcast(Context context, Intent intent) {
        IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
    }
}
