/*
 * Host-side service locator that plugins use to reach almost every host capability, from services
 * and activities through statistics, settings, SMS, contacts, backup, firewall and common UI
 * widgets. Int ids connect the calls: SERVICE_ID values are meant for startService and
 * getNotificationAutoCancel, and ACTIVITY_ID values for startActivity. Lifecycle queries such as
 * isAppInited and isServiceStarted report host state. Some getters need a Context, View or Object
 * argument and others need none.
 */
package com.qihoo360.plugins.main;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.qihoo360.framework.IPluginModule;
import com.qihoo360.mobilesafe.cloudcheck.IPhoneNumberInfoUtils;
import com.qihoo360.mobilesafe.dual.IHostAppUtils;
import com.qihoo360.plugins.antitheft.main.IBackupFunction;
import com.qihoo360.plugins.antitheft.main.IProtectionCallMainHelper;
import com.qihoo360.plugins.backup.ISilenceBackup;
import com.qihoo360.plugins.backup.main.BatteryMonitor;
import com.qihoo360.plugins.backup.main.IConfigBackupBusiness;
import com.qihoo360.plugins.backup.main.IDataBaseUtils;
import com.qihoo360.plugins.backup.main.ISupportUtils;
import com.qihoo360.plugins.backup.main.PrivacyManager;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.contacts.IBlockManager;
import com.qihoo360.plugins.contacts.IBlockStatistics;
import com.qihoo360.plugins.contacts.IKeywordManager;
import com.qihoo360.plugins.contacts.INativeManager;
import com.qihoo360.plugins.contacts.INumberManager;
import com.qihoo360.plugins.contacts.IPhoneUtils;
import com.qihoo360.plugins.contacts.IPrivateUtils;
import com.qihoo360.plugins.contacts.ISimContactUtils;
import com.qihoo360.plugins.contacts.ISqliteWrapper;
import com.qihoo360.plugins.contacts.IStatistics;
import com.qihoo360.plugins.contacts.IStringBuilder;
import com.qihoo360.plugins.contacts.ISwitherActivity;
import com.qihoo360.plugins.libs.IIniProperties;
import com.qihoo360.plugins.libs.ILibLog;
import com.qihoo360.plugins.libs.ILibPhoneNumberUtil;
import com.qihoo360.plugins.libs.ILibPowerController;
import com.qihoo360.plugins.libs.IShieldStateManager;
import com.qihoo360.plugins.nettraffic.INetTrafficSharedPrefHelper;
import com.qihoo360.plugins.privacyspace.main.IPrivacyHelperUtils;

import java.util.HashMap;

/**
 * 功能模块依赖的是IMainModule主要的接口开放，用于其它插件跟主程序依赖模块
 * 几乎可以调用main各种职能，UI无关的一些智能化操作
 */
public interface IMainModule extends IPluginModule {
	
	/**
	 * Interface fields are implicitly public static final, and these are constant expressions, so
	 * callers inline their values. Changing one means recompiling every plugin that uses it.
	 */
	public static String PACKAGE_NAME_MAIN= "main";
	
	
	/**
	 * SERVICE_ID_SAFE_MANAGE_SERVICE below is written as 10000+1, not SERVICE_ID_BASE+1, so it
	 * stays 10001 even if this base changes.
	 */
	public static int SERVICE_ID_BASE = 10000;
	
	/**
	 * 保护程序的主服务
	 */
	public static int SERVICE_ID_SAFE_MANAGE_SERVICE = 10000+1;
	
	/**
	 * Activity ids count up from this base: ACTIVITY_ID_AUTO_BACKUP_OPEN_ACTIVITY is 0 + 1 = 1.
	 */
	public static int ACTIVITY_ID_BASE = 0;
	
	public static int ACTIVITY_ID_AUTO_BACKUP_OPEN_ACTIVITY = ACTIVITY_ID_BASE+1;
	
	/**
	 * Intent action strings; intent matching compares them exactly, so any change must match
	 * everywhere they are used.
	 */
	public static String ACTION_APP_UPGRADE = "com.qihoo360.mobilesafe.opti.APP_UPGRADE";
	
	public static String ACTION_APP_MANAGER = "com.qihoo360.mobilesafe.opti.APP_MANAGER";
	
