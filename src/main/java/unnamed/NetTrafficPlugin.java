/*
 * Lazily built singleton that gives the net traffic plugin access to services of the main module.
 * getInstance creates the instance and stores the main module from ModuleProvider in a static
 * field; most getters then delegate to that module, while a few ask the main utils object for an
 * interface class and cast the result. All four IPlugin lookups return null, and getNumberManager
 * caches what the module returns.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.qihoo360.framework.IPlugin;
import com.qihoo360.framework.IPluginModule;
import com.qihoo360.framework.IPluginProvider;
import com.qihoo360.framework.IPluginReceiver;
import com.qihoo360.framework.IPluginService;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.contacts.INumberManager;
import com.qihoo360.plugins.contacts.IPhoneUtils;
import com.qihoo360.plugins.libs.IIniProperties;
import com.qihoo360.plugins.libs.ILibPhoneNumberUtil;
import com.qihoo360.plugins.libs.ILibPowerController;
import com.qihoo360.plugins.main.IActivityForTraffic;
import com.qihoo360.plugins.main.IAppConfig;
import com.qihoo360.plugins.main.IAppNotification;
import com.qihoo360.plugins.main.IBrowserLiteHelper;
import com.qihoo360.plugins.main.IConfigBackupTools;
import com.qihoo360.plugins.main.IFireWallManager;
import com.qihoo360.plugins.main.IHttpEngine;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.IMobileSafeSettings;
import com.qihoo360.plugins.main.INetTrafficSupport;
import com.qihoo360.plugins.main.INotificationAutoCancel;
import com.qihoo360.plugins.main.IPayIPC;
import com.qihoo360.plugins.main.IPermissionUtil;
import com.qihoo360.plugins.main.IPowerControler;
import com.qihoo360.plugins.main.IPtManager;
import com.qihoo360.plugins.main.IRuntime;
import com.qihoo360.plugins.main.ISharedPref;
import com.qihoo360.plugins.main.ISysUtils;
import com.qihoo360.plugins.main.IUpdateManager;
import com.qihoo360.plugins.main.IUtils;
import com.qihoo360.plugins.main.MainResIDs;
import com.qihoo360.plugins.nettraffic.INetTrafficSharedPrefHelper;

public class NetTrafficPlugin implements IPlugin {

    /**
     * Set only inside getInstance, so every getter that uses it relies on getInstance having run
     * once; until then it is null.
     */
    private static IMainModule mainModule = null;

    /**
     * Static and shared by all callers; getInstance creates it under the class lock.
     */
    private static NetTrafficPlugin instance = null;

    /**
     * Filled on the first getNumberManager call; a null result is fetched again on the next call.
     */
    private static INumberManager numberManager = null;

    /**
     * Each IPlugin lookup returns null whatever class is asked for.
     */
    @Override
    public IPluginService getService(Class name) {
        return null;
    }

    @Override
    public IPluginProvider getProvider(Class name) {
        return null;
    }

    @Override
    public IPluginModule getModule(Class name, Object args) {
        return null;
    }

    @Override
    public IPluginReceiver getReceiver(Class name, BroadcastReceiver args) {
        return null;
    }

    /**
     * Synchronized on the class, so concurrent first calls create one instance, and the main
     * module is read once, together with it.
     */
    public synchronized static NetTrafficPlugin getInstance() {
        if (instance == null) {
            instance = new NetTrafficPlugin();
            mainModule = ModuleProvider.getMainModule();
        }
        return instance;
    }

    /**
     * Source for the getters that pass an interface class and null to getMainUtils.
     */
    public IUtils getUtils() {
        return ModuleProvider.getMainUtils();
    }

    /**
     * Uses the singleton's app context, so it works on any instance once getInstance has run.
     */
    public INetTrafficSharedPrefHelper getNetTrafficPrefHelper() {
        return mainModule.getNetTrafficSharedPrefHelper(getInstance().getAppContext());
    }

    /**
     * The getMainUtils result is cast to the class passed in; the same pattern serves
     * getSharedPref and getPtManager.
     */
    public IHttpEngine getHttpEngine() {
        return (IHttpEngine) getUtils().getMainUtils(IHttpEngine.class, null);
    }

    public ISharedPref getSharedPref() {
        return (ISharedPref) getUtils().getMainUtils(ISharedPref.class, null);
    }

    public IAppConfig getAppConfig(Context context) {
        return mainModule.getAppConfig(context);
    }

    public IAppEnv getAppEnv() {
        return mainModule.getAppEnv();
    }

    public Context getAppContext() {
        return mainModule.getAppContext();
    }

    public IPhoneUtils getPhoneUtils() {
        return mainModule.getPhoneUtils();
    }

    public INumberManager getNumberManager() {
        if (numberManager == null) {
            numberManager = mainModule.getNumberManager();
        }
        return numberManager;
    }



    public ISysUtils getSysUtils() {
        return mainModule.getSysUtils();
    }

    public IPayIPC getPayIPC() {
        return mainModule.getPayIPC();
    }

    public IPermissionUtil getPermissionUtil() {
        return mainModule.getPermissionUtil();
    }

    public INotificationAutoCancel getNotificationAutoCancel(int id) {
        return mainModule.getNotificationAutoCancel(id);
    }

    public IPowerControler getPowerControler(Context context) {
        return mainModule.getPowerControler(context);
    }

    public IFireWallManager getFireWallManager() {
        return mainModule.getFireWallManger();
    }

    /**
     * Reads the main utils from ModuleProvider directly; getUtils returns that same call's result.
     */
    public IPtManager getPtManager() {
        return (IPtManager) ModuleProvider.getMainUtils().getMainUtils(IPtManager.class, null);
    }

    public IBrowserLiteHelper getBrowserLiteHelper() {
        return mainModule.getBrowserLiteHelper();
    }

    public IConfigBackupTools getConfigBackupTools() {
        return mainModule.getConfigBackupTools();
    }

    public IRuntime getMobileSafeRuntime() {

        return mainModule.getMobileSafeRuntime();
    }

    public IUpdateManager getUpdateManager() {
        return mainModule.getUpdateManager();
    }

    public IActivityForTraffic getActivityForTraffic() {
        return mainModule.getActivityForTraffic();
    }

    public IAppNotification getAppNotification() {
        return mainModule.getAppNotification();
    }

    public IMobileSafeSettings getMobileSafeSettings() {
        return mainModule.getMobileSafeSettings();
    }

    public INetTrafficSupport getNetTrafficSupport() {
        return mainModule.getNetTrafficSupport();
    }

    public IIniProperties getIniProperties() {
        return mainModule.getIniProperties();
    }

    public ILibPowerController getLibPowerController() {
        return mainModule.getLibPowerController();
    }

    public ILibPhoneNumberUtil getLibPhoneNumberUtil() {
        return mainModule.getLibPhoneNumberUtil();
    }

    public MainResIDs getMainResIDs() {
        return mainModule.getMainResIDs();
    }
}
