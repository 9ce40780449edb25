/*
 * Sets up each process of the app. attachBaseContext first works out which process is running from
 * its name, then sets the content provider authorities, the binder callbacks and the plugin
 * modules. onCreate installs a delegate into each static facade, starts the traffic service, and
 * runs setup chosen by the IPC process flags. The persistent ":ctrl" process also monitors package
 * changes, WiFi checks and the modules held in the modules list. The UI process checks for an
 * upgrade and for its launch entry. App-change events reach the listeners through the static
 * helpers, and onTerminate unregisters the receivers.
 */
package com.qihoo.nettraffic;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.framework.ProcessKiller;
import com.qihoo360.mobilesafe.adaption.DualHostAppUtilImpl;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.receiver.ipc.CommonCommandReceiver;
import com.qihoo360.mobilesafe.receiver.ipc.GuardUICommandReceiver;
import com.qihoo360.mobilesafe.receiver.ipc.PersistentCommandReceiver;
import com.qihoo360.mobilesafe.receiver.ipc.UICommandReceiver;
import com.qihoo360.mobilesafe.receiver.pm.PmReceiver;
import com.qihoo360.mobilesafe.receiver.screen.ScreenReceiver;
import com.qihoo360.mobilesafe.service.SafeManageService;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;
import com.qihoo360.mobilesafe.ui.support.stat.Statistics;
import com.qihoo360.mobilesafe.update.UpdateWifiApp;
import com.qihoo360.mobilesafe.utils.BinderUtils;
import com.qihoo360.plugin.share.Entry;
import com.qihoo360.plugin.share.Plugin;
import com.qihoo360.plugins.appmgr.IAppMgrUtils;
import com.qihoo360.plugins.block.util.NumberFormatter;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.IUtils;
import com.qihoo360.plugins.nettraffic.INetTrafficModule;
import com.qihoo360.plugins.share.IShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.IWifiSaveNotifier;
import unnamed.DefaultModuleFactory;
import unnamed.ModuleRegistry;
import unnamed.ILeakingAppManager;
import unnamed.VpnPermissionChecker;
import unnamed.IWifiSafeController;
import unnamed.MpcSdk;
import unnamed.ProcessNameUtil;
import unnamed.DeviceInfo2;
import unnamed.PhoneNumberFormatter;
import unnamed.DefaultAppConfig;
import unnamed.FeatureGate;
import unnamed.ModuleProvider;
import unnamed.NetTrafficModuleImpl;
import unnamed.ModuleManagerHolder;
import unnamed.OptConfigReader;
import unnamed.FirewallProvider;
import unnamed.TrafficProvider;
import unnamed.AppSettingsCompat;
import unnamed.EntryActivityHolder;
import unnamed.NativeManager;
import unnamed.StartupTaskRunner;
import unnamed.AmCallbackImpl;
import unnamed.BroadcastImpl;
import unnamed.PackageInfoCache;
import unnamed.AppStartupManager;
import unnamed.PluginInitializer;
import unnamed.UpdateChecker;
import unnamed.CursorUtils;
import unnamed.WeiboShareUtils;
import unnamed.DeviceInfo3;
import unnamed.MiuiPermissionChecker;
import unnamed.AppEventReceiver;
import unnamed.AppCheckCallback;
import unnamed.AppProcessKiller;
import unnamed.PackageChangeReceiver2;
import unnamed.EmptyAsyncTask;
import unnamed.WifiExamResultHandler;
import unnamed.UidChangeHandler;
import unnamed.AppServiceConnection;
import unnamed.ScanThread;
import unnamed.SmsReceiver;
import unnamed.GlobalConfigListener;
import unnamed.AdjustProvider;
import unnamed.SmsContentColumns;
import unnamed.AppCacheContainer;
import unnamed.AppChangeListener;
import com.qihoo360.framework.PluginRegistry;
import unnamed.MainModuleImpl;
import unnamed.UtilsImpl;
import unnamed.AppConfigImpl;
import unnamed.AppContextHolder;
import unnamed.DualHostAppUtils;
import unnamed.TrafficQueries;
import unnamed.TrafficBroadcastActions;
import unnamed.DualSimAdapter2;
import unnamed.AppVersionInfo;
import unnamed.HttpClientProvider;
import unnamed.BroadcastSender;
import unnamed.ErrorLogger;
import unnamed.NetTrafficInfoProvider;
import unnamed.ResourceIdResolver;
import unnamed.OperatorEntriesProvider;
import unnamed.NetTrafficPrefs;
import unnamed.SmsSenderDelegate;
import unnamed.NetTrafficNavigator;
import unnamed.NetTrafficNavigatorFacade;
import unnamed.ConfigProperties;
import unnamed.FeatureFlags2;
import unnamed.SimInfoFacade;
import unnamed.VersionInfo;
import unnamed.StringConstants;
import unnamed.HttpRequestFacade;
import unnamed.BroadcastSender2;
import unnamed.LogFacade;
import unnamed.ConfigFacade;
import unnamed.SimInfoFacade2;
import unnamed.IntValueFacade;
import unnamed.SmsFacade;
import unnamed.FeatureFacade;
import unnamed.TrafficPreferences;

