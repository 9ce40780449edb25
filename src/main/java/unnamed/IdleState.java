/*
 * Network state with id STATE_IDEL. Only a connectivity intent reporting a connected Wi-Fi network
 * leads to STATE_WIFI; a connected mobile network, like any other case, leaves it at STATE_IDEL.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class IdleState extends NetState2 {
	@Override
	public int getStateId() {
		return NetStateMachine.STATE_IDEL;
	}

	@Override
	public int classify(Intent intent) {
		NetworkInfo info = (NetworkInfo)intent.getParcelableExtra("networkInfo");
		int type = info.getType();
		NetworkInfo.State state = info.getState();
		if (type == ConnectivityManager.TYPE_WIFI
				&& state == NetworkInfo.State.CONNECTED)
			return NetStateMachine.STATE_WIFI;
		else
			return NetStateMachine.STATE_IDEL;
	}
}