	public static String ACTION_HUNDREDMILLION_UPGRADE = "com.qihoo360.mobilesafe.opti.HUNDREDMILLION_UPGRADE";

    public boolean isServiceStarted();

    /**
     * This is separate from isServiceStarted: one asks whether a start is allowed, the other
     * whether a start has happened.
     */
    public boolean isAllowServiceStart();

    public boolean isAppInited();

    public void appGc();

    public IAppEnv getAppEnv();

    public Context getAppContext();

    public void startAllService(Context context);

    public void startMainScreen(Context context, Bundle notificationBundle);

    /**
     * activityId takes an ACTIVITY_ID constant such as ACTIVITY_ID_AUTO_BACKUP_OPEN_ACTIVITY,
     * which is 1. The shorter overload has no Intent argument.
     */
    public void startActivity(Context context, int activityId, Intent intent);

    public void startActivity(Context context, int activityId);

    public void bindDownloadService(Context ctx, ServiceConnection conn);

    /**
     * Unlike bindDownloadService, this also takes an action string that selects what to bind.
     */
    public void bindOptService(Context ctx, String action, ServiceConnection conn);

    public void clearNotification();

    public void startMainScreenIfNeed(Context context);

    public IStatistics getStatistics();

    public IMobileSafeSettings getMobileSafeSettings();

    public IContactHelper getContactHelper();

    public IPrivacyHelperUtils getPrivacyHelperUtils();

    public IUsersafeCenter getUsersafeCenter();

    public IShieldStateManager getShieldStateManager();

    public IDualReporter getDualReporter(Context context);

    public IAppConfig getAppConfig(Context context);

    public ICommonPopupWindow getCommonPopupWindow(Context context, String[] itemArray);

    public IRtAuther getRootAuther(Context context);

    public INetTrafficSupport getNetTrafficSupport();

    public INetTrafficSharedPrefHelper getNetTrafficSharedPrefHelper(Context context);

    public ISupportUtils getSupportUtils();

    public IConfigBackupTools getConfigBackupTools();

    public ILibPowerController getLibPowerController();

    public IPrivateUtils getPrivateUtils();

    public IFileUtils getFileUtils();

    public ILibLog getLibLog();

    public ISilenceBackup getSilenceBackup();

    public ISmsUtils getSmsUtils();

    public ISqliteWrapper getSqliteWrapper();

    public IDualUtils getDualUtils();

    /**
     * Returns the contacts package IWeiboUtil, while getMainWeiboUtil returns this package's
     * IWeiboUtil, so the two results are different types.
     */
    public com.qihoo360.plugins.contacts.IWeiboUtil getWeiboUtil();

    public IProvinceUtils getProvinceUtils();

    public IPhoneUtils getPhoneUtils();

    public IImageUtils getImageUtils();

    public IPhoneNumberInfoUtils getPhoneNumberInfoUtils();

    /**
     * Returns nothing, while the makeText overloads hand a Toast back to the caller.
     */
    public void showToast(Context c, String msg, int duration);

    /**
     * Takes a serviceId, the same kind of int that startService takes.
     */
    public INotificationAutoCancel getNotificationAutoCancel(int serviceId);

    public IPowerControler getPowerControler(Context context);

    /**
     * Raw Class results, so callers get no compile-time type for these host classes.
     */
    public Class getAppEnterclass();

    public Class getMainServiceClass();

    public IKeywordManager getKeywordManager();

    public INumberManager getNumberManager();

    public INativeManager getNativeManager();

    public IBlockManager getBlockManager();

    public IBlockStatistics getBlockStatistics();

    public ILibPhoneNumberUtil getLibPhoneNumberUtil();

    public IUiHelper getUiHelper();

    public IIniProperties getIniProperties();

    /**
     * Takes a plain Object, so the argument type is not checked at compile time;
     * getCheckBoxPreference is the same.
     */
    public ITitleBar getTitleBar(Object o);

    /**
     * getBrowserHeler further down returns the same IBrowserLiteHelper type, so every
     * implementation must supply both methods.
     */
    public IBrowserLiteHelper getBrowserLiteHelper();

    public IRemindSharedPref getRemindSharedPref();

    public ISafeSharedPref getSafeSharePref(Context context, String name);

    public IShakeBallSharedPref getShackBallSharedPref(Context context);

