/*
 * Default provider, created on first use, that passes parameter building to
 * ApiRequest2.requestVerifyCode.
 */
package unnamed;

import android.content.Context;

/**
 * 默认调校参数提供者
 */
public class DefaultAdjustParamProvider implements AdjustParamProvider{
	private static AdjustParamProvider instance;

	public static AdjustParamProvider getInstance() {
		// Later calls return the object made by the first call.
		if (instance == null) {
			instance = new DefaultAdjustParamProvider();
		}
		return instance;
	}

	@Override
	public String buildParam(Context context, int cardIndex, String type, String randCode) {
		return ApiRequest2.requestVerifyCode(context, cardIndex, type, randCode);
	}
}
