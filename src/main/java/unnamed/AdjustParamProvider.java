/*
 * Builds the request parameter string for a card, type and random code.
 */
package unnamed;

import android.content.Context;

/**
 * 调校参数提供者接口
 */
public interface AdjustParamProvider {
	String buildParam(Context context, int cardIndex, String type, String randCode);
}
