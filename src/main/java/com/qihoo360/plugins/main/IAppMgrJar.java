/*
 * Contract for app management operations that take a service binder: copying files, moving
 * packages between internal storage and SD card, removing an active admin, and two boolean checks.
 */
package com.qihoo360.plugins.main;

import android.content.Context;
import android.os.IBinder;

public interface IAppMgrJar {

	public int copyFile(IBinder iservice, String oldFile, String newFile); //配置APK搬家

	public boolean isAutoStartApp(int uid, String packageName); // 取消自启动功能

	public boolean isMI1s(); // 现实1s的按钮文字

	public int movePackageToInternal(IBinder iservice, Context context, String pakageName); // 应用搬家

	public int movePackageToSdcard(IBinder iservice, Context context, String pakageName); //应用搬家

	public void removeActiveAdmin(IBinder iservice, Context context, String pakageName);// 卸载应用管理器

}
