/*
 * Serves as the module entry point that hands helper objects to plugin code. Each getter answers
 * in one of four ways: a new implementation object per call, a shared singleton, null, or a thrown
 * NotSupportException for features not present here. Two tables, MainResIDs and
 * TrafficAccountTypes, are built lazily on first request under this object's lock and then cached
 * in fields. Lifecycle hooks for screens, activities and services are empty, except
 * startAllService, which starts GuardHelperService.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo360.mobilesafe.cloudcheck.IPhoneNumberInfoUtils;
import com.qihoo360.mobilesafe.dual.IHostAppUtils;
import com.qihoo360.mobilesafe.service.helper.GuardHelperService;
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
import com.qihoo360.plugins.contacts.ISharedPref;
import com.qihoo360.plugins.contacts.ISimContactUtils;
import com.qihoo360.plugins.contacts.ISqliteWrapper;
import com.qihoo360.plugins.contacts.IStatistics;
import com.qihoo360.plugins.contacts.IStringBuilder;
import com.qihoo360.plugins.contacts.ISwitherActivity;
import com.qihoo360.plugins.contacts.IWeiboUtil;
import com.qihoo360.plugins.libs.IIniProperties;
import com.qihoo360.plugins.libs.ILibLog;
import com.qihoo360.plugins.libs.ILibPhoneNumberUtil;
import com.qihoo360.plugins.libs.ILibPowerController;
import com.qihoo360.plugins.libs.IShieldStateManager;
import com.qihoo360.plugins.main.IActivityForTraffic;
import com.qihoo360.plugins.main.IAppConfig;
import com.qihoo360.plugins.main.IAppMgrJar;
import com.qihoo360.plugins.main.IAppNotification;
import com.qihoo360.plugins.main.IBannerDisplay;
import com.qihoo360.plugins.main.IBrowserLiteHelper;
import com.qihoo360.plugins.main.ICallShowLocator;
import com.qihoo360.plugins.main.ICellLocationProvider;
import com.qihoo360.plugins.main.ICheckBoxPreference;
import com.qihoo360.plugins.main.ICommonBottomBar1;
import com.qihoo360.plugins.main.ICommonListDialog;
import com.qihoo360.plugins.main.ICommonListRowRadioButton;
import com.qihoo360.plugins.main.ICommonLoadingAnim;
import com.qihoo360.plugins.main.ICommonPopupWindow;
import com.qihoo360.plugins.main.ICommonProgressBar1;
import com.qihoo360.plugins.main.ICommonProgressDialog;
import com.qihoo360.plugins.main.ICommonTabViewPager;
import com.qihoo360.plugins.main.IConfigBackupTools;
import com.qihoo360.plugins.main.IContactHelper;
import com.qihoo360.plugins.main.IDialog;
import com.qihoo360.plugins.main.IDownloadAndInstallService;
import com.qihoo360.plugins.main.IDownloadService;
import com.qihoo360.plugins.main.IDualReporter;
import com.qihoo360.plugins.main.IDualUtils;
import com.qihoo360.plugins.main.IFileUtils;
import com.qihoo360.plugins.main.IFireWallManager;
import com.qihoo360.plugins.main.IGeocoder;
import com.qihoo360.plugins.main.IImageUtils;
import com.qihoo360.plugins.main.IJumpIntentManagement;
import com.qihoo360.plugins.main.ILoadSecurityLevelThread;
import com.qihoo360.plugins.main.ILoadingCircleDialog;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.IMobileSafeSettings;
import com.qihoo360.plugins.main.INetTrafficSupport;
import com.qihoo360.plugins.main.INotificationAutoCancel;
import com.qihoo360.plugins.main.IPayIPC;
import com.qihoo360.plugins.main.IPermissionUtil;
import com.qihoo360.plugins.main.IPowerControler;
import com.qihoo360.plugins.main.IProvinceUtils;
import com.qihoo360.plugins.main.IRemindSharedPref;
import com.qihoo360.plugins.main.IReminderPref;
import com.qihoo360.plugins.main.IResponseData;
import com.qihoo360.plugins.main.IRtAuther;
import com.qihoo360.plugins.main.IRuntime;
import com.qihoo360.plugins.main.ISafeSharedPref;
import com.qihoo360.plugins.main.IScreenShotUtil;
import com.qihoo360.plugins.main.IShakeBallSharedPref;
import com.qihoo360.plugins.main.IShieldManager;
import com.qihoo360.plugins.main.ISmsUtils;
import com.qihoo360.plugins.main.ISyncConfigServiceHelper;
import com.qihoo360.plugins.main.ISysUtils;
import com.qihoo360.plugins.main.ITitleBar;
import com.qihoo360.plugins.main.IUiHelper;
import com.qihoo360.plugins.main.IUpdateManager;
import com.qihoo360.plugins.main.IUsersafeCenter;
import com.qihoo360.plugins.main.IWhiteAppUtil;
import com.qihoo360.plugins.main.MainResIDs;
import com.qihoo360.plugins.main.TrafficAccountTypes;
import com.qihoo360.plugins.nettraffic.INetTrafficSharedPrefHelper;
import com.qihoo360.plugins.privacyspace.main.IPrivacyHelperUtils;

import java.util.HashMap;

/**
 * Holds two lazily filled caches, so reusing one instance returns the same table objects on later
 * calls.
 */
