/*
 * Forwards each message whose what is 1 to OutCallReceiver.handleOutCallMessage, together with the
 * receiver given at construction. Every message, handled or not, then reaches the base Handler's
 * handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.receiver.OutCallReceiver;

public class OutCallHandler extends Handler {
    final OutCallReceiver receiver;

    public OutCallHandler(OutCallReceiver outCallReceiver) {
        this.receiver = outCallReceiver;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                OutCallReceiver.handleOutCallMessage(receiver, msg);
                break;
        }
        super.handleMessage(msg);
    }
}