/**
 * Application subclass whose public static fields expose state for the whole process to other
 * classes.
 */
public class NetTrafficApplication extends Application {

	/**
	 * Starts true and is set false in initUiProcess when the top task is not only the entry
	 * activity.
	 */
	@Deprecated
	public static boolean appReady = true;

	/**
	 * Set true only after initPersistentProcess has loaded the native library and found the entry
	 * activity class.
	 */
	@Deprecated
	public static boolean appInitialized = false;

	/**
	 * Resolved once by initProcessName, and a non-null value skips the lookup. It stays null if
	 * the lookup fails.
	 */
	@Deprecated
	public static String processName;

	/**
	 * Set at the start of initPersistentProcess. It stays -1 in every other process, as does
	 * startUptimeMillis below.
	 */
	@Deprecated
	public static long startTimeMillis = -1;

	@Deprecated
	public static long startUptimeMillis = -1;

	/**
	 * Assigned to this in attachBaseContext, so getAppContext and getGlobalContext return null
	 * before that call.
	 */
	private static Context appContext;

	/**
	 * Created only in the persistent process by setupPackageMonitor, and set back to null by
	 * teardownPackageMonitor.
	 */
	private AppCacheContainer appChangeMonitor;

	private PluginRegistry pluginRegistry = null;

	/**
	 * Created only in the UI process and only on API 14 or later, so it may remain null.
	 */
	private ProcessKiller processKiller;

	private final ScreenReceiver screenReceiver = new ScreenReceiver();

	private final UICommandReceiver uiCommandReceiver = new UICommandReceiver();

	private final PersistentCommandReceiver persistentCommandReceiver = new PersistentCommandReceiver();

	private final GuardUICommandReceiver guardUiCommandReceiver = new GuardUICommandReceiver();

	private final CommonCommandReceiver commonCommandReceiver = new CommonCommandReceiver();

	private final PmReceiver pmReceiver = new PmReceiver();

	/**
	 * 升级标志
	 */
	private boolean versionUpgraded = false;

	/**
	 * Registered in both the persistent and UI processes for the action returned by
	 * StringConstants.getReceiverAction().
	 */
	private final BroadcastReceiver dynamicReceiver = new AppEventReceiver(this);

	private final static boolean hasSdk14 = Build.VERSION.SDK_INT >= 14;

	/**
	 * Raw set holding AppChangeListener instances. A copy-on-write iteration walks a snapshot, so
	 * listeners can be added or removed during a dispatch without a
	 * ConcurrentModificationException.
	 */
	private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

	/**
	 * Receives the package added, replaced and removed broadcasts. It is registered only while the
	 * package monitor is set up.
	 */
	private final BroadcastReceiver packageChangeReceiver = new PackageChangeReceiver2(this);

	// 缓存的Module
	private final ArrayList modules = new ArrayList();

	/**
	 * The public static helpers from here down give other classes access to the private instance
	 * methods of a given application object.
	 */
	public static void initNumberFormatter(NetTrafficApplication application) {
		application.setupNumberFormatter();
	}

