/*
 * Plugin module contract with one check that tells whether a network type integer counts as
 * mobile.
 */
package com.qihoo360.plugins.main;

import com.qihoo360.framework.IPluginModule;

public interface IDeviceType extends IPluginModule {
	/**
	 * 
	 * @param networkType
	 *            ConnectivityManager.TYPE_WIFI ,TYPE_MOBILE
	 */
	boolean isMobile(int networkType);

}
