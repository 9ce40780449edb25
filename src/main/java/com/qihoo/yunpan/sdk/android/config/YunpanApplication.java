/*
 * Holds a process-wide static reference to the Application so that SDK code without a Context can
 * reach one. It is set in onCreate when this class is the declared application, and through
 * setApplication otherwise; until then getContext returns null.
 */
package com.qihoo.yunpan.sdk.android.config;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Application上下文获取类.
 */
public final class YunpanApplication extends Application {
	private static Application application = null;
	
	@Override
	public void onCreate() {
		super.onCreate();
		setApplication(this);
	}
	
	public static void setApplication(Application appliation) {
		application = appliation;
	}

	public static Application getApplication() {
		return application;
	}
	
	/**
	 * 获取存于<application>中的参数值 注意:必须在<application>元素中添加相关元素meta-data
	 * @param key
	 *            对应于meta-data中的name
	 * @return 返回String.
	 */
	public String getMetaData(String key) {
		String data = "";
		if (key == null || key.equals("")) {
			return data;
		}
		ApplicationInfo info;
		try {
			info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			// If the application declares no meta-data, metaData is null and the exception is
			// caught, leaving the empty string; a missing key gives null from Bundle.getString.
			data = info.metaData.getString(key);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;

	}
	
    public static Context getContext(){
    	return getApplication()==null?null: getApplication().getBaseContext();
    }
}
