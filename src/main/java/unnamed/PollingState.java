/*
 * Network state with id STATE_POLLING, reached only from MobileState when mobile data connects. On
 * entry it stamps the start time and clears its flags. If the abnormal-traffic prompt is enabled
 * and a Handler is set, it also sends MSG_TRAFFIC_SPEED. Sampling moves to STATE_DEFAULT once
 * TRAFFIC_IN or MOBILE_IN has been accumulated, or once more than 30 s have passed; a connected
 * Wi-Fi network leads to STATE_WIFI.
 */
package unnamed;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;

final class PollingState extends NetState2 {
	
	private Handler handler = null;
	private long startTime = 0L;
	private int flags = 0;
	
	@Override
	public int getStateId() {
		return NetStateMachine.STATE_POLLING;
	}

	@Override
	public int classify(Intent intent) {
		NetworkInfo info = (NetworkInfo)intent.getParcelableExtra("networkInfo");
		int type = info.getType();
		NetworkInfo.State state = info.getState();
		
		if (type == ConnectivityManager.TYPE_WIFI
				&& state == NetworkInfo.State.CONNECTED) // 连接上wifi
			return NetStateMachine.STATE_WIFI;
		else
			return NetStateMachine.STATE_POLLING;
	}
	
	@Override
	public void onEnter() {
		startTime = SystemClock.elapsedRealtime();
		flags = 0;
		boolean prompt = TrafficSettings.isTrafficAbnormalPromptEnabled();
        if (handler != null && prompt) {
        	handler.sendEmptyMessage(NetStateMachine.MSG_TRAFFIC_SPEED);
        }
	}
	
	@Override
	public int getStateAt(long duration) {
		int result = 0;
	    long now = SystemClock.elapsedRealtime();
	    int mobileIn = 0;
	    int trafficIn = 0;
	    // elapsedRealtime is monotonic, so wall-clock changes do not affect the timeout. For
	    // example, entry at 100000 ms and a sample at 131000 ms give 31000, which is over the
	    // limit.
	    long elapsed = now - startTime;
	    if ((flags & NetStateMachine.MOBILE_IN) > 0) 
	    	mobileIn = 1;
	    if ((flags & NetStateMachine.TRAFFIC_IN) > 0) 
	    	trafficIn = 1;
	    if (trafficIn != 0)
	    	return NetStateMachine.STATE_DEFAULT;
	    else
	    	if (mobileIn != 0)
	    		return NetStateMachine.STATE_DEFAULT;
	    	else
	    		if (elapsed > 30 * 1000)
	    			result = NetStateMachine.STATE_DEFAULT;
	    		else
	    			result = NetStateMachine.STATE_POLLING;
		return result;
	}
	
	@Override
	public void accumulate(int flag) {
		flags |= flag;
	}
	
	@Override
	public void setHandler(Object handler) {
		// Only Handler instances are stored; any other argument leaves the previous handler in
		// place.
		if ((handler != null) && ((handler instanceof Handler))) {
			this.handler = ((Handler)handler);
	    }
	}

}
