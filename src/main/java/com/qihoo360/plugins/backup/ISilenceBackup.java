/*
 * Declares the silent backup contract: automatic or direct backup, recovery, a cancel call for
 * each, and the cloud-drive prepare, pack and upload steps. Recover and upload report their
 * progress through the java.util.Observer they are given.
 */
package com.qihoo360.plugins.backup;

import android.content.Context;

import com.qihoo360.framework.IPluginModule;

import java.util.Observer;

public interface ISilenceBackup extends IPluginModule {
	
	/**
	 * 自动备份接口
	 * @param onlyWifi 为true时只在wifi状态时备份
	 */
	void autoBackup(Context context, boolean onlyWifi);
	
	int backup(Context context);
	
	void cancelBackup();
	
	int recover(Context context, int AutoRecorType, String localPath,
			Observer observer);
	
	void cancelRecover();
	
	/***云盘专用接口**/

	
	Object prepareData(Context context, String userInfo, String userDeviceId,
			String cookie, String userId);
	
	int pack(Context context, String userId, int dataType);
	
	int uploadData(Context context, String userId, String userDeviceId,
			String cookie, Observer observer);
}
