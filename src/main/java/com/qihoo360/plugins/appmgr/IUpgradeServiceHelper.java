/*
 * Backs an upgrade download service. It sets up state with init, gives the service binder through
 * onBind, and accepts a root-session binder and a package name.
 */
package com.qihoo360.plugins.appmgr;

import android.os.IBinder;

import com.qihoo360.framework.IPluginModule;

public interface IUpgradeServiceHelper extends IPluginModule {
	/**
	 * Broadcast action strings for download start, download stop and task completion;
	 * EXTRA_DOWNLOAD_PACKAGE names the extra holding the package.
	 */
	public static final String ACTION_DOWNLOAD_STARTED = "com.qihoo360.mobilesafe.lib.appmgr.service.ACTION_DOWNLOAD_STARTED";
	public static final String EXTRA_DOWNLOAD_PACKAGE = "extra_download_package";
	public static final String ACTION_DOWNLOAD_STOPED = "com.qihoo360.mobilesafe.lib.appmgr.service.ACTION_DOWNLOAD_STOPED";
	public static final String ACTION_UPGRADE_TASK_DONE = "com.qihoo360.mobilesafe.lib.appmgr.service.ACTION_UPGRADE_TASK_DONE";
	public void init(boolean bool);
	public IBinder onBind();
	public void onDestroy();
	public void resetState();
	public void setRootSession(IBinder binder);
	public void setPackageName(String name);

}
