/*
 * Message handler for FloatIconService that holds the service only weakly and dispatches each what
 * code, 1 to 5, to a static helper on the service.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.assist.service.FloatIconService;

import java.lang.ref.WeakReference;

public class FloatIconHandler extends Handler {
    /**
     * The weak reference lets the service be collected while messages are still queued; once it is
     * cleared, later messages do nothing.
     */
    private final WeakReference serviceRef;

    public FloatIconHandler(WeakReference serviceRef) {
        this.serviceRef = serviceRef;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        FloatIconService service = (FloatIconService) serviceRef.get();
        if (service != null) {
            switch (msg.what) {
                case 1:
                    // An arg1 of 1 shows the traffic tip; any other value hides it.
                    FloatIconService.setTrafficTipVisible(service, msg.arg1 == 1);
                    break;

                case 2:
                    FloatIconService.handleFlowRefresh(service);
                    break;

                case 0x03:
                    FloatIconService.handleTrafficAlert(service);
                    break;

                case 0x04:
                    // The whole Message is forwarded so the helper can read its arguments;
                    // FloatIconServiceBinder posts what 4 with arg1 set to 1 or 0.
                    FloatIconService.handleShowOverNotification(service, msg);
                    break;

                case 0x05:
                    FloatIconService.handleLockScreenShortcut(service);
                    break;
            }
        }
    }
}