	public static void notifyAppChanged(NetTrafficApplication application, int uid, String packageName,
			AppChangedType changeType) {
		application.dispatchAppChanged(uid, packageName, changeType);
	}

	public static boolean onTargetIntent(NetTrafficApplication application, Intent intent) {
		return application.handleTargetIntent(intent);
	}

	public static Context getAppContext() {
		return appContext;
	}

	public static boolean isVersionUpgraded(NetTrafficApplication application) {
		return application.versionUpgraded;
	}

	/**
	 * The order matters here. appContext must be assigned before registerSmsReceiver uses it, and
	 * initProcessName must run before the IPC flags are read.
	 */
	@Override
	protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        appContext = this;
        AppContextHolder.appContext = this;

        //初始化进程
        initProcessName();
        // Only the ":ctrl" process registers the SMS receiver. That flag was just set by
        // initProcessName.
        if (IPC.sIsPersistentProcess) {
            registerSmsReceiver();
        }
        TrafficQueries.authority = "com.qihoo360.nettraffic.nettrafficmonitor";
        TrafficQueries.contentUri = "content://" + "com.qihoo360.nettraffic.nettrafficmonitor" + "/";
        TrafficProvider.authority = "com.qihoo360.nettraffic.nettrafficmonitor";
        AdjustProvider.authority = "com.qihoo360.nettraffic.nettrafficadjust";
        AdjustProvider.baseUri = "content://" + "com.qihoo360.nettraffic.nettrafficadjust" + "/";
        SmsContentColumns.contentUri = Uri.parse("content://" + "com.qihoo360.nettraffic.nettrafficadjust" + "/adjusting_sms_content");
        FirewallProvider.authority = "com.qihoo360.nettraffic.nettrafficfirewall";
        FirewallProvider.baseUri = "content://" + "com.qihoo360.nettraffic.nettrafficfirewall" + "/";
        //  sPmCallback sAmCallback 先注册
        PackageInfoCache sPmCallback = new PackageInfoCache(this);
        BinderUtils.sPmCallback = sPmCallback;
        BinderUtils.sAmCallback = new AmCallbackImpl(this);
        // Both binder callbacks and the broadcast implementation are installed before any plugin
        // module is created.
        IPC.sBroadcastImpl = new BroadcastImpl();
        //注册插件模块
        pluginRegistry = new PluginRegistry();
        pluginRegistry.register("main", IMainModule.class, new MainModuleImpl());
        pluginRegistry.register("main", IUtils.class, new UtilsImpl());
        //注册nettraffic plugin
        pluginRegistry.register("nettraffic", INetTrafficModule.class,
                new NetTrafficModuleImpl());
        // The plugin object is created from the registry that already holds the main and
        // nettraffic entries. The share utilities are then fetched from Plugin and added to the
        // same registry.
        Plugin plugin = (Plugin) Entry.createObject(appContext, pluginRegistry);
        //注册分享模块
        WeiboShareUtils shareUtils = Plugin.getShareUtils();
        pluginRegistry.register("share",
                IShareUtils.class, shareUtils);

