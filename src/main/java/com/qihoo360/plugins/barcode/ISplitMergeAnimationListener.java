/*
 * Single callback invoked when a split or merge animation finishes.
 */
package com.qihoo360.plugins.barcode;

public interface ISplitMergeAnimationListener {
	public void onAnimationEnd();
}
