/*
 * Forwards messages to SafeManageService's static handleMessage while the weakly held service
 * still exists. requestInit and requestCheck post codes 1 and 3, and quit stops the looper. Any
 * exception thrown while handling is swallowed, so the looper keeps running.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo360.mobilesafe.service.SafeManageService;

import java.lang.ref.WeakReference;

public class SafeManageHandler extends Handler {
	final WeakReference ref;

	public SafeManageHandler(WeakReference paramWeakReference,
			Looper paramLooper) {
		super(paramLooper);
		this.ref = paramWeakReference;
	}

	public void requestInit() {
		sendEmptyMessage(1);
	}

	public void requestCheck() {
		sendEmptyMessage(3);
	}

	public void quit() {
		Looper localLooper = getLooper();
		if (localLooper != null)
			localLooper.quit();
	}

	public void handleMessage(Message paramMessage) {
		try {
			SafeManageService localService = (SafeManageService) this.ref.get();
			if (localService != null)
				SafeManageService.handleMessage(localService, paramMessage);
		} catch (Exception localException) {
		}
	}
}