public class MainModuleImpl implements IMainModule {
    /**
     * Cache for getTrafficAccountTypes. It stays null until the first call fills it, and after
     * that the same object is returned.
     */
    TrafficAccountTypes trafficAccountTypes = null;
    /**
     * No-op: no main screen is launched, whatever context is passed.
     */
    @Override
    public void startMainScreenIfNeed(Context context) {
    }

    /**
     * Fixed answer. It returns false even after startAllService has started a service, and the two
     * checks below also return a fixed false.
     */
    @Override
    public boolean isServiceStarted() {
        return false;
    }

    @Override
    public boolean isAllowServiceStart() {
        return false;
    }

    @Override
    public boolean isAppInited() {
        return false;
    }

    /**
     * Builds a new helper on each call, so two calls return distinct objects. The other getters
     * that return new ...Impl objects work the same way.
     */
    @Override
    public ISysUtils getSysUtils() {
        return new SysUtilsImpl();
    }

    @Override
    public IBrowserLiteHelper getBrowserLiteHelper() {
        return new BrowserLiteHelperImpl();
    }

    /**
     * Throws NotSupportException instead of returning null, so a caller probing for this feature
     * must catch the exception.
     */
    @Override
    public IPayIPC getPayIPC() {
        throw new NotSupportException();
    }

    /**
     * Ignores its argument and does nothing.
     */
    @Override
    public void startGuaMaActivity(Context arg0) {
    }

    @Override
    public IConfigBackupTools getConfigBackupTools() {
        return new ConfigBackupToolsImpl();
    }

    /**
     * The RuntimeImpl returned answers true to all of its service-running checks.
     */
    @Override
    public IRuntime getMobileSafeRuntime() {
        return new RuntimeImpl();
    }

    @Override
    public IUpdateManager getUpdateManager() {
        return new UpdateManagerImpl();
    }

    /**
     * Returns null, so callers must null-check this result, unlike the getters that throw.
     */
    @Override
    public IRemindSharedPref getRemindSharedPref() {
        return null;
    }

    /**
     * This overload, startMainScreen and the two-argument startActivity all ignore their arguments
     * and do nothing.
     */
    @Override
    public void startActivity(Context context, int activityId, Intent intent) {
    }

    @Override
    public void startMainScreen(Context context, Bundle newExtra) {
    }

    @Override
    public void startActivity(Context context, int activityId) {
    }

    /**
     * No main service class is provided, so null is returned.
     */
    @Override
    public Class getMainServiceClass() {
        return null;
    }

    /**
     * Creates a new TrafficNotifier per call. notificationId is passed through unchecked.
     */
    @Override
    public INotificationAutoCancel getNotificationAutoCancel(int notificationId) {
        return new TrafficNotifier(notificationId);
    }

    /**
     * Unlike most getters, this returns the shared NetTrafficNotifier singleton, so all callers
     * work with the same notifier.
     */
    @Override
    public IAppNotification getAppNotification() {
        return NetTrafficNotifier.getInstance();
    }

