/*
 * Runs on a thread started by initSdk: it stops BlockServiceHelper, runs initServices, and then
 * posts message 1 to the shared handler so that CloudCheckHandler finishes setup on the handler's
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

final class BackgroundInitTask implements Runnable {
    final Context context;

    BackgroundInitTask(final Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        BlockServiceHelper.stop(this.context);
        BlockManagerClientManager.initServices(this.context);
        Message msg = BlockManagerClientManager.handler
                .obtainMessage(1);
        BlockManagerClientManager.handler.sendMessage(msg);
    }
}
