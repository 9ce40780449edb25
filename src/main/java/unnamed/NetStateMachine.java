/*
 * Keeps one of five network states as current and moves between them by state id. Intents go to
 * the current state's classify, and samples and MOBILE_IN events go to its getStateAt. Flags go to
 * its accumulate, and switchTo looks up whichever id comes back. The machine starts idle, or in
 * Wi-Fi if the active network is Wi-Fi at construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.ArrayList;

final class NetStateMachine {
	
	// 无网络状态0x1
	public static final int STATE_IDEL = 0x1;
	// 无线网络状态0x2
	public static final int STATE_WIFI = 0x2;
	// 移动网络状态0x3
	public static final int STATE_MOBILE = 0x3;
	// 轮询状态0x4
	public static final int STATE_POLLING = 0x4;
	// 默认网络状态0x5
	public static final int STATE_DEFAULT = 0x5;
	/**
	 * TRAFFIC_IN and MOBILE_IN are bit flags OR-ed into a state's accumulated set, not state ids.
	 */
	public static final int TRAFFIC_IN = 0x10; //16
	public static final int MOBILE_IN = 0x01; //1
	public static final int MSG_TRAFFIC_SPEED = 0x1A;

	private ArrayList<NetState2> states = null;
	
	private NetState2 current = null;

	public NetStateMachine(Context context, Handler handler) {
		
		// 实例化存储网络状态的数组
		states = new ArrayList<NetState2>();
		
		// 创建网络状态并加入到 数组
		NetState2 idle = new IdleState();
		states.add(idle); // 0x1 无网络状态
		
		NetState2 wifi = new WifiConnectedState();
		states.add(wifi); // 0x2 wifi网络状态
		
		NetState2 mobile = new MobileState();
		states.add(mobile); // 0x3 移动网络状态
		
		NetState2 polling = new PollingState();
		polling.setHandler(handler); // 设置handler处理消息
		states.add(polling); // 0x4 轮询状态
		
		NetState2 def = new DefaultState();
		states.add(def); // 0x5 默认状态
		
		// 完成创建添加，默认是无网络状态
		current = idle;
		
		// 获取当前网络状态
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			// 获取活动的网络状态
			NetworkInfo info = cm.getActiveNetworkInfo();
			// Only an active Wi-Fi network changes the start state; active mobile data still
			// starts idle.
			if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI)
				current = wifi;
		}
	}

	public void onIntent(Intent intent) {
		int next = current.classify(intent);
		switchTo(next);
	}
	
	public void onSample(long duration) {
		switchTo(current.getStateAt(duration));
	}

	public void onEvent(int event) {
		if (event == MOBILE_IN) {
			current.accumulate(MOBILE_IN);
			// MOBILE_IN (1) is passed as the duration argument, which neither MobileState nor
			// PollingState reads.
			int next = current.getStateAt(MOBILE_IN);
			switchTo(next);
		}
	}

	private void switchTo(int stateId) {
		NetState2 target = findState(stateId);
		// Unknown ids such as -1, and the id of the current state, are ignored, so onEnter runs
		// only on a real transition; re-entering would otherwise reset the polling start time and
		// flags.
		if (target != null && current != target) {
			current = target;
			current.onEnter();
		}
	}

	public boolean isMobileActive() {
		boolean isact = false;
		if (current.getStateId() == STATE_POLLING)
			isact = true;
		return isact;
	}

	public void forward(int flag) {
		current.accumulate(flag);
	}

	private NetState2 findState(int stateid) {
		for (int i = 0; i < states.size(); i++) {
			if (states.get(i).getStateId() == stateid)
				return states.get(i);
		}
		return null;
	}
}
