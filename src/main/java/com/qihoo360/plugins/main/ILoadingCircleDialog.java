/*
 * Controls a loading dialog: show it, set or hide its text, query it and dismiss it.
 */
package com.qihoo360.plugins.main;

public interface ILoadingCircleDialog {
	public void setContextText(CharSequence text);
	public void dismissMe();
	public void show();
	public boolean isShowing();
	public void hideMsg();
}
