/*
 * Declares the backup and data-wipe operations that the anti-theft code reaches through an
 * interface rather than a concrete backup class. Restore-session queries take an Observable.
 * Prepare queries take an untyped result object. The remove methods return an int after working
 * through a ContentResolver.
 */
package com.qihoo360.plugins.antitheft.main;

import android.content.ContentResolver;
import android.content.Context;

import com.qihoo360.framework.listeners.IPluginPreparedListener;

public interface IBackupFunction {
	int GetRecoverBaseSessionCount(java.util.Observable o);
	int GetRecoverBaseSessionTotalCount(java.util.Observable o);
	boolean IsSessionStateDoing(java.util.Observable o);
	int removeAllSms(ContentResolver resolver);
	int removeAllContact(ContentResolver resolver);
    int Get_DATA_TYPE_SYS_CONTACTS();
	int Get_DATA_TYPE_SYS_SMS(); 
	
	/**
	 * The prepare result arrives as a plain Object, so only the implementation knows its concrete
	 * type; getPrepareBriefTotalSize takes the same object.
	 */
	int getPrepareBriefResult(Object prepareResult);
	
	long  getPrepareBriefTotalSize(Object prepareResult);
	
	//开启自动备份配置界面
	void startAutoBackupOpenActivity(Context mActivity, int requestCode);
	
	void setProtectionPasswordToDataEnv(String psdStr);
	String getProtectionPasswordFromDataEnv();
	//backup libs is usable
	boolean isBackUpModuleAvaliable();
	void startBusiness(final Context c,final IPluginPreparedListener pl);
	void clearPrivateData(final Context ctx, final ContentResolver cr);
}
