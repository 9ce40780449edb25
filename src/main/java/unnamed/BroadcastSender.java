/*
 * Implements IntentSender by passing every intent, unchanged, with its context to
 * IPC.sendLocalBroadcast2PersistAndMainUI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.api.IPC;

public class BroadcastSender implements IntentSender {
    @Override
    public void sendIntent(Context context, Intent intent) {
        IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
    }
}
