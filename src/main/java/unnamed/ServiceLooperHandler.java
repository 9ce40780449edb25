/*
 * Handler on a given looper that shuts the looper down on message 16. It first drops every pending
 * callback and message, so queued work is discarded. Other messages are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.vpnmaster.service.FlowVpnService;

public class ServiceLooperHandler
        extends Handler {

    final FlowVpnService service;

    public ServiceLooperHandler(FlowVpnService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 16) {
            removeCallbacksAndMessages(null);
            getLooper().quit();
        }
    }
}
