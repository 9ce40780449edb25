/*
 * Base for the network states. Subclasses must supply an id and an intent classifier, and every
 * other hook does nothing by default.
 */
package unnamed;

import android.content.Intent;

/*
 * 网络状态类
 **/
abstract class NetState2 {
	
	abstract public int getStateId();
	
	/*
	 * 分类Intent，判断是什么网络状态
	 **/
	abstract public int classify(Intent intent);
	
	public void onEnter() {
		
	}
	
	/**
	 * The value -1 matches no state id, so NetStateMachine.switchTo keeps the current state.
	 */
	public int getStateAt(long duration) {
		return -1;
	}
	
	public void accumulate(int flag) {
		
	}
	
	/*
	 * 设置Handler
	 **/
	public void setHandler(Object handler) {
		
	}
}
