/*
 * Network state with id STATE_WIFI. Only a Wi-Fi disconnect moves it to STATE_MOBILE; every other
 * intent, including a mobile connect, keeps Wi-Fi current.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class WifiConnectedState extends NetState2 {
	@Override
	public int getStateId() {
		return NetStateMachine.STATE_WIFI;
	}

	@Override
	public int classify(Intent intent) {
		NetworkInfo info = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		int type = info.getType();
		NetworkInfo.State state = info.getState();
		if (type == ConnectivityManager.TYPE_WIFI
				&& state == NetworkInfo.State.DISCONNECTED) // WIFI断开
			return NetStateMachine.STATE_MOBILE;
		else
			return NetStateMachine.STATE_WIFI;
	}
}
