/*
 * Receives reply broadcasts for one RemoteCommand, storing each reply bundle on it and clearing
 * its running flag when the state is "done", which ends the polling in
 * RemoteCommand.waitForResult.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CommandResultReceiver extends BroadcastReceiver {
    CommandResultReceiver(RemoteCommand remoteCommand) {
        this.owner = remoteCommand;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String what = intent.getStringExtra("state");
        // The bundle is stored on every broadcast, so each reply overwrites the previous one.
        owner.result = intent.getBundleExtra("result");
        if ("done".equals(what)) {
            owner.running = false;
        }
    }

    /**
     * remote command
     */
    final RemoteCommand owner;
}
