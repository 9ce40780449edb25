/*
 * Handler that, on message what 1, starts the loading view's animation set on its icon. It reaches
 * the NetTrafficCommonLoading only through a weak reference, so queued messages do not keep the
 * view alive.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.qihoo.nettraffic.common.NetTrafficCommonLoading;

import java.lang.ref.WeakReference;

public class LoadingHandler extends Handler {
	// loadingRef:WeakReference
	private final WeakReference loadingRef;

	public LoadingHandler(WeakReference loadingRef) {
		this.loadingRef = loadingRef;
	}

	@Override
	public void dispatchMessage(Message message) {
		int what = message.what;
		NetTrafficCommonLoading loading = (NetTrafficCommonLoading) this.loadingRef
				.get();
		// Once the view has been collected, messages are dropped entirely, including the normal
		// dispatch to callbacks and handleMessage.
		if (loading != null) {
			switch (what) {
			case 1:
				NetTrafficCommonLoading.getLoadingIcon(loading).startAnimation(
						NetTrafficCommonLoading.getAnimationSet(loading));
				break;
			}
			super.dispatchMessage(message);
		}
	}
}