    /**
     * This is the contacts package ISharedPref, a different type from ISafeSharedPref and the
     * other preference getters.
     */
    public com.qihoo360.plugins.contacts.ISharedPref getSharedPref();

    public IGeocoder getGeocoder(Context context);

    public IPayIPC getPayIPC();

    public IPermissionUtil getPermissionUtil();

    public IWeiboUtil getMainWeiboUtil();

    public MainResIDs getMainResIDs();

    /**
     * getCustomDialog also returns IDialog but adds an int dialogType.
     */
    public IDialog getDialog(Context context);

    public IScreenShotUtil getScreenShotUtil();

    public IReminderPref getReminderPref();

    public IUpdateManager getUpdateManager();

    /**
     * serviceId takes a SERVICE_ID constant such as SERVICE_ID_SAFE_MANAGE_SERVICE, which is
     * 10001.
     */
    public void startService(Context c, int serviceId, Intent intent);

    public IBackupFunction getBackupFunction();

    public IConfigBackupBusiness getBackupBusiness();

    public IDataBaseUtils getDataBaseUtils();

    public PrivacyManager getPrivacyMgr(Context context);

    public IProtectionCallMainHelper getProtectionCallMainHelper();

    public ISwitherActivity getSwitcherActivity();

    public IStringBuilder getStringBuilder(Context context);

    public TrafficAccountTypes getTrafficAccountTypes();

    public ICallShowLocator getCallShowLocator();

    public ISyncConfigServiceHelper getSyncConfigServiceHelper(Context context, boolean isRight);

    public ICellLocationProvider getCellLocationProvider(Context context);

    public IBrowserLiteHelper getBrowserHeler();

    /**
     * These overloads share their signatures with Android's Toast.makeText, one taking an int and
     * the other a CharSequence.
     */
    public Toast makeText(Context context, int i,
                          int duration);

    public Toast makeText(Context context, CharSequence charSequence,
                          int duration);

    public IResponseData newResponseData();

    public IBannerDisplay getBannerDisplay(Context context, String abtest, String da);

    public IActivityForTraffic getActivityForTraffic();

    public IRuntime getMobileSafeRuntime();

    public IHostAppUtils getHostAppUtil();

    public void startGuaMaActivity(Context ctx);

    public BatteryMonitor getBatteryMonitor(Context ctx, BatteryMonitor.IBatteryCallback cb);

    public ISimContactUtils getSimContactUtils();

    public IDownloadAndInstallService getDownloadAndInstallService();

    public IFireWallManager getFireWallManger();

    public IShieldManager getShieldManager();

    public IJumpIntentManagement getJumpIntentManagement(Context context);
    
    public IDownloadService getDownloadService();

    public IAppMgrJar getAppMgrJar();

    /**
     * Takes iconId before notifyId, while INotificationAutoCancel's six-argument overload takes
     * contentUpdateId before systemBarIconId. Every one of these is an int, so swapped arguments
     * still compile.
     */
    public void updateNotifyView(CharSequence title, CharSequence tickerText, int iconId,
                                 int notifyId, Intent intent, boolean autoCancel);

    public IAppNotification getAppNotification();

    /**
     * The common widget getters take the View or Context they act on.
     */
    public ICommonListRowRadioButton getCommonListRowRadioButton(View contentView);

    public ICommonTabViewPager getCommonTabViewPager(View contentView);

    public ICommonListDialog getCommonListDialog(Context context);

    public ICommonProgressDialog getCommonProgressDialog(Context context);

    public ICommonLoadingAnim getCommonLoadingAnim(View v);

    public ICommonBottomBar1 getCommonBottomBar1(View v);

    public ICommonProgressBar1 getCommonProgressBar1(View v);

    public ILoadingCircleDialog getLoadingCircleDialog(Context ctx);

    /**
     * cb and hs have the types that ILoadSecurityLevelThread.init accepts.
     */
    public ILoadSecurityLevelThread getLoadSecurityLevelThread(Context ctx,ILoadSecurityLevelThread.CallBack cb, HashMap hs);

    public ICheckBoxPreference getCheckBoxPreference(Object obj);

    public IDialog getCustomDialog(Context ctx, int dialogType);

    public ISysUtils getSysUtils();

    public IWhiteAppUtil getWhiteAppUtil();
    
}
