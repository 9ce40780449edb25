/*
 * Plugin module contract that opens a URL in a lite browser, or in a browser or web view with a
 * title.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IBrowserLiteHelper extends IPluginModule {
	public void startBrowserLite(Context context,String url);
	public void startBrowserOrWebView(Context context,String url,String title);
}
