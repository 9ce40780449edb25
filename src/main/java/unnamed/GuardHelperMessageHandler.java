/*
 * Forwards the root-client connection codes 1798, 1799 and 1800 to ConnectRetryHelper, passing
 * itself so that retries are queued back here; other codes are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo360.mobilesafe.service.helper.GuardHelperService;

public class GuardHelperMessageHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1798:
		case 1799:
		case 1800:
			ConnectRetryHelper.handleStateMessage(GuardHelperService.getContext(), this, msg);
			break;
		default:
			break;
		}
	}
}
