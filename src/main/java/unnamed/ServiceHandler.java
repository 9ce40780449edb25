/*
 * Runs ServiceStrategy's reconnect logic on the looper it is given. Message 0 calls
 * connectToCentral. A true result schedules another try with a delay that grows by one second per
 * attempt (1 s, 2 s, 3 s), and false resets the count. Message 1 is the bind timeout: if no remote
 * proxy exists yet, a reconnect follows after one second.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ServiceHandler extends Handler {
    final ServiceStrategy owner;

    ServiceHandler(ServiceStrategy owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (owner.connectToCentral()) {
                // retry
                owner.retryCount++;
                owner.handler.sendEmptyMessageDelayed(0, owner.retryCount * 1000);
            } else {
                owner.retryCount = 0;
            }

        } else if (msg.what == 1) {
            // timeout
            if (owner.remote == null) {
                owner.handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }
}
