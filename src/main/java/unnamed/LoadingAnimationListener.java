/*
 * Restarts the loading animation whenever it ends. Each end raises the view's playCount and posts
 * a what=1 message to the view's handler after a delay.
 */
package unnamed;

import android.view.animation.Animation;

import com.qihoo.nettraffic.common.NetTrafficCommonLoading;

public class LoadingAnimationListener implements Animation.AnimationListener {
	// loading:NetTrafficCommonLoading
	final NetTrafficCommonLoading loading;

	public LoadingAnimationListener(NetTrafficCommonLoading loadingView) {
		loading = loadingView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		loading.playCount++;
		// Every fourth play waits 240 ms and other plays wait 80 ms. For example, a playCount of 4
		// or 8 gives 240 and a playCount of 5 gives 80.
		long delay = loading.playCount % 4 == 0 ? 240 : 80;
		NetTrafficCommonLoading.getHandler(loading).sendMessageDelayed(
				NetTrafficCommonLoading.getHandler(loading).obtainMessage(1, 10, -1),
				delay);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
