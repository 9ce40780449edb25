package unnamed;

import android.content.Context;

/**
 * Called once per handleResult, with the value returned by shouldAdjust.
 */
public interface AdjustCallback2 {
	
	/** 调校结束回调
	 *
	 * @param hasChanged 是否调校返回
	 */
	public boolean onComplete(final Context context, final boolean hasChanged);
}