    /**
     * startService and bindOptService are no-ops. The ServiceConnection passed to bindOptService
     * is never called back, so a caller waiting on it never receives a service.
     */
    @Override
    public void startService(Context context, int serviceId,Intent intent) {

    }

    @Override
    public void bindOptService(Context context, String name,
            ServiceConnection conn) {

    }

    /**
     * Returns a new settings object that stores the floating-window switch in app settings.
     */
    @Override
    public IMobileSafeSettings getMobileSafeSettings() {
        return new MobileSafeSettingsImpl();
    }

    /**
     * Returns null, so image helpers are not available from this module.
     */
    @Override
    public IImageUtils getImageUtils() {
        return null;
    }

    /**
     * Passes the caller's context into a new AppConfigImpl on each call.
     */
    @Override
    public IAppConfig getAppConfig(Context context) {
        return new AppConfigImpl(context);
    }

    /**
     * From here through getCommonBottomBar1, the jump, dialog, title-bar, preference,
     * loading-dialog and bottom-bar getters all return null and ignore their arguments.
     */
    @Override
    public IJumpIntentManagement getJumpIntentManagement(Context arg0) {
        return null;
    }

    @Override
    public IDialog getDialog(Context application) {
        return null;
    }

    @Override
    public IDialog getCustomDialog(Context application, int style) {
        return null;
    }

    @Override
    public ITitleBar getTitleBar(Object arg0) {
        return null;
    }

    @Override
    public ICheckBoxPreference getCheckBoxPreference(Object arg0) {
        return null;
    }

    @Override
    public ILoadingCircleDialog getLoadingCircleDialog(Context context) {
        return null;
    }

    @Override
    public ICommonBottomBar1 getCommonBottomBar1(View view) {
        return null;
    }

    /**
     * Cache for getMainResIDs. It is read and written only inside that synchronized method, which
     * shares this object's lock with getTrafficAccountTypes.
     */
    MainResIDs mainResIds = null;
    /**
     * On the first call, builds the table and copies seven drawable IDs from this package's R into
     * it. Later calls return that same object. Because the method is synchronized, two threads
     * racing on the first call cannot build two tables.
     */
    @Override
    public synchronized MainResIDs getMainResIDs() {
        if(mainResIds != null){
            return mainResIds;
        }
        else{
            // The field is assigned before its members are set. Readers going through this
            // synchronized getter wait for the lock, so they only see the table once it is filled.
            mainResIds = new MainResIDs();
            {
                mainResIds.nettraffic_screenlock = R.drawable.nettraffic_screenlock;
                mainResIds.nettraffic_screenlock_3d = R.drawable.nettraffic_screenlock_3d;
                mainResIds.notify_apk_warn = R.drawable.notify_apk_warn;
                mainResIds.notify_apk_warn_message = R.drawable.notify_apk_warn_message;
                mainResIds.net_traffic_notify_charge_buy = R.drawable.net_traffic_notify_charge_buy;
                mainResIds.net_traffic_notify_charge_buy_big = R.drawable.net_traffic_notify_charge_buy_big;
                mainResIds.w_notifi_out = R.drawable.w_notifi_out;
            }
            return mainResIds;
        }
    }

