/*
 * Handles delayed messages on the looper given by NetTrafficNotifier. It acts only on code 5,
 * queued two minutes after an adjust prompt, which clears that prompt; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NotifyHandler extends Handler {
    final NetTrafficNotifier owner;

    NotifyHandler(NetTrafficNotifier owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                this.owner.clearAjustTraffic();
                break;
        }
    }
}