        // The holder receives the registry only after all four registrations, including share.
        ModuleManagerHolder.setModuleManager(pluginRegistry);
        new EmptyAsyncTask(this);

	}

	/**
	 * Runs in every process. Shared setup comes first, then blocks chosen by the process flags,
	 * and pmReceiver is registered last in all processes.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		screenReceiver.register(this);
		// One listener object serves both as the GlobalConfig listener and as the dual-module
		// state listener.
		GlobalConfigListener configListener = new GlobalConfigListener(this, null);
		GlobalConfig.initInstance(configListener);
        DualMainEntry.registerDualModuleStateListener(configListener);
		DualMainEntry.init(appContext, new DualHostAppUtils(appContext));
        // Startup tasks are skipped only in the crash handler process.
        if (!IPC.sIsCrashHandlerProcess) {
            StartupTaskRunner.getInstance(this).run();
        }
        // Each facade gets its delegate here in every process, before the traffic service starts
        // and before any process-specific setup reads it.
        TrafficPreferences.setPreferences(new NetTrafficPrefs(appContext));
        SimInfoFacade.setDelegate(new DualSimAdapter2());
        LogFacade.setLogger(new ErrorLogger());
        BroadcastSender2.setSender(new BroadcastSender());
        ConfigFacade.setProvider(new NetTrafficInfoProvider());
        SimInfoFacade2.setProvider(new OperatorEntriesProvider());
        SmsFacade.setSender(new SmsSenderDelegate());
        ConfigProperties.setProvider(new AppConfigImpl(appContext));
        VersionInfo.setVersionSource(new AppVersionInfo());
        HttpRequestFacade.setDelegate(new HttpClientProvider());
        NetTrafficNavigatorFacade.setNavigator(new NetTrafficNavigator());
        StringConstants.setStringSource(new TrafficBroadcastActions());
        ModuleRegistry.setFactory(new DefaultModuleFactory());
        FeatureFacade.setChecker(new VpnPermissionChecker());
        IntValueFacade.setProvider(new ResourceIdResolver());
        FeatureFlags2.setFlagSource(MiuiPermissionChecker.getInstance());
        //启动流量服务
        ModuleProvider.getNetTrafficModule().getNetTrafficServiceModule().startNetTrafficService(appContext, new Intent());
		commonCommandReceiver.register(this);

        //sdk初始化
        initMpcSdk();

		// initPersistentProcess can return early on a native load failure or a missing entry
		// class. The rest of this block still runs in that case.
		if (IPC.sIsPersistentProcess) {
			initPersistentProcess();
			UpdateWifiApp.init(getApplicationContext());
			registerDynamicReceiver();
			persistentCommandReceiver.register(this);
			setupPackageMonitor();
            initWifiExamReader();
            setupAchModule();
            // The module is looked up through GlobalConfig, prepared with the app context, and
            // then kept in modules.
            IWifiSaveNotifier module = (IWifiSaveNotifier) GlobalConfig.instance().getModule(IWifiSaveNotifier.class);
            module.prepare(appContext);
            modules.add(module);
        }
        // These checks are independent ifs rather than else-ifs. A process gets every block whose
        // flag is true.
        if (IPC.sIsPersistentUIProcess) {
            guardUiCommandReceiver.register(this);
        }

        // The UI process is the one whose name equals the package name exactly. It registers the
        // same dynamic receiver as the persistent process.
        if (IPC.sIsUIProcess) {
            initUiProcess();
            registerDynamicReceiver();
            uiCommandReceiver.register(this);
            setupProcessKiller();
        }

        pmReceiver.register(this);
	}

    private void initMpcSdk() {
        MpcSdk.init("MPC_APP_ID", "MPC_APP_KEY", "MPC_APP_SECRET");
    }

    /**
     * The monitor is initialised before the check starts. The result reader is started and then
     * kept in modules.
     */
    private void initWifiExamReader() {
        IWifiSafeController module = (IWifiSafeController) GlobalConfig.instance().getModule(IWifiSafeController.class);
        module.initMonitor();
        module.startCheck();
        WiFiExamResultReader reader = new WifiExamResultHandler(this, appContext);
        reader.start();
        modules.add(reader);
    }
    
    /**
     * Binds the module with a connection that also receives a UidChangeHandler for this
     * application, and keeps the module in modules.
     */
    private void setupAchModule(){
    	ILeakingAppManager module = (ILeakingAppManager) GlobalConfig.instance().getModule(ILeakingAppManager.class);
      	UidChangeHandler uidChangeHandler = new UidChangeHandler(this);
        AppServiceConnection appConnection = new AppServiceConnection(this, module, uidChangeHandler);
        module.bind(appConnection);
        modules.add(module);
    }

	/**
	 * Iterates a snapshot of the listener set, so nothing happens when the set is empty.
	 */
	private void dispatchAppChanged(int uid, String packageName,
			AppChangedType changeType) {
		for (AppChangeListener listener : (CopyOnWriteArraySet<AppChangeListener>) listeners) {
			listener.onAppChanged(uid, packageName, changeType);
		}
	}

	/**
	 * A null listener is ignored, and adding a listener that is already present leaves the set
	 * unchanged.
	 */
	private void addListener(AppChangeListener listener) {
		if (listener == null || listeners == null) {
			return;
		}
		listeners.add(listener);
	}

	private void removeListener(AppChangeListener listener) {
		if (listener == null || listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

	/**
	 * The monitor is added to the listeners before the package receiver is registered.
	 */
	private void setupPackageMonitor() {
		appChangeMonitor = new AppCacheContainer(getApplicationContext());
		addListener(appChangeMonitor);
		registerPackageReceiver();
	}

	/**
	 * Undoes setupPackageMonitor in reverse order. removeListener ignores a null monitor, so this
	 * also works if setup never ran.
	 */
	private void teardownPackageMonitor() {
		unregisterPackageReceiver();
		removeListener(appChangeMonitor);
		if (appChangeMonitor != null) {
			appChangeMonitor = null;
		}
	}

	private final void registerPackageReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PACKAGE_ADDED");
		filter.addAction("android.intent.action.PACKAGE_REPLACED");
		filter.addAction("android.intent.action.PACKAGE_REMOVED");
		// Package broadcasts carry "package:" URI data, and a filter with actions but no data
		// scheme would match none of them.
		filter.addDataScheme("package");
		registerReceiver(packageChangeReceiver, filter);
	}

	private void unregisterPackageReceiver() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered. The exception is swallowed so that teardown can go on.
		try {
			unregisterReceiver(packageChangeReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * Sets the IPC and CursorUtils flags from the name. For example, "<pkg>" sets only the UI
	 * flag, "<pkg>:ctrl" sets the persistent flags, and "<pkg>:GuardUIService" sets the persistent
	 * UI flags.
	 */
	private final void initProcessName() {
		if (processName == null) {
			processName = ProcessNameUtil.getProcessName();
			Log.i("MobileSafeApplication", "runtime.process.name="
					+ processName);
			// If the name cannot be resolved, every flag keeps its previous value.
			if (processName != null) {
				IPC.sIsUIProcess = processName.equals(getApplicationInfo().packageName);
				IPC.sIsPersistentProcess = processName.endsWith(":ctrl");
				CursorUtils.isPersistentProcess = processName.endsWith(":ctrl");
				IPC.sIsPersistentUIProcess = processName.endsWith(":GuardUIService");
				CursorUtils.isPersistentUIProcess = processName.endsWith(":GuardUIService");
				IPC.sIsCrashHandlerProcess = processName.equals("com.qihoo360.crashhandler");
				IPC.sIsContactProcess = processName.endsWith(":contacts");
				IPC.sIsBarcodeProcess = processName.endsWith(":barcode");
				IPC.sIsPermmProcess = processName.endsWith(":permmgr");
			}
		}
	}

	/**
	 * The three process branches form an else-if chain, so at most one of them unregisters. The
	 * dynamic receiver is unregistered in every process, inside a try, because only some processes
	 * register it.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		unregisterDynamicReceiver();
		commonCommandReceiver.unregister(this);
		if (IPC.sIsPersistentProcess) {
			persistentCommandReceiver.unregister(this);
			teardownPackageMonitor();
		} else if (IPC.sIsUIProcess) {
			uiCommandReceiver.unregister(this);
		}else if(IPC.sIsPersistentUIProcess) {
			guardUiCommandReceiver.unregister(this);
		}
		pmReceiver.unregister(this);
		screenReceiver.unregister(this);
    }

	/**
	 * Returns the same field as getAppContext.
	 */
	public static Context getGlobalContext() {
		return appContext;
	}

	/**
	 * Records the start time on both clocks, then performs the native load and the entry-class
	 * check. If either fails, the method returns with appInitialized still false and skips the
	 * scan, app manager and plugin steps.
	 */
	private final void initPersistentProcess() {
		startUptimeMillis = SystemClock.uptimeMillis();
		startTimeMillis = System.currentTimeMillis();
		FeatureGate.init();
		DeviceInfo3.grantAppOpsPermission(this);
		DefaultAppConfig.freezable = DeviceInfo2.isMiui();
		DualMainEntry.init(this, DualHostAppUtilImpl.getInstance());
		try {
            NativeManager.ensureLoaded(this);
		} catch (Error e) {
			Log.e("MobileSafeApplication", "", e);
			return;
		}
		if (EntryActivityHolder.getEntryActivityClass(this) == null)
			return;
		FeatureGate.apply(this);
		appInitialized = true;
		// The scan thread starts only after appInitialized has been set true.
		new ScanThread(this).start();
		//向应用管理模块提供的接口
		try {
			IAppMgrUtils AppMgrUtils = ModuleProvider.getAppMgrUtils();
			if (AppMgrUtils != null)
				AppMgrUtils.onApplicationCreate(this);
		} catch (Throwable e) {
			Log.e("MobileSafeApplication",
					"app store on create: " + (e != null ? e.getMessage() : null),
					e);
		}	
		PluginInitializer.init(appContext);
	}

	/**
	 * Reached only through the static initNumberFormatter helper.
	 */
	private void setupNumberFormatter() {
		NumberFormatter.init(new PhoneNumberFormatter());
	}

	/**
	 * 动态注册广播
	 */
	private final void registerDynamicReceiver() {
		// Relies on StringConstants having its source, which onCreate sets before either process
		// calls this method.
		try {
			registerReceiver(dynamicReceiver, new IntentFilter(
					StringConstants.getReceiverAction()));
		} catch (Throwable e) {
			Log.e("MobileSafeApplication", e.getMessage(), e);
		}
	}

	/**
	 * Runs from attachBaseContext in the ":ctrl" process, after appContext has been assigned. A
	 * failure is logged and does not abort startup.
	 */
	private void registerSmsReceiver() {
		try {
			SmsReceiver sms2IncomingReciever = new SmsReceiver(this);
			if (appContext == null)
				Log.d("MobileSafeApplication", "mContext ==null");

			String[] sms_actions = { "android.provider.Telephony.SMS_RECEIVED",
					"android.provider.Telephony.SMS_RECEIVED_2",
					"android.provider.Telephony.GSM_SMS_RECEIVED" };
			IntentFilter filter = new IntentFilter();

			for (String action : sms_actions) {
				filter.addAction(action);
			}
			filter.addCategory("android.intent.category.DEFAULT");
			// 最高优先级
			filter.setPriority(Integer.MAX_VALUE);
			// The permission argument restricts delivery to senders that hold BROADCAST_SMS.
			appContext.registerReceiver(sms2IncomingReciever, filter,
					"android.permission.BROADCAST_SMS", null);

		} catch (Exception e) {
			Log.d("MobileSafeApplication",
					"RegisterSMSReceiver exception:" + e.toString());
			e.printStackTrace();
		}

	}

	/**
	 * 解除动态注册广播
	 */
	private final void unregisterDynamicReceiver() {
		try {
			unregisterReceiver(dynamicReceiver);
		} catch (Throwable e) {
			Log.e("MobileSafeApplication", e.getMessage(), e);
		}
	}

	/**
	 * Handles the file named by the "target_name" extra.
	 * 
	 * @param intent
	 * @return whether the intent was handled in this process
	 */
	private final boolean handleTargetIntent(Intent intent) {
		// In the persistent process the intent always counts as handled, whatever the name. In the
		// UI process it is handled only for the optconfig file.
		boolean handled = false;
		if (IPC.sIsPersistentProcess) {
			String targetName = intent.getStringExtra("target_name");
			UpdateChecker.handle(this, targetName);
			handled = true;
		} else if (IPC.sIsUIProcess) {
			// target_name must be present here, because new File(null) throws
			// NullPointerException.
			String targetName = intent.getStringExtra("target_name");
			File targetFile = new File(targetName);
			String fileName = targetFile.getName();
			// The comparison ignores case through lowercasing. For example, "/data/OptConfig.INI"
			// becomes "optconfig.ini" and matches.
			fileName = fileName.toLowerCase();
			if ("optconfig.ini".equals(fileName)) {
				handled = true;
				Statistics.loadStatRate(this,
						new OptConfigReader(this));
			}
		}
		return handled;
	}

	private final void initUiProcess() {
		FeatureGate.init();
		// The plug-in shells run in this process too, and read their manager from SavedVars.
		PluginInitializer.init(appContext);

		// The first run is marked while the agreement has not been accepted.
		if (!AppSettingsCompat.isAgreementAccepted(this)) {
			AppSettingsCompat.markFirstRun(this);
		}
		DeviceInfo3.grantAppOpsPermission(this);
		// The stored version defaults to 0. On a first launch with versionCode 5, 0 < 5 sets
		// versionUpgraded and stores 5, and the next launch finds 5 < 5 false. Any exception
		// leaves the flag false.
		try {
			int lastVersion = getLaunchSpeedUpVersion(appContext);
			int currentVersion = appContext
					.getPackageManager()
					.getPackageInfo(appContext.getPackageName(), 0).versionCode;
			if (lastVersion < currentVersion) {
				versionUpgraded = true;
				saveLaunchSpeedUpVersion(appContext, currentVersion);
			}
		} catch (Exception e) {
		}
		// 检查App入口情况
		if (!isAppEnterTopmost()) {
			// appReady stays false until the scheduled callback acts.
			appReady = false;
			AppStartupManager.schedule(new AppCheckCallback(this));
		}
	}

	/**
	 * Keeps components that cannot be killed, and marks SafeManageService in that package as
	 * killable.
	 */
	private void setupProcessKiller() {
		if (hasSdk14) {
			processKiller = new AppProcessKiller(this, this);
			processKiller.setKeepNonKillableService(true);
			processKiller.setKeepNonKillableActivity(true);
			processKiller.addKillableService(new ComponentName(
					"com.qihoo.vpnmaster", SafeManageService.class.getName()));
			processKiller.init(this);
		}
	}

	/**
	 * Whether the top task holds only AppEnterActivity of this package.
	 */
	private boolean isAppEnterTopmost() {
		// Returns true only in the UI process, when the single top task has AppEnterActivity of
		// this package as its base, AppEnterActivity as its top, and exactly one activity running.
		String packageName = getPackageName();
		if (IPC.isUIProcess()) {
			// Only one task is requested. A null or empty list, a null task or a null component
			// yields false.
			List taskInfos = BinderUtils.getRunningTasks(1);
			if (taskInfos == null || taskInfos.size() < 1) {
				return false;
			}
			ActivityManager.RunningTaskInfo topTask = (ActivityManager.RunningTaskInfo) taskInfos.get(0);
			if (topTask == null) {
				return false;
			}
			int numActivities = topTask.numActivities;
			int numRunning = topTask.numRunning;
			ComponentName baseComponent = topTask.baseActivity;
			ComponentName topComponent = topTask.topActivity;
			if (baseComponent == null || topComponent == null) {
				return false;
			}
			if ((packageName.equals(baseComponent.getPackageName()))
					&& (AppEnterActivity.class.getName().equals(
							baseComponent.getClassName()))
					&& (AppEnterActivity.class.getName().equals(
							topComponent.getClassName()))
					&& numActivities == 1 && numRunning == 1) {
				return true;
			}
		}
		return false;
	}

	private static int getLaunchSpeedUpVersion(Context context) {
		// Mode 0 is MODE_PRIVATE, and the version reads as 0 when no value has been stored.
		SharedPreferences preferences = context.getSharedPreferences(
				"launch_speed_up", 0);
		return preferences.getInt("launch_speed_up_app_version", 0);
	}

	private static void saveLaunchSpeedUpVersion(Context context, int version) {
		SharedPreferences preferences = context.getSharedPreferences(
				"launch_speed_up", 0);
		// commit writes synchronously, so the version is stored before this method returns.
		preferences.edit().putInt("launch_speed_up_app_version", version)
				.commit();
	}

}
