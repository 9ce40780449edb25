/*
 * Network state with id STATE_DEFAULT. A connectivity intent reporting a connected Wi-Fi network
 * moves it to STATE_WIFI, and any other type or state keeps it at STATE_DEFAULT.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class DefaultState extends NetState2 {
	@Override
	public int getStateId() {
		return NetStateMachine.STATE_DEFAULT;
	}

	@Override
	public int classify(Intent intent) {
		NetworkInfo info = (NetworkInfo)intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		int type = info.getType();
		NetworkInfo.State state = info.getState();
		if (type == ConnectivityManager.TYPE_WIFI
				&& state == NetworkInfo.State.CONNECTED)
			return NetStateMachine.STATE_WIFI;
		else
			return NetStateMachine.STATE_DEFAULT;
	}

}
