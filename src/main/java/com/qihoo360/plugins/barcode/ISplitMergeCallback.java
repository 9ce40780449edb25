/*
 * Supplies the root view, search bar, title bar, front view and a Handler that the split-merge
 * controller works with.
 */
package com.qihoo360.plugins.barcode;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

public interface ISplitMergeCallback {
	public ViewGroup getRootView();

	public View getSearchBar();

	public View getTitleBar();

	public View getFrontView();
	
	public Handler getHandler();
}
