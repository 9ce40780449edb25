/*
 * Network state with id STATE_MOBILE. It moves to STATE_POLLING when mobile data connects and to
 * STATE_WIFI when Wi-Fi connects. It also collects event flags through accumulate, and when
 * sampled it falls back to STATE_IDEL once MOBILE_IN has been seen.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class MobileState extends NetState2 {

	private int seenFlags = 0;
	
	@Override
	public void onEnter() {
		// Flags are cleared on each entry, so MOBILE_IN seen during an earlier visit cannot
		// trigger the idle fallback.
		seenFlags = 0;
	}

	@Override
	public int getStateId() {
		return NetStateMachine.STATE_MOBILE;
	}

	@Override
	public int classify(Intent intent) {
		NetworkInfo info = (NetworkInfo)intent.getParcelableExtra("networkInfo");
		int type = info.getType();
		NetworkInfo.State state = info.getState();
		if (type == ConnectivityManager.TYPE_MOBILE
				&& state == NetworkInfo.State.CONNECTED)
			return NetStateMachine.STATE_POLLING;
		else if (type == ConnectivityManager.TYPE_WIFI
				&& state == NetworkInfo.State.CONNECTED)
			return NetStateMachine.STATE_WIFI;
		else
			return NetStateMachine.STATE_MOBILE;
	}
	
	@Override
	public void accumulate(int flag) {
		seenFlags |= flag;
	}
	
	@Override
	public int getStateAt(long duration) {
		int next;
	    int mobileIn = 0;
	    
	    if ((this.seenFlags & NetStateMachine.MOBILE_IN) > 0)
	      mobileIn = 1;
	    if (mobileIn == 0)
	      next = NetStateMachine.STATE_MOBILE;
	    else
	      next = NetStateMachine.STATE_IDEL;
		return next;
	}

}