    /**
     * Throws with the message "Not Support temporarily", as do most unsupported UI getters further
     * down.
     */
    @Override
    public ICommonListRowRadioButton getCommonListRowRadioButton(View view) {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Both makeText overloads return null instead of a Toast, so callers get nothing to show.
     */
    @Override
    public Toast makeText(Context context, CharSequence text, int duration) {
        return null;
    }

    @Override
    public Toast makeText(Context context, int resId, int duration) {
        return null;
    }

    /**
     * No-op: no memory cleanup is done.
     */
    @Override
    public void appGc() {

    }

    /**
     * Returns null, so shake-ball preferences are not available here.
     */
    @Override
    public IShakeBallSharedPref getShackBallSharedPref(Context context) {
        return null;
    }

    /**
     * Returns a new AppEnvImpl on each call.
     */
    @Override
    public IAppEnv getAppEnv() {
        return new AppEnvImpl();
    }

    /**
     * The block manager getter and the next three (block statistics, keyword manager, native
     * manager) all return null.
     */
    @Override
    public IBlockManager getBlockManager() {
        return null;
    }

    @Override
    public IBlockStatistics getBlockStatistics() {
        return null;
    }

    @Override
    public IKeywordManager getKeywordManager() {
        return null;
    }

    @Override
    public INativeManager getNativeManager() {
        return null;
    }

    /**
     * Returns a new NumberManagerImpl on each call.
     */
    @Override
    public INumberManager getNumberManager() {
        return new NumberManagerImpl();
    }

    /**
     * Returns a new PhoneUtilsImpl on each call.
     */
    @Override
    public IPhoneUtils getPhoneUtils() {
        return new PhoneUtilsImpl();
    }

    /**
     * Returns null, so the shared-preferences helper is not available here.
     */
    @Override
    public ISharedPref getSharedPref() {
        return null;
    }

    /**
     * Throws NotSupportException with no message, so no database wrapper is offered.
     */
    @Override
    public ISqliteWrapper getSqliteWrapper() {
        throw new NotSupportException();
    }

    /**
     * Returns a new StatisticsImpl on each call.
     */
    @Override
    public IStatistics getStatistics() {
        return new StatisticsImpl();
    }

    /**
     * From here through getAppEnterclass, the switcher, Weibo, host-app, SIM-contact, white-app
     * and entry-class getters all throw NotSupportException with "Not Support temporarily".
     */
    @Override
    public ISwitherActivity getSwitcherActivity() {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public IWeiboUtil getWeiboUtil() {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Returns the main-package IWeiboUtil type rather than the contacts one above, and throws the
     * same exception.
     */
    @Override
    public com.qihoo360.plugins.main.IWeiboUtil getMainWeiboUtil() {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public IHostAppUtils getHostAppUtil() {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public ISimContactUtils getSimContactUtils() {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public IWhiteAppUtil getWhiteAppUtil() {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public Class getAppEnterclass() {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Gives the application-wide context held by NetTrafficApplication rather than any context
     * supplied by the caller.
     */
    @Override
    public Context getAppContext() {
        return NetTrafficApplication.getGlobalContext();
    }

    /**
     * From here through getLoadSecurityLevelThread, the view, toast, popup and download members
     * throw "Not Support temporarily" before using any argument.
     */
    @Override
    public ICommonLoadingAnim getCommonLoadingAnim(View view) {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public ICommonProgressBar1 getCommonProgressBar1(View view) {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public ICommonTabViewPager getCommonTabViewPager(View view) {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Even a plain message request throws here, so toast calls through this module must be
     * guarded.
     */
    @Override
    public void showToast(Context context, String message, int duration) {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public ICommonPopupWindow getCommonPopupWindow(Context context,
            String[] menuTitle) {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public IDownloadAndInstallService getDownloadAndInstallService(
            ) {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Throws at once, so the connection is never bound or called back.
     */
    @Override
    public void bindDownloadService(Context context, ServiceConnection connection) {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public IDownloadService getDownloadService() {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * The callback and level map are never used, because the method throws first.
     */
    @Override
    public ILoadSecurityLevelThread getLoadSecurityLevelThread(Context context,
            ILoadSecurityLevelThread.CallBack mCallBack, HashMap levelMap) {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Returns a new PermissionUtilImpl on each call.
     */
    @Override
    public IPermissionUtil getPermissionUtil() {
        return new PermissionUtilImpl();
    }

    /**
     * The reminder-preference and UI-helper getters throw "Not Support temporarily".
     */
    @Override
    public IReminderPref getReminderPref() {
        throw new NotSupportException("Not Support temporarily");
    }

    @Override
    public IUiHelper getUiHelper() {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * From here through getGeocoder, every getter except getPowerControler throws
     * NotSupportException with no message.
     */
    @Override
    public ISyncConfigServiceHelper getSyncConfigServiceHelper(Context context,boolean isStartup) {
        throw new NotSupportException();
    }

    @Override
    public IRtAuther getRootAuther(Context context) {
        throw new NotSupportException();
    }

    @Override
    public ICommonListDialog getCommonListDialog(Context context) {
        throw new NotSupportException();
    }

    @Override
    public ICommonProgressDialog getCommonProgressDialog(Context context) {
        throw new NotSupportException();
    }

    @Override
    public IPrivateUtils getPrivateUtils() {
        throw new NotSupportException();
    }

    @Override
    public IStringBuilder getStringBuilder(Context context) {
        throw new NotSupportException();
    }

    @Override
    public IAppMgrJar getAppMgrJar() {
        throw new NotSupportException();
    }

    @Override
    public IUsersafeCenter getUsersafeCenter() {
        throw new NotSupportException();
    }

    @Override
    public IDataBaseUtils getDataBaseUtils() {
        throw new NotSupportException();
    }

    /**
     * The battery callback is never registered, because the exception comes first.
     */
    @Override
    public BatteryMonitor getBatteryMonitor(Context context, BatteryMonitor.IBatteryCallback mCallback){
        throw new NotSupportException();
    }

    @Override
    public PrivacyManager getPrivacyMgr(Context context){
        throw new NotSupportException();
    }
    @Override
    public ISupportUtils getSupportUtils() {
        throw new NotSupportException();
    }

    @Override
    public IConfigBackupBusiness getBackupBusiness() {
        throw new NotSupportException();
    }

    /**
     * Marked deprecated, and it still throws.
     */
    @Override
    @Deprecated
    public IDualUtils getDualUtils() {
        throw new NotSupportException();
    }

    @Override
    public IFileUtils getFileUtils() {
        throw new NotSupportException();
    }

    /**
     * Passes the caller's context to a new PowerController on each call.
     */
    @Override
    public IPowerControler getPowerControler(Context context) {
        return new PowerController(context);
    }

    @Override
    public ICellLocationProvider getCellLocationProvider(Context context) {
        throw new NotSupportException();
    }

    @Override
    public IGeocoder getGeocoder(Context context) {
        throw new NotSupportException();
    }
    
    /**
     * Both notification update and clearing throw, so no notification is posted or removed through
     * this module.
     */
    @Override
    public void updateNotifyView(CharSequence title, CharSequence tickerText, int iconId, int notifyId,
            Intent intent, boolean autoCancel) {
        throw new NotSupportException();
    }
    
    @Override
    public void clearNotification() {
        throw new NotSupportException();
    }

    /**
     * From here through getProtectionCallMainHelper, the preference, response, backup, SMS,
     * province, call-show, number-info and protection getters all throw with no message.
     */
    @Override
    public ISafeSharedPref getSafeSharePref(Context context, String prefName) {
        throw new NotSupportException();
    }

    @Override
    public IResponseData newResponseData() {
        throw new NotSupportException();
    }

    @Override
    public IBackupFunction getBackupFunction() {
        throw new NotSupportException();
    }

    @Override
    public ISilenceBackup getSilenceBackup() {
        throw new NotSupportException();
    }

    @Override
    public ISmsUtils getSmsUtils() {
        throw new NotSupportException();
    }

    @Override
    public IProvinceUtils getProvinceUtils() {
        throw new NotSupportException();
    }

    @Override
    public ICallShowLocator getCallShowLocator() {
        throw new NotSupportException();
    }

    @Override
    public IPhoneNumberInfoUtils getPhoneNumberInfoUtils() {
        throw new NotSupportException();
    }
    @Override
    public IProtectionCallMainHelper getProtectionCallMainHelper() {
        throw new NotSupportException();
    }

    /**
     * This getter and getBannerDisplay throw with an empty message, and the banner arguments go
     * unused.
     */
    @Override
    public IPrivacyHelperUtils getPrivacyHelperUtils() {
        throw new NotSupportException("");
    }

    @Override
    public IBannerDisplay getBannerDisplay(Context context, String uk, String contextCategory) {
        throw new NotSupportException("");
    }
    /**
     * The only lifecycle hook with an effect: it starts GuardHelperService through an explicit
     * intent on the given context. Calling it again sends another start request to the same
     * service.
     */
    @Override
    public void startAllService(
            android.content.Context context) {
        context.startService(new Intent(context, GuardHelperService.class));
    }

    /**
     * Throws, unlike getBrowserLiteHelper above, which returns a working helper.
     */
    @Override
    public IBrowserLiteHelper getBrowserHeler() {
        throw new NotSupportException("");
    }

    /**
     * The contact helper, shield manager and screenshot getters all throw, and only the screenshot
     * one carries a message.
     */
    @Override
    public IContactHelper getContactHelper() {
        throw new NotSupportException("");
    }
    @Override
    public IShieldManager getShieldManager() {
        throw new NotSupportException("");
    }

    @Override
    public IScreenShotUtil getScreenShotUtil() {
        throw new NotSupportException("Not Support temporarily");
    }

    /**
     * Returns the shared TrafficPreferences object cast to INetTrafficSharedPrefHelper, and the
     * context is unused. The cast throws ClassCastException if that object does not implement the
     * interface.
     */
    @Override
    public INetTrafficSharedPrefHelper getNetTrafficSharedPrefHelper(Context context) {
        return (INetTrafficSharedPrefHelper) TrafficPreferences.getPreferences();
    }

    /**
     * Returns the IptablesFirewall singleton, so every caller shares one firewall manager.
     */
    @Override
    public IFireWallManager getFireWallManger() {
        return IptablesFirewall.getInstance();
    }

    /**
     * Returns a new reporter that sends nothing and always answers false, and the context is
     * unused.
     */
    @Override
    public IDualReporter getDualReporter(Context context) {
        return new DualReporterImpl();
    }

    /**
     * Lazily builds the account-type table once under this object's lock. Each type gets a fixed
     * sequential code from 0 to 18; for example mTypeLiuLiang is 5 and mTypeCallShow is 18. Later
     * calls return the same object with those codes.
     */
    @Override
    public synchronized TrafficAccountTypes getTrafficAccountTypes() {
        if(trafficAccountTypes != null){
            return trafficAccountTypes;
        }
        else{
            trafficAccountTypes = new TrafficAccountTypes();
            trafficAccountTypes.mTypeOther = 0;
            trafficAccountTypes.mTypeBackUp = 1;
            trafficAccountTypes.mTypeRuanJian = 2;
            trafficAccountTypes.mTypeFangDao = 3;
            trafficAccountTypes.mTypeShaDu = 4;
            trafficAccountTypes.mTypeLiuLiang = 5;
            trafficAccountTypes.mTypePrivaceSpace = 6;
            trafficAccountTypes.mTypeYinsiJianKong = 7;
            trafficAccountTypes.mTypePhoneBlock = 8;
            trafficAccountTypes.mTypeADBlock = 9;
            trafficAccountTypes.mTypeBarCode = 10;
            trafficAccountTypes.mTypeInternetSecurity = 11;
            trafficAccountTypes.mTypeBiBei = 12;
            trafficAccountTypes.mTypeBatterySaver = 13;
            trafficAccountTypes.mTypeTools = 14;
            trafficAccountTypes.mTypeMarket = 15;
            trafficAccountTypes.mTypeSafePay = 16;
            trafficAccountTypes.mTypeNetUpdate = 17;
            trafficAccountTypes.mTypeCallShow = 18;
            // The subtype default is a separate field that reuses 0, the same number as
            // mTypeOther.
            trafficAccountTypes.mTypeSubtypeDefault = 0;
            return trafficAccountTypes;
        }
    }


    /**
     * Returns a new ActivityForTrafficImpl on each call.
     */
    @Override
    public IActivityForTraffic getActivityForTraffic() {
        return new ActivityForTrafficImpl();
    }

    /**
     * Returns a new NetTrafficSupportImpl on each call.
     */
    @Override
    public INetTrafficSupport getNetTrafficSupport() {
        return new NetTrafficSupportImpl();
    }

    /**
     * The log getter and getShieldStateManager throw with an empty message.
     */
    @Override
    public ILibLog getLibLog() {
        throw new NotSupportException("");
    }

    /**
     * Returns a new IniPropertiesImpl on each call.
     */
    @Override
    public IIniProperties getIniProperties() {
        return new IniPropertiesImpl();
    }

    /**
     * Returns a new LibPowerControllerImpl on each call, which answers SIM and chip queries
     * through TelephonyHelper.
     */
    @Override
    public ILibPowerController getLibPowerController() {
        return new LibPowerControllerImpl();
    }

    @Override
    public IShieldStateManager getShieldStateManager() {
        throw new NotSupportException("");
    }

    @Override
    public ILibPhoneNumberUtil getLibPhoneNumberUtil() {
        // Returns a new LibPhoneNumberUtilImpl on each call.
        return new LibPhoneNumberUtilImpl();
    }

}
