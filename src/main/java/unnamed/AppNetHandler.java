/*
 * Handler bound to a given Looper that quits that looper when it receives message code 16, after
 * the base Handler handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.vpnmaster.service.AppNetManager;

public class AppNetHandler extends Handler {

	final AppNetManager manager;
	
	public AppNetHandler(AppNetManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 16) {
			getLooper().quit();
		}
	}
	
}
