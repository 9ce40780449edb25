/*
 * Declares the plugin module through which callers start, query and cancel plugin APK downloads
 * identified by an int id, and show the download dialog for them. Each deprecated overload has a
 * replacement that adds recommend and src ints, so new callers should use the longer forms.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

public interface IDownloadPluginManager extends IPluginModule{
	/**
	 * Asks about a single id; haveDownloadingItem asks the same across all items.
	 */
	public boolean isPluginDownloading(int id);
	
	public boolean haveDownloadingItem();

	@Deprecated
	public boolean downloadPluginApk(Context context, int id);

	public boolean downloadPluginApk(Context context, int id, int recommend, int src);
	
	/*已经废弃的接口实现*/
	@Deprecated
	public boolean downloadPluginApk(Context context, IApkItem item) ;
	public boolean downloadPluginApk(Context context, IApkItem item, int recommend, int src) ;
	
	@Deprecated
	public void showDownloadDialog(Context context, int id, boolean finishFinalize);
	/**
	 * 
	 * @param recommend <=0表示主动下载，否则为推荐下载
	 */
	public void showDownloadDialog(Context context, int id, boolean finishFinalize, int recommend, int src);
	
	@Deprecated
	public void showDownloadDialog(Context context, int id, boolean finishFinalize, String title);
	public void showDownloadDialog(Context context, int id, boolean finishFinalize, String title, int recommend, int src);
	
	public void cancelDownloadPluginApk(final Context context, final int type) ;
	
	public IApkItem getPluginItem(int type);
	
	public int getYUNPAN_DOWNLOAD_ID();
}
