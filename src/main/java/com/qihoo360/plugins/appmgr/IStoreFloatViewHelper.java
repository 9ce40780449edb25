/*
 * Plugin module that opens store-related screens from a float view; each method needs only a
 * Context.
 */
package com.qihoo360.plugins.appmgr;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IStoreFloatViewHelper extends IPluginModule {

	public void startMgrUpgradeActivityI(Context cxt);
	public void startSecurityMarketActivityI(Context cxt);
	public void startAppStoreIndexI(Context cxt);
	public void startRecommendActivityI(Context cxt);
	public void startAppStoreMgrI(Context cxt);
}
