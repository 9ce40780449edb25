/*
 * Host callbacks the scan controller gets through attach, used to request a split from a
 * rectangle, to close, or to go back.
 */
package com.qihoo360.plugins.barcode;

import android.graphics.Rect;

public interface IContainer {
	public void onSplitAnimation(Rect pos, ISplitMergeAnimationListener animationListener);
	public void onCloseContainer();
	public void onBackContainer();
}
