/*
 * Receives clicks from the split UI: the one-d toggle, the bottom panel and back.
 */
package com.qihoo360.plugins.barcode;

public interface ISplitUiListener {
	public void onClickOneD(boolean isOneD);
	public void onClickBottomPanel();
	public void onClickBack();
}
