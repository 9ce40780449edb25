package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.block.i.BlockConstant;

/**
 * Default handler for info messages; subclasses override only what they need.
 */
public class BaseInfoHandler {
	
	/**
	 * The default passes the decision through unchanged, so the previous decision survives this
	 * handler.
	 */
	public BlockDecision handleInfo(Context context, HandlerInfo info, BlockDecision decision) {
		return decision;
	}
	
	/**
	 * Does nothing by default.
	 */
	public void notifyInfo(Context context, BlockConstant.NotifyState state, HandlerInfo info, BlockDecision decision) {
	}
	
	public String getHandlerName() {
		return getClass().getName();
	}
}
