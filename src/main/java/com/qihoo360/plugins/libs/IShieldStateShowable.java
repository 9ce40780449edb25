/*
 * Callback through which a tip view receives a resource id and a text to show.
 */
package com.qihoo360.plugins.libs;

public interface IShieldStateShowable {
	public void onSetTipViewText(int resId, String text);
}
