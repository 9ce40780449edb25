/*
 * Runs the background side of mobile traffic monitoring for one or two SIM cards. It reads day and
 * billing-cycle totals from the traffic database, checks them against monthly and discount quotas,
 * and raises broadcasts, notifications and dialogs. It also measures traffic used between onStop
 * and onStart and books it per app. Work is posted as numbered messages to internalHandler and
 * uiHandler, whose codes match the cases in onMessage and onResultMessage, while onReceive turns
 * broadcast actions into those messages. onNetworkChange is the periodic tick that drives daily
 * rollover, order, region and night checks and refreshes the per-device entries pushed to
 * registered callbacks.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Telephony;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.qihoo.nettraffic.INetTrafficApkInfoCallback;
import com.qihoo.nettraffic.INetTrafficInfoCallback;
import com.qihoo.nettraffic.adjust.task.AdjustTaskBase;
import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.entity.SimChangeInfo;
import com.qihoo.nettraffic.opti.floatwindows.NetFloatViewInfo;
import com.qihoo.nettraffic.opti.floatwindows.NetTrafficApkInfo;
import com.qihoo.nettraffic.service.ParameterSet;
import com.qihoo.nettraffic.ui.bean.ApkMobileUsageCell;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.dual.base.BaseDualTelephony;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.main.IAppNotification;
import com.qihoo360.plugins.main.ISharedPref;
import com.qihoo360.plugins.nettraffic.INetTrafficDesktopCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.commons.codec.binary.Base64;

public class NetTrafficService2 implements MessageHandler {
    /**
     * Five minutes, 5 * 60 * 1000 = 300,000 ms. A screen report needs at least this much time
     * since appCheckTime, unless the network was closed.
     */
    private static final long PERIOD_MS = 5 * 60 * 1000;
    /**
     * 1,048,576 bytes. It is the least accumulated screen traffic that triggers a report, and the
     * divisor that turns byte values into megabytes in the usage-warning broadcast.
     */
    private static final long MB_BYTES = 1024 * 1024;
    /**
     * Null when the Telephony.Sms class cannot be loaded. In that case registerSmsObserver and
     * unregisterSmsObserver do nothing.
     */
    private static final Uri SMS_URI = getSmsUri();
    final Context context;
    final ConnectionManager service;
    final TrafficDbHelper2 trafficDb;
    /**
     * Yields strings such as 20240131. checkNewDay compares these strings to detect a calendar day
     * change.
     */
    private final SimpleDateFormat dateFormat;
    private ServiceComponent statisticsService = null;
    private TrafficPreferences prefs = null;

    /**
     * Receives dialog and notification work. Its message codes match the cases of onResultMessage.
     */
    ResultHandler uiHandler = null;
    /**
     * Receives background work. Its message codes match the cases of onMessage, and several are
     * also removed and re-posted here to avoid duplicates.
     */
    ProgressHandler internalHandler = null;
    PollTimer intervalComputor = null;
    private IntentHandler screenObserver = null;
    /**
     * Written only by onTopPackage, and only when isWatchedPackage accepts the package.
     */
    private String trafficKey;

    /**
     * Set in the constructor and cleared in onDestroy. updateNotification and updateTraffic return
     * early once it is false.
     */
    private boolean running;

    /**
     * Starts at -1, so the first onNetworkChange always broadcasts the package-usage-changed
     * action and records the SIM type.
     */
    private int lastSimIndex = -1;
    /**
     * Network type code from onNetworkChanged, or -1 after checkNetworkLost finds no active
     * network. updateTraffic uses it to choose which cycle total goes into an entry.
     */
    private int currentSimIndex = -1;
    /**
     * Per-UID counters from the previous publishEntry pass, kept with lastSpeedTime so the next
     * pass can compute per-app speeds.
     */
    SparseArray lastUidStats;
    long lastSpeedTime;
    /**
     * Largest mobileNetFlowUsed seen by publishEntry. It only grows, and -1 means nothing has been
     * recorded yet.
     */
    private long lastNetBytes = -1L;
    /**
     * Last processed day in yyyyMMdd form, persisted under net_manage_last_update_date so a
     * restart does not repeat a rollover.
     */
    private String lastUpdateDate = null;
    /**
     * Wall-clock time of the last region query. checkRegion compares it with the current time to
     * limit queries to one a day.
     */
    private long lastRegionQueryTime = -1L;
    QueryCallback queryCallback;
    EngineCallback engineCallback;
    private ReportPromptManager dbClearHelper = null;
    private SimChangeNotifier simChangeHelper = null;
    private BundleHandler notifyHelper;
    private IAppNotification appNotification = null;
    BundleHandler notifyHelperSim2;
    private BundleHandler notifyHelperSim1;
    private BundleHandler notifyHelperIccid;
    private SpeedMonitor2 speedMeasurer = null;
    private NetSpeedMonitor networkStateProvider = null;
    private UidSpeedTracker appSpeedProvider = null;
    private CtlBinder ctlBinder;
    private ReadBinder readBinder;
    private NetTrafficDesktopStub desktopBinder = null;
    NetFloatViewInfo floatViewInfo = null;

    INetTrafficInfoCallback netInfoCallback;
    INetTrafficApkInfoCallback apkInfoCallback;
    INetTrafficDesktopCallback desktopCallback = null;
    private boolean apkInfoSent = false;
    /**
     * One NetQuickInfoEntry per device or network code, created on demand by getEntry and reused
     * across ticks.
     */
    private final SparseArray deviceStats = new SparseArray<>();
    private TrafficBucketManager warningChecker;
    private ContentObserver smsObserver;
    private boolean nightModeEnabled;
    private int nightStartHour;
    private int nightStartMinute;
    private int nightEndHour;
    private int nightEndMinute;
    /**
     * True between startScreenWarn and the end of stopScreenWarn. onNetworkChanged uses it to
     * decide whether to start or stop the window.
     */
    private boolean screenWarnActive;
    /**
     * Mobile rx and tx in bytes at the start of the screen-warn window, or null when the read
     * failed.
     */
    private long[] screenStartStats;
    /**
     * Total-interface rx and tx in bytes at the start of the window, or null when the read failed.
     */
    private long[] totalStartStats;
    /**
     * Kilobyte copy of screenStartStats. onNetworkChange compares it with the raw kilobyte
     * counters from statisticsService.
     */
    private double[] preScreenStats;
    /**
     * Kilobyte copy of totalStartStats, used the same way as preScreenStats.
     */
    private double[] screenStats;
    /**
     * Per-UID counters captured when the window starts. stopScreenWarn subtracts them to book each
     * app's traffic.
     */
    private SparseArray screenUidBaseline;
    /**
     * Start of the current screen-warn period, set in onStop. It is the lower time bound for
     * stored per-app rows and for reports.
     */
    private long appCheckTime;
    long netCloseTime;
    /**
     * Bytes accumulated across all windows since the last non-resuming startScreenWarn. It can
     * span several stop and resume cycles.
     */
    private long screenBytesTotal = 0L;
    /**
     * screenBytesTotal in kilobytes, added to live deltas in onNetworkChange and compared with
     * screenThresholdKb.
     */
    private double screenKbTotal = 0.0;
    /**
     * Kilobyte threshold from net_screen_thd. The default is 5.0 * 1024 = 5120.
     */
    private double screenThresholdKb;
    /**
     * Set when a screen-warn timeout closes the network. While set, stopScreenWarn counts no new
     * traffic, and showScreenReport clears it after sending the closed-network notification.
     */
    boolean netClosed;
    /**
     * Set when the window was paused by leaving the mobile network. The next start then resumes
     * and keeps the accumulated totals.
     */
    private boolean screenWarnPending = false;
    int simIndexDefault = 3;
    String smsQueryAddress = null;
    int simIndexSecond = 3;
    boolean smsPendingSend = false;
    /**
     * Edge flag for the night period. The night task starts once on entering the period, and the
     * pending data switch runs once on leaving it.
     */
    private boolean nightSmsSent = false;

    public NetTrafficService2(Context ctx, ParameterSet parameters) {
        context = ctx;
        // In the persistent process the constructor blocks, polling once a second, until
        // InitThread has made the plugin's app context available. Everything below depends on it.
        if (IPC.isPersistentProcess()) {
            if (NetTrafficPlugin.getInstance().getAppContext() == null) {
                new InitThread(this).start();
                while (NetTrafficPlugin.getInstance().getAppContext() == null) {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // Preferences are fetched and migrated before any setting is read, so later reads see
        // migrated keys.
        prefs = TrafficPreferences.getInstance();
        TrafficPreferenceMigrator.migrate(context);
        trafficDb = NetTrafficDbInstance.getDbInstance(context);
        service = parameters.mService;
        uiHandler = parameters.mUiHandler;
        internalHandler = parameters.mInternalHandler;
        intervalComputor = parameters.mIntervalComputor;
        screenObserver = parameters.mScreenObserver;
        running = true;

        int simIndex = SimInfoFacade.getSimType(context);
        TrafficSettingsLoader.loadSettings(context);
        // Calls close() on the connection manager right after loading settings. The
        // settings-update broadcast in onReceive repeats this same load-then-close pair.
        service.close();

        ChargeUtil.init(context, false);

        // With no stored traffic_new_version, app data in the database is cleared once and the
        // current version and build are saved, so later starts skip the clear.
        if (TrafficPreferences.getInstance().getString("traffic_new_version", null) == null) {
            NetTrafficDbInstance.getDbInstance(context).clearAppData(context);
            String newVersion = NetTrafficPlugin.getInstance().getAppEnv().APP_VERSION() + "."
                    + NetTrafficPlugin.getInstance().getAppEnv().APP_BUILD();
            TrafficPreferences.getInstance().putString("traffic_new_version", newVersion);
        }

        appNotification = NetTrafficPlugin.getInstance().getAppNotification();
        dateFormat = new SimpleDateFormat("yyyyMMdd");
        currentSimIndex = NetworkUtils.getCurrentNetworkType(context);
        lastUpdateDate = prefs.getString("net_manage_last_update_date", null);
        ChargeUtil.showNotificationIcon = NetTrafficPlugin.getInstance().getMobileSafeSettings().isShowNotificationIcon(context);

        // The clear date is set only on first use, as the number of days since 2005. A stored
        // nonzero value is left untouched.
        if (TrafficPreferences.getInstance().getInt("net_traffic_db_clear_date", 0) == 0) {
            int date = NetworkUtils.getDaysSince2005(Calendar.getInstance());
            TrafficPreferences.getInstance().putInt("net_traffic_db_clear_date", date);
        }

        loadNightConfig();

        // A disabled screen warning is turned back on at every start, and net_screen_warn_only is
        // reset to false along with it.
        if (!TrafficPreferences.getInstance().getBoolean("net_screen_warn", true)) {
            TrafficPreferences.getInstance().putBoolean("net_screen_warn", true);
            TrafficPreferences.getInstance().putBoolean("net_screen_warn_only", false);
        }

        String sim1Code = TrafficApi.getBalanceAdjustCode(context, 0);
        // Each SIM's balance-adjust code is compared with the third entry of this resource array.
        // The array must have at least three entries, or the index throws.
        String[] operatorList = context.getResources().getStringArray(IntValueFacade.getResId(131074));
        String categoryValue = context.getResources().getString(IntValueFacade.getResId(327703));
        if (operatorList[2].equals(sim1Code)) {
            TrafficSettings.setSimCategory(ctx, categoryValue, 0);
        }

        String sim2Code = TrafficApi.getBalanceAdjustCode(context, 1);
        if (operatorList[2].equals(sim2Code)) {
            TrafficSettings.setSimCategory(ctx, categoryValue, 1);
        }

        // Clears the per-card flag, so checkRegion's compare branch runs once for each card after
        // a start. The second card is cleared only when two cards are present.
        SimStatusHelper.setSimFlag(false, 0);
        if (DualMainEntry.getDualEnv().getCardCount() == 2) {
            SimStatusHelper.setSimFlag(false, 1);
        }
        // The time is read for the SIM type found at the start of construction.
        lastRegionQueryTime = ChargeUtil.getLastRegionQueryTime(simIndex);
        dbClearHelper = new ReportPromptManager(context);
    }

    @Override
    public void addActions(IntentFilter intentFilter) {
        // Actions for the broadcast receiver. Each one is handled in onReceive.
        intentFilter.addAction(StringConstants.adTotalAction());
        intentFilter.addAction(StringConstants.iccidAction());
        intentFilter.addAction(StringConstants.simChangeAction());
        intentFilter.addAction(StringConstants.payLaunchAction());
        intentFilter.addAction("com.qihoo360.mobilesafe.pay");
        intentFilter.addAction(StringConstants.exceedBalanceAction());
        intentFilter.addAction("com.qihoo.action.DUAL_MODULE_UPDATE");
        intentFilter.addAction(StringConstants.leisureQuotaAction());
        intentFilter.addAction("com.qihoo360.nettraffic.BALANCE_OVER_QUOTA");

        intentFilter.addAction("com.qihoo.nettraffic.ACTION_REFRESH_NOTIFICATION");
        intentFilter.addAction("com.qihoo.nettraffic.vpn_service_status_change");
        intentFilter.addAction(NetTrafficPlugin.getInstance().getUpdateManager().getUpdateFileAvailableAction());

        intentFilter.addAction(StringConstants.toastAction());
        // Registering the filter also starts the SMS content observer, which onDestroy
        // unregisters.
        registerSmsObserver();
    }

    @Override
    public void addQueueAction(IntentFilter intentFilter) {
        // Actions for the queued receiver. They are handled by the same onReceive chain.
        intentFilter.addAction("com.qihoo360.nettraffic.ADTOTAL_NOTIFY");
        intentFilter.addAction("com.qihoo360.nettraffic.ICCID_NOTIFY");
        intentFilter.addAction("com.qihoo360.mobilesafe.CONFIG_RESTORE_OVER");
        intentFilter.addAction("com.qihoo360.nettraffic.QUERYCODE_NO_SUPPORT");
        intentFilter.addAction("com.qihoo360.nettraffic.TOP_ACTIVITY_LAUNCH");
        intentFilter.addAction("com.qihoo360.nettraffic.NIGHT_SRV");
        intentFilter.addAction("com.qihoo360.nettraffic.SIM_CARD_CHANGED_CLEAR_DATA");
        intentFilter.addAction("action_net_traffic_adjust_update_ui");
        intentFilter.addAction("com.qihoo360.nettraffic.LEISURE_QUOTA_CANCEL_NOTIFY");
    }

    @Override
    public void onInit() {
        // The statistics connection must be obtained here, before the speed providers below are
        // built on it, and before any tick reads traffic.
        statisticsService = (ServiceComponent) service.getConnection("statistics");
        // Message 7 runs checkSimChange after 90 seconds. Message 4 refreshes the notification at
        // once.
        internalHandler.sendEmptyMessageDelayed(7, 90 * 1000);
        internalHandler.sendEmptyMessage(4);
        int restoreState = NetTrafficPlugin.getInstance().getConfigBackupTools().getRestoreFlag().get();
        // Message 25 carries a retry count of 0 in arg1 and the current restore flag in arg2.
        // onMessage re-posts it while the flag is 0.
        internalHandler.obtainMessage(25, 0, restoreState).sendToTarget();
        internalHandler.sendEmptyMessage(22);
        IPC.sendLocalBroadcast2PersistAndMainUI(context, new Intent("com.qihoo360.mobilesafe.action.ACTION_REFRESH_FLOAT_WINDOW"));
        broadcast(NetTrafficPlugin.getInstance().getActivityForTraffic().getACTION_START_SERVICE());
        TrafficSettings.initSettings();
        // Both providers are created only here, so onBind returns null for their actions if it is
        // called before onInit.
        networkStateProvider = new NetSpeedMonitor(context, statisticsService);
        appSpeedProvider = new UidSpeedTracker(context, statisticsService);
        // Starts the speed loop. Message 30 re-posts itself every 3 seconds until onStop removes
        // it.
        internalHandler.sendEmptyMessageDelayed(30, 1000);
    }

    @Override
    public void onReceive(Context ctx, String action, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
            networkStateProvider.onIntent(intent);
        } else if ("com.qihoo360.nettraffic.ADTOTAL_NOTIFY".equals(action)) {
            // -2 marks a missing extra, and such an intent is ignored.
            int adtotal = intent.getIntExtra("at_type", -2);
            if (adtotal != -2) {
                int simId = intent.getIntExtra("card_index_extra", 0);
                // The static foreground flag is refreshed before the choice. With the UI in front
                // a dialog is requested through message 6; otherwise a notification is shown.
                ChargeUtil.uiActive = ChargeUtil.isUiForeground(context);
                if (ChargeUtil.uiActive) {
                    uiHandler.sendMessage(uiHandler.obtainMessage(6, simId, adtotal));
                } else {
                    // An existing notification is cancelled before a new one is shown, so only one
                    // adjust-total notification exists. The helper is created lazily on first use.
                    if (notifyHelperSim1 != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ADJUST_TOTAL);
                        notifyHelperSim1.cancel(bundle);
                    } else {
                        notifyHelperSim1 = ModuleRegistry.getModule(context, 2);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ADJUST_TOTAL);
                    // The numeric fields are set to -1 and the flags to false; only notify_id
                    // selects what is shown.
                    bundle.putInt("app_num", -1);
                    bundle.putLong("bytes", -1L);
                    bundle.putLong("l_time", -1L);
                    bundle.putLong("u_time", -1L);
                    bundle.putBoolean("is_net_close", false);
                    bundle.putBoolean("call_show_notify", false);
                    notifyHelperSim1.show(bundle);
                }
            }
        } else if (StringConstants.adTotalAction().equals(action)) {
            // Checks the first SIM first. The second SIM is checked only when the first reports -2
            // and two cards are present, so at most one dialog is posted.
            int adtotal = ChargeUtil.getAdTotalType(0);
            if (adtotal != -2) {
                uiHandler.sendMessage(uiHandler.obtainMessage(6, 0, adtotal));
                if (notifyHelperSim1 != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ADJUST_TOTAL);
                    notifyHelperSim1.cancel(bundle);
                }
            } else {
                if (DualMainEntry.getDualEnv().getCardCount() == 2) {
                    adtotal = ChargeUtil.getAdTotalType(1);
                    if (adtotal != -2) {
                        uiHandler.sendMessage(uiHandler.obtainMessage(6, 1, adtotal));
                        if (notifyHelperSim1 != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ADJUST_TOTAL);
                            notifyHelperSim1.cancel(bundle);
                        }
                    }
                }
            }
        } else if ("com.qihoo360.nettraffic.QUERYCODE_NO_SUPPORT".equals(action)) {
            int errorCode = intent.getIntExtra("querycode_no_support", -1);
            // Only error code 3 is acted on, by posting message 14 to the UI handler. Every other
            // code is ignored.
            switch (errorCode) {
                case 3:
                    uiHandler.sendEmptyMessage(14);
                    break;
                default:
                    break;
            }
        } else if ("com.qihoo360.nettraffic.ICCID_NOTIFY".equals(action)) {
            // The SIM id with a differing ICCID region is stored by another component. -1 means
            // none is pending.
            int iccidsimid = TrafficPreferences.getInstance().getInt("iccid_diff_simid", -1);
            boolean show = intent.getBooleanExtra("show", false);
            // When the extra is false, the notification is cancelled and the pending id cleared,
            // but only if the helper already exists. Otherwise the stored id stays.
            if (!show) {
                if (notifyHelperIccid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF);
                    notifyHelperIccid.cancel(bundle);
                    TrafficPreferences.getInstance().putInt("iccid_diff_simid", -1);
                }
            } else {
                if (iccidsimid != -1) {
                    // Uses isUiVisible here, unlike the foreground check used for the adjust-total
                    // case.
                    ChargeUtil.uiActive = ChargeUtil.isUiVisible(context);
                    if (ChargeUtil.uiActive) {
                        uiHandler.sendMessage(uiHandler.obtainMessage(16, iccidsimid, 0));
                    } else {
                        if (notifyHelperIccid != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF);
                            notifyHelperIccid.cancel(bundle);
                        } else {
                            notifyHelperIccid = ModuleRegistry.getModule(context, 2);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF);
                        bundle.putInt("app_num", -1);
                        bundle.putLong("bytes", -1L);
                        bundle.putLong("l_time", -1L);
                        bundle.putLong("u_time", -1L);
                        bundle.putBoolean("is_net_close", false);
                        bundle.putBoolean("call_show_notify", false);
                        notifyHelperIccid.show(bundle);
                    }
                }
            }
        } else if (StringConstants.iccidAction().equals(action)) {
            int iccidsimid = TrafficPreferences.getInstance().getInt("iccid_diff_simid", -1);
            if (intervalComputor != null) {
                // Calls service.open() only while the poll interval is exactly 600,000 ms, that is
                // 10 minutes.
                if (intervalComputor.getInterval() == 600000) {
                    service.open();
                }
            }
            if (iccidsimid != -1) {
                uiHandler.sendMessage(uiHandler.obtainMessage(16, iccidsimid, 0));
                if (notifyHelperIccid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF);
                    notifyHelperIccid.cancel(bundle);
                }
            }
        } else if ("com.qihoo360.mobilesafe.CONFIG_RESTORE_OVER".equals(action)) {
            Bundle data = intent.getExtras();
            if (data != null) {
                ArrayList<String> cbcData = data.getStringArrayList("cbc");
                if (cbcData == null) {
                }
            }
        } else if ("com.qihoo360.nettraffic.TOP_ACTIVITY_LAUNCH".equals(action)) {
            String packageName = intent.getStringExtra("pkg_top");
            // The package name travels as the message object, and case 6 of onMessage passes it to
            // onTopPackage.
            internalHandler.sendMessage(internalHandler.obtainMessage(6, packageName));
        } else if ("com.qihoo360.nettraffic.NIGHT_SRV".equals(action)) {
            // Night hours are reloaded before the service is reopened, so the next tick sees the
            // new period.
            loadNightConfig();
            service.open();
        } else if (StringConstants.simChangeAction().equals(action)) {
            handleSimChangeResult(intent);
        } else if ("com.qihoo360.nettraffic.SIM_CARD_CHANGED_CLEAR_DATA".equals(action)) {
            if (notifyHelperIccid != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF);
                notifyHelperIccid.cancel(bundle);
            }
            // Any visible ICCID notification is cancelled first. The change info is then passed to
            // the background handler as message 8.
            postSimChange(intent);
        } else if (StringConstants.exceedBalanceAction().equals(action)) {
            int curSimId = intent.getIntExtra("card_index_extra", 0);
            uiHandler.sendMessage(uiHandler.obtainMessage(24, curSimId, 0));
        } else if (StringConstants.payLaunchAction().equals(action)) {
            PackageManager pm = context.getPackageManager();
            // The caller must pass the signature check before the pay entry activity is launched.
            // Launch failures are only printed.
            NetTrafficPlugin.getInstance().getPermissionUtil().ensureCallerPermissionBySignature("MainModule", pm);
            try {
                NetTrafficPlugin.getInstance().getActivityForTraffic().startAppEnterActivity(context,
                        NetTrafficPlugin.getInstance().getActivityForTraffic().getLAUNCH_FROM_INTERNAL_SERVICE_PAY(),
                        new int[]{Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_CLEAR_TOP});
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("com.qihoo360.mobilesafe.pay".equals(action)) {
            String payResult = intent.getStringExtra("pay_result");
            String vipNumber = intent.getStringExtra("number");
            // Acts only on a successful payment, a result string of 0, with a non-empty number
            // equal to the phone number of the current SIM.
            if (!TextUtils.isEmpty(vipNumber) && "0".equals(payResult)) {
                String curNumber = NetTrafficPlugin.getInstance().getLibPhoneNumberUtil().getCurrentPhoneNumber(context, SimInfoFacade.getSimType(context));
                if (vipNumber.equals(curNumber)) {
                    NotificationManager notifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    notifyMgr.cancel(IAppEnv.NOTIFY_ID_NETTRAFFIC_CHARGE_PAY);
                    // Any pending message 20 is replaced, so only one queued activity SMS runs, 30
                    // minutes (1,800,000 ms) from now.
                    if (uiHandler.hasMessages(20)) {
                        uiHandler.removeMessages(20);
                    }
                    uiHandler.sendMessageDelayed(uiHandler.obtainMessage(20), 1000 * 60 * 30);
                }
            }
        } else if ("com.qihoo.action.DUAL_MODULE_UPDATE".equals(action)) {
            internalHandler.sendEmptyMessage(5);
        } else if (NetTrafficPlugin.getInstance().getUpdateManager().getUpdateFileAvailableAction().equals(action)) {
            // A new settings file is reloaded, the connection is closed, and message 22 is
            // reposted so that only one copy is queued.
            TrafficSettingsLoader.loadSettings(context);
            service.close();
            internalHandler.removeMessages(22);
            internalHandler.sendEmptyMessage(22);
        } else if ("action_net_traffic_adjust_update_ui".equals(action)) {
            onAdjustResult(intent);
        } else if (StringConstants.toastAction().equals(action)) {
            String toastContent = intent.getStringExtra("toast_string");
            int duration = intent.getIntExtra("toast_duration", 0);
            // The toast text and duration come from the intent. A missing duration defaults to 0.
            ToastHelper.showToast(context, toastContent, duration);
        } else if ("com.qihoo360.nettraffic.LEISURE_QUOTA_CANCEL_NOTIFY".equals(action)) {
            int simid = intent.getIntExtra("card_index_extra", 0);
            // Same pattern as the adjust-total case: a dialog through message 27 when the UI is
            // visible, otherwise a notification that replaces any existing one.
            ChargeUtil.uiActive = ChargeUtil.isUiVisible(context);
            if (ChargeUtil.uiActive) {
                uiHandler.sendMessage(uiHandler.obtainMessage(27, simid, 0));
            } else {
                if (notifyHelperSim2 != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_LEISURE_QUOTA_CANCEL);
                    notifyHelperSim2.cancel(bundle);
                } else {
                    notifyHelperSim2 = ModuleRegistry.getModule(context, 2);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_LEISURE_QUOTA_CANCEL);
                bundle.putInt("sim_id", simid);
                bundle.putBoolean("call_show_notify", true);
                notifyHelperSim2.show(bundle);
            }
        } else if (StringConstants.leisureQuotaAction().equals(action)) {
            int curSimId = intent.getIntExtra("card_index_extra", 0);
            uiHandler.sendMessage(uiHandler.obtainMessage(27, curSimId, 0));
        } else if ("com.qihoo360.nettraffic.BALANCE_OVER_QUOTA".equals(action)) {
            int curSimId = intent.getIntExtra("card_index_extra", 0);
            uiHandler.sendMessage(uiHandler.obtainMessage(28, curSimId, 0));
        } else if ("com.qihoo.nettraffic.ACTION_REFRESH_NOTIFICATION".equals(action)) {
            // Both the manual refresh action and the VPN status change lead to the same refresh.
            refreshNotification();
        } else if ("com.qihoo.nettraffic.vpn_service_status_change".equals(action)) {
            refreshNotification();
        }
    }

    private void refreshNotification() {
        // The UI is told to update first. Then today's total and the current-cycle total of the
        // default SIM's first-group code are sent for the notification.
        Intent intent = new Intent("com.qihoo360.nettraffic.update_ui");
        IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
        int simIdDefault = SimInfoFacade.getSimType(context);
        int type = TrafficTypeUtils.toFirstGroupCode(simIdDefault);
        double totalBytesDay = trafficDb.getTrafficForDaysAgo(type, -1, 0);
        int checkDate = TrafficSettings.getClearDate(context, simIdDefault);
        double totalBytesMonth = trafficDb.getTrafficForCurrentCycle(type, -1, checkDate);
        // If an update message 0 is already queued, no second one is added, so bursts of refreshes
        // collapse into one.
        if (!uiHandler.hasMessages(0)) {
            Bundle bundle = new Bundle();
            bundle.putDouble("day_bytes", totalBytesDay);
            bundle.putDouble("mon_bytes", totalBytesMonth);
            Message updateMsg = uiHandler.obtainMessage(0, null);
            updateMsg.setData(bundle);
            uiHandler.sendMessage(updateMsg);
        }
    }

    @Override
    public void onResultMessage(Message msg) {
        // Runs work posted to uiHandler. Each case shows a dialog, a notification or a toast, or
        // updates UI-side state.
        switch (msg.what) {
            case 0:
                updateNotification(msg);
                break;
            case 1:
                showTrafficNotification(msg);
                break;
            case 6:
                showAdTotalDialog(msg);
                break;
            case 16:
                showIccidDialog(msg);
                break;
            case 17:
                onSimChanged(msg);
                break;
            case 18:
                showExceedDialog(msg);
                break;
            case 19:
                checkNetworkLost();
                break;
            case 20:
                queueActivitySms();
                break;
            case 21:
                showAbnormalTrafficDialog(msg);
                break;
            case 23:
                onOverQuotaBalance(msg);
                break;
            case 24:
                showExceedBalanceDialog(msg.arg1);
                break;
            case 25:
                showFloatBall(msg.arg1);
                break;
            case 26:
                // Message 26 only shows a short toast from a resource id.
                Toast.makeText(context, IntValueFacade.getResId(327704), Toast.LENGTH_SHORT).show();
                break;
            case 27: {
                int curSimId = msg.arg1;
                // Any visible leisure-quota notification is removed before the dialog of type 12
                // is opened for that SIM.
                if (notifyHelperSim2 != null) {
                    Bundle data = new Bundle();
                    data.putInt("notify_id", IAppEnv.NOTIFY_ID_LEISURE_QUOTA_CANCEL);
                    notifyHelperSim2.cancel(data);
                }
                Intent in = new Intent();
                in.putExtra("type", 12);
                in.putExtra("card_index_extra", curSimId);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NetTrafficNavigatorFacade.showDialog(context, in);
                break;
            }
            case 28:
                showBalanceOverQuota(msg.arg1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Runs work posted to internalHandler, such as SMS checks, network refresh and SIM-change
        // checks, plus the speed loop.
        switch (msg.what) {
            case 3:
                checkLatestSms();
                break;
            case 4:
                refreshNotificationIfShown();
                break;
            case 5:
                refreshNetwork();
                break;
            case 6:
                onTopPackage((String) msg.obj);
                break;
            case 7:
                checkSimChange();
                break;
            case 8:
                resetEntries((SimChangeInfo) msg.obj);
                break;
            case 12:
                queryCardInfo(context, msg.arg1);
                break;
            case 14:
                queryBalance(context, msg.arg1, msg.obj);
                break;
            case 25: {
                // retries the restore check up to three times
                int arg2 = msg.arg2;
                // A restore flag of 0 re-posts a copy with arg1 increased after 10 seconds. Counts
                // 0, 1 and 2 each re-post, so the copy with arg1 = 3 is the last one.
                if (arg2 == 0) {
                    if (msg.arg1 < 3) {
                        Message retry = Message.obtain(msg);
                        retry.arg1 = msg.arg1 + 1;
                        internalHandler.sendMessageDelayed(retry, 10 * 1000);
                    }
                    break;
                }
                // A flag of 1 drops any queued retries. Other flag values leave the queue as it
                // is.
                if (arg2 == 1) {
                    internalHandler.removeMessages(25);
                }
                break;
            }
            case 30:
                // Refreshes the network and per-app speed providers every 3 seconds while the loop
                // is running.
                networkStateProvider.updateSpeed();
                appSpeedProvider.update();
                internalHandler.sendEmptyMessageDelayed(30, 3000);
                break;
            default:
                break;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each binder is created on first request and cached, so repeated binds with the same
        // action return the same object.
        if ("action_net_traffic_ctl".equals(intent.getAction())) {
            return (ctlBinder != null) ? ctlBinder : (ctlBinder = new CtlBinder(this));
        }

        if ("action_nettraffic_read".equals(intent.getAction())) {
            return (readBinder != null) ? readBinder : (readBinder = new ReadBinder(this));
        }

        if ("action_nettraffic_desktop_surpport".equals(intent.getAction())) {
            return (desktopBinder != null) ? desktopBinder : (desktopBinder = new NetTrafficDesktopStub(this));
        }

        // The speed measurer is created lazily. The network-state and app-speed providers are
        // returned as they are, which is null before onInit has run.
        if ("action_measure_network_speed".equals(intent.getAction())) {
            if (speedMeasurer == null) {
                speedMeasurer = new SpeedMonitor2(context, statisticsService);
            }
            return speedMeasurer;
        }

        if ("action_get_network_state".equals(intent.getAction())) {
            return networkStateProvider;
        }
        if ("action_get_app_net_speed_stat".equals(intent.getAction())) {
            return appSpeedProvider;
        }
        // An unknown action gets no binder.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returns false for every intent.
        return false;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so any handler messages still queued stop updating the notification or
        // traffic.
        running = false;
        unregisterSmsObserver();
        if (appNotification != null) {
            appNotification.disableNetTraffic();
        }
        // Only notifications whose helper was created are cancelled here. The leisure and
        // screen-report helpers are left as they are.
        if (notifyHelperSim1 != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ADJUST_TOTAL);
            notifyHelperSim1.cancel(bundle);
        }
        if (notifyHelperIccid != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("notify_id", IAppEnv.NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF);
            notifyHelperIccid.cancel(bundle);
        }
    }

    /**
     * True only when the per-SIM discount-time flag is set, the card kind is 1, the discount has
     * not already warned, and the current time is inside the discount period.
     */
    private boolean isDiscountActive(int simId) {
        return TrafficPreferences.getInstance().getBoolean(QuotaKeys.forSim("net_traffic_discount_time", simId), false)
                && NetworkUtils.getCardKind(simId) == 1
                && !NetDiscountConfig.isWarned(context, simId)
                && NetDiscountConfig.isInDiscountPeriod(context, simId);
    }

    @Override
    public void onNetworkChange(int mobileChangeFlag, boolean isTimeout) {
        // The default SIM type is read on every tick. A change in it broadcasts the
        // package-usage-changed action once.
        int simId = SimInfoFacade.getSimType(context);
        if (lastSimIndex != simId) {
            lastSimIndex = simId;
            Intent broadCast = new Intent("com.qihoo.nettraffic.packageusage.changed");
            IPC.sendLocalBroadcast2PersistAndMainUI(context, broadCast);
        }
        // A timeout marks a full poll interval. Only then do the daily rollover, order and region
        // checks, auto queries and discount checks run.
        if (isTimeout) {
            checkNewDay();
            checkOrderState();
            autoQuery(simId);
            checkDiscountChange(simId);
            long timestamp = System.currentTimeMillis();
            // checks the order status every three days
            if (timestamp - ChargeUtil.getLastOrderCheckTime(simId, timestamp) >= 259200000L) {
                boolean autoSuccess = TrafficOrderManager.verifyOrder(context, simId);
                ChargeUtil.setLastOrderCheckTime(timestamp, simId);
                // A verified order clears the stored SMS send record and resets the order SMS
                // state and the per-SIM pending and sent flags.
                if (autoSuccess) {
                    TrafficPreferences.getInstance().putString("traffic_order_sms_send_record", "");
                    if (TrafficSettings.getOrderSmsState() != 0) {
                        TrafficSettings.setOrderSmsState(0);
                    }
                    if (TrafficSettings.isOrderActivityPending(simId)) {
                        TrafficSettings.setOrderActivityPending(false, simId);
                    }
                    if (TrafficSettings.isOrderSmsSent(simId)) {
                        TrafficSettings.setOrderSmsSent(false, simId);
                    }
                }
            }
            int currentNetwork = DualMainEntry.getCurrentNetwork(context);
            // When the report prompt is due for the current network, message 25 goes to the UI
            // side, which shows the float ball for that network.
            if (dbClearHelper.shouldPrompt(currentNetwork)) {
                uiHandler.obtainMessage(25, currentNetwork, 0).sendToTarget();
            }
            // Edge-triggered: the night task runs once when the night period begins. On leaving
            // it, the deferred data switch runs if one was queued.
            if (isNightTime()) {
                if (!nightSmsSent) {
                    nightSmsSent = true;
                    new ApkTrafficTask(this, context).execute(new Boolean[]{Boolean.FALSE});
                }
            } else {
                if (nightSmsSent) {
                    nightSmsSent = false;
                    if (smsPendingSend) {
                        new MobileDataSwitchTask(context).execute(new Boolean[]{Boolean.TRUE});
                        smsPendingSend = false;
                    }
                }
            }
        }
        // When the flag equals the SIM's first-group code and the discount is active, traffic is
        // read under the second-group code instead. Otherwise it stays first-group.
        if (mobileChangeFlag == TrafficTypeUtils.toFirstGroupCode(simId)) {
            if (isDiscountActive(simId)) {
                mobileChangeFlag = TrafficTypeUtils.toSecondGroupCode(simId);
            } else {
                mobileChangeFlag = TrafficTypeUtils.toFirstGroupCode(simId);
            }
        }
        // Live entries are refreshed only in fast mode with the screen observer enabled.
        if (intervalComputor.isFastMode() && screenObserver.getEnabled()) {
            double[] curFlux = null;
            if (isTimeout) {
                // A timeout reads fresh counters; other ticks use the values statisticsService
                // already holds.
                curFlux = statisticsService.readMobileTraffic(mobileChangeFlag);
            } else {
                curFlux = statisticsService.getMobileTraffic(mobileChangeFlag);
            }
            // A failed read leaves both values at -1, so the sum below becomes -2048.
            double todayFlux = -1.0d;
            double monthFlux = -1.0d;
            if (curFlux != null) {
                todayFlux = curFlux[0];
                monthFlux = curFlux[1];
            }
            NetQuickInfoEntry entry = getEntry(mobileChangeFlag);
            // Both values are converted to bytes and summed into one counter. For example, 10.0
            // and 20.0 give 10240 + 20480 = 30720.
            long newBytesUsed = (long) (todayFlux * 1024) + (long) (monthFlux * 1024);
            if (isTimeout) {
                // On timeout the used value is reset from the database and only the baseline
                // counter is refreshed.
                updateTraffic(entry, mobileChangeFlag);
                entry.netDevValue = newBytesUsed;
            } else {
                // Between timeouts the entry grows by the counter delta. From 30720 to 31744 adds
                // 1024. A drop such as 31744 to 20000 adds 0 and only moves the baseline, so a
                // counter reset never subtracts usage.
                long deltaBytes = newBytesUsed - entry.netDevValue;
                if (deltaBytes < 0) deltaBytes = 0;
                entry.mobileNetFlowUsed += deltaBytes;
                entry.netDevValue = newBytesUsed;
            }
            entry.showSpeech = true;
            publishEntry(entry);
        } else if (isTimeout) {
            updateTraffic(null, mobileChangeFlag);
        }
        // In screen-warn mode, traffic since startScreenWarn is measured on every tick. Codes 1
        // and -1 are skipped.
        if (intervalComputor.isScreenWarnMode()) {
            if (mobileChangeFlag != 1 && mobileChangeFlag != -1) {
                double mobileDelta = -1.0;
                double totalDelta = -1.0;
                double mobileRx = -1.0;
                double mobileTx = -1.0;

                if (preScreenStats != null) {
                    double[] cur = statisticsService.getMobileTraffic(mobileChangeFlag);
                    if (cur != null) {
                        mobileRx = cur[0];
                        mobileTx = cur[1];
                    }

                    if (mobileRx != -1.0 && mobileTx != -1.0) {
                        // Mobile delta in kilobytes: rx change plus tx change against
                        // preScreenStats.
                        mobileDelta = mobileRx - preScreenStats[0] + (mobileTx - preScreenStats[1]);
                    }
                }

                double totalRx = -1.0;
                double totalTx = -1.0;
                if (screenStats != null) {
                    double[] stat = statisticsService.getTotalTraffic(mobileChangeFlag);
                    if (stat != null) {
                        totalRx = stat[0];
                        totalTx = stat[1];
                    }
                    if (totalRx != -1.0 && totalTx != -1.0) {
                        // Total-interface delta in kilobytes, taken against screenStats.
                        totalDelta = totalRx - screenStats[0] + (totalTx - screenStats[1]);
                    }
                }
                double usedKb = screenKbTotal;
                // The larger delta is used, added to what earlier windows stored. With
                // screenKbTotal 1000, mobile 2000 and total 3500, usedKb is 4500, still below the
                // default 5120.
                if (totalDelta > mobileDelta) {
                    usedKb += totalDelta;
                } else {
                    if (mobileDelta > 0) {
                        usedKb += mobileDelta;
                    }
                }
                // Crossing the threshold starts the speed check task when the observer is
                // disabled. Otherwise screen-warn mode ends and service.open() is called.
                if (usedKb >= screenThresholdKb) {
                    if (!screenObserver.getEnabled()) {
                        new SpeedCheckTask(this, context).execute(new Boolean[]{Boolean.FALSE});
                    } else {
                        intervalComputor.setScreenWarnMode(false);
                        service.open();
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshMessage(Message msg) {
    }

    @Override
    public void onStart() {
        // Closes the current screen-warn window, if one is open, counting its traffic. Neither the
        // screen-on nor the timeout path is taken.
        stopScreenWarn(false, false);
        internalHandler.removeMessages(22);
        internalHandler.sendEmptyMessage(22);
        // The speed loop is restarted only when no message 30 is queued, so it never runs twice.
        if (!internalHandler.hasMessages(30)) {
            internalHandler.sendEmptyMessageDelayed(30, 1000);
        }
    }

    @Override
    public void onStop() {
        // Stopping starts a fresh window. appCheckTime marks its beginning, and the pending flag
        // is cleared so totals are not resumed.
        screenWarnPending = false;
        appCheckTime = System.currentTimeMillis();
        startScreenWarn(currentSimIndex, false);
        internalHandler.removeMessages(22);
        internalHandler.sendEmptyMessage(22);
        // Stops the 3-second speed loop while stopped.
        if (internalHandler.hasMessages(30)) {
            internalHandler.removeMessages(30);
        }
    }

    private void showBalanceOverQuota(int simid) {
        // The dialog of type 14 is shown only once per stored balance text. The text is cleared
        // afterwards, so a repeat needs a new query result.
        if (isBalanceOverQuota(simid)) {
            if (notifyHelper != null) {
                Bundle data = new Bundle();
                data.putInt("notify_id", 4);
                notifyHelper.cancel(data);
            }
            String queryContent = TrafficSettings.getBalanceText(simid);
            if (!TextUtils.isEmpty(queryContent)) {
                long totalFlux = GprsQuotaManager.getMonthlyQuota(simid);
                Intent in = new Intent();
                in.putExtra("type", 14);
                in.putExtra("card_index_extra", simid);
                in.putExtra("extra_month_quota", totalFlux);
                in.putExtra("extra_balance_over_quota", queryContent);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NetTrafficNavigatorFacade.showDialog(context, in);
                TrafficSettings.setBalanceText(null, simid);
            }
        }
    }

    private boolean isBalanceOverQuota(int simId) {
        if (TrafficSettings.hasBalanceResult(simId)) {
            String balance = TrafficSettings.getBalanceText(simId);
            long totalFlux = GprsQuotaManager.getMonthlyQuota(simId);
            // Negative infinity stays in place when the text is null or not a number, since
            // Float.parseFloat throws for both. The comparison below then fails.
            float amount = Float.NEGATIVE_INFINITY;
            try {
                amount = Float.parseFloat(balance);
            } catch (Exception e) {
            }
            // True only for a positive quota that the parsed balance exceeds. For example, text
            // 600 with quota 500 is true, and any balance with quota 0 is false.
            if (amount > totalFlux && totalFlux > 0) {
                return true;
            }
        }

        return false;
    }

    private boolean supportsPerSimChange() {
        // Detects one specific brand or manufacturer by name, ignoring case.
        boolean samsung = false;
        if ((Build.BRAND != null && Build.BRAND.equalsIgnoreCase("samsung"))
                || (Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("samsung"))) {
            samsung = true;
        }
        // False only on that brand with more than one card. onSimChanged then resets both SIMs
        // together instead of each changed one.
        return !samsung || DualMainEntry.getDualEnv().getCardCount() <= 1;
    }

    private void refreshNotificationIfShown() {
        int simId = SimInfoFacade.getSimType(context);
        int type = TrafficTypeUtils.toFirstGroupCode(simId);
        double totalFluxDay = trafficDb.getTrafficForDaysAgo(type, -1, 0);
        int checkDate = TrafficSettings.getClearDate(context, simId);
        double totalFluxMonth = trafficDb.getTrafficForCurrentCycle(type, -1, checkDate);
        // Unlike refreshNotification, this sends the totals only when the notification icon
        // setting is on.
        if (ChargeUtil.showNotificationIcon) {
            if (!uiHandler.hasMessages(0)) {
                Bundle bundle = new Bundle();
                bundle.putDouble("day_bytes", totalFluxDay);
                bundle.putDouble("mon_bytes", totalFluxMonth);
                Message updateMsg = uiHandler.obtainMessage(0, null);
                updateMsg.setData(bundle);
                uiHandler.sendMessage(updateMsg);
            }
        }
    }

    private void queueActivitySms() {
        int simIndex = SimInfoFacade.getSimType(context);
        // Asks the queue to send SMS type 2 for the default SIM.
        Intent txIntent = new Intent("com.qihoo360.nettraffic.queue_smstask");
        txIntent.putExtra("card_index_extra", simIndex);
        txIntent.putExtra("queue_sms_type", 2);
        IPC.sendLocalBroadcast2PersistAndMainUI(context, txIntent);
    }

    private void showExceedDialog(Message msg) {
        // Cancels notification 1 before showing the dialog of type 8. arg2 is passed on as
        // is_auto.
        if (notifyHelper != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("notify_id", 1);
            notifyHelper.cancel(bundle);
        }
        int simId = msg.arg1;
        Intent in = new Intent();
        in.putExtra("type", 8);
        in.putExtra("card_index_extra", simId);
        in.putExtra("is_auto", msg.arg2);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.showDialog(context, in);
    }

    private void onOverQuotaBalance(Message msg) {
        // A notification of type 3 when no UI is in front; otherwise message 24, which shows the
        // exceed-balance dialog.
        if (!ChargeUtil.isUiForeground(context)) {
            // Replaces the shared notifyHelper. Later cancels of other ids go through this same
            // instance.
            notifyHelper = ModuleRegistry.getModule(context, 2);
            Bundle bundle = new Bundle();
            bundle.putInt("notify_id", 3);
            bundle.putInt("sim_id", msg.arg1);
            bundle.putBoolean("call_show_notify", true);
            notifyHelper.show(bundle);
        } else {
            uiHandler.sendMessage(uiHandler.obtainMessage(24, msg.arg1, 0));
        }
    }

    private void showExceedBalanceDialog(int simid) {
        if (notifyHelper != null) {
            Bundle data = new Bundle();
            data.putInt("notify_id", 3);
            notifyHelper.cancel(data);
        }
        Intent in = new Intent();
        in.putExtra("type", 9);
        in.putExtra("card_index_extra", simid);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.showDialog(context, in);
    }

    private void showFloatBall(int simId) {
        // Module 1 is the float ball. Module 2 is used for the notifications elsewhere in this
        // class.
        BundleHandler floatModule = ModuleRegistry.getModule(context, 1);
        Bundle params = new Bundle();
        params.putInt("sim_id", simId);
        floatModule.show(params);
    }

    private void updateNotification(Message msg) {
        // Stays silent after onDestroy, and whenever the message lacks the day and month totals
        // bundle.
        if (!running)
            return;

        if (appNotification == null) {
            return;
        }
        if (msg == null) {
            return;
        } else if (msg.getData() == null) {
            return;
        }
        final int curSimId = SimInfoFacade.getSimType(context);
        long quota = GprsQuotaManager.getMonthlyQuota(curSimId);
        int monthWarning = GprsQuotaManager.getMonthWarnValue(curSimId);
        Bundle data = msg.getData();
        double bytesDay = data.getDouble("day_bytes");
        double bytesMonth = data.getDouble("mon_bytes");

        // While the discount is active, the discount month quota is shown and the discount flag
        // passed as true. Otherwise the normal monthly quota is used.
        if (isDiscountActive(curSimId)) {
            appNotification.setNetTraffic(bytesDay, bytesMonth, NetDiscountConfig.getMonthQuota(curSimId), monthWarning, true, false, null, curSimId, 0);
        } else {
            appNotification.setNetTraffic(bytesDay, bytesMonth, quota, monthWarning, false, false, null, curSimId, 0);
        }
    }

    private void showTrafficNotification(Message msg) {
        // obj is the boolean net-close flag and arg1 is the over-limit flag, as checkWarning
        // builds them. arg2 is the SIM index.
        boolean isTimeout = (Boolean) msg.obj;
        int simid = msg.arg2;

        Intent in = new Intent();
        in.putExtra("type", 11);
        in.putExtra("traffic_over", msg.arg1);
        in.putExtra("net_close", isTimeout);
        in.putExtra("card_index_extra", simid);
        in.putExtra("net_free_time", msg.getData().getBoolean("net_free_time"));
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.showNotification(context, in);
    }

    private void showAdTotalDialog(Message msg) {
        int simIndex = msg.arg1;
        Intent in = new Intent();
        in.putExtra("type", 3);
        in.putExtra("card_index_extra", simIndex);
        in.putExtra("ntype", msg.arg2);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.showDialog(context, in);
    }

    private void showIccidDialog(Message msg) {
        Intent in = new Intent();
        in.putExtra("type", 6);
        in.putExtra("card_index_extra", msg.arg1);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.showDialog(context, in);
        // The pending ICCID SIM id is cleared once the dialog is requested, so it is shown only
        // once.
        TrafficPreferences.getInstance().putInt("iccid_diff_simid", -1);
    }

    private void onSimChanged(Message msg) {
        // Ignores messages without a SimChangeInfo object.
        if (msg.obj != null && msg.obj instanceof SimChangeInfo) {
            SimChangeInfo changeInfo = (SimChangeInfo) msg.obj;
            // In the brand case noted above, every per-SIM flag is reset for both cards and no
            // dialog or notification is shown.
            if (!supportsPerSimChange()) {
                TrafficSettings.setTrafficUsedWarnUpdate(true, 0);
                TrafficSettings.setTrafficUsedWarnUpdate(true, 1);
                TrafficSettings.setQueryCorrected(false, 0);
                TrafficSettings.setQueryCorrected(false, 1);
                TrafficSettings.setQueryState(0, 0);
                TrafficSettings.setQueryState(0, 1);
                ChargeUtil.setBalanceNotifyEnabled(true, 0);
                ChargeUtil.setBalanceNotifyEnabled(true, 1);
                ChargeUtil.setVipNotifyEnabled(true, 0);
                ChargeUtil.setVipNotifyEnabled(true, 1);
                TrafficSettings.setOperatorCode(null, 0);
                TrafficSettings.setOperatorCode(null, 1);
                TrafficSettings.setRegionCode(null, 0);
                TrafficSettings.setRegionCode(null, 1);
                TrafficPreferences.getInstance().remove(QuotaKeys.forSim("order_has_activity_new", 0));
                TrafficPreferences.getInstance().remove(QuotaKeys.forSim("order_has_activity_new", 1));
            } else {
                // Otherwise only changed cards are reset: warn update on, balance and VIP notices
                // re-enabled, query state cleared, operator and region codes dropped, and the
                // order-activity key removed.
                if (changeInfo.mSim1Changed) {
                    TrafficSettings.setTrafficUsedWarnUpdate(true, 0);
                    ChargeUtil.setBalanceNotifyEnabled(true, 0);
                    TrafficSettings.setQueryCorrected(false, 0);
                    TrafficSettings.setQueryState(0, 0);
                    ChargeUtil.setVipNotifyEnabled(true, 0);
                    TrafficSettings.setOperatorCode(null, 0);
                    TrafficSettings.setRegionCode(null, 0);
                    TrafficPreferences.getInstance().remove(QuotaKeys.forSim("order_has_activity_new", 0));
                }
                if (changeInfo.mSim2Changed) {
                    TrafficSettings.setTrafficUsedWarnUpdate(true, 1);
                    ChargeUtil.setBalanceNotifyEnabled(true, 1);
                    TrafficSettings.setQueryCorrected(false, 1);
                    TrafficSettings.setQueryState(0, 1);
                    ChargeUtil.setVipNotifyEnabled(true, 1);
                    TrafficSettings.setOperatorCode(null, 1);
                    TrafficSettings.setRegionCode(null, 1);
                    TrafficPreferences.getInstance().remove(QuotaKeys.forSim("order_has_activity_new", 1));
                }
                // With the UI in front, the change is passed straight to handleSimChangeResult as
                // a dialog. Otherwise a notifier shows a notification and keeps the info for the
                // main UI.
                ChargeUtil.uiActive = ChargeUtil.isUiForeground(context);
                if (ChargeUtil.uiActive) {
                    Intent intent = new Intent(StringConstants.simChangeAction());
                    intent.putExtra("net_traffic_key_sim_change_info", changeInfo);
                    handleSimChangeResult(intent);
                } else {
                    simChangeHelper = new SimChangeNotifier(context);
                    simChangeHelper.showNotification(changeInfo);
                }
            }
        }
    }

    private void showAbnormalTrafficDialog(Message msg) {
        Intent in = new Intent();
        // arg1 carries the abnormal traffic value into the dialog of type 10.
        in.putExtra("type", 10);
        in.putExtra("extra_abnormal_traffic_value", msg.arg1);
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetTrafficNavigatorFacade.showDialog(context, in);
    }

    private void handleSimChangeResult(Intent intent) {
        if (intent != null) {
            // First, retrieve the data
            SimChangeInfo changeInfo = null;
            if (intent.getBooleanExtra("net_traffic_key_sim_change_is_from_main_ui", false)) {
                // If the data is sent from main ui, get it from the local cache
                if (simChangeHelper != null) {
                    changeInfo = simChangeHelper.getSimChangeInfo();
                }
            } else {
                changeInfo = (SimChangeInfo) intent.getSerializableExtra("net_traffic_key_sim_change_info");
            }

            // Second, close the sim info local cache
            if (simChangeHelper != null) {
                simChangeHelper.cancelNotification();
                simChangeHelper = null;
            }
            // The showing flag is cleared even when there was no notifier, so a later change can
            // show again.
            SimChangeNotifier.setNotificationShowing(false);
            if (changeInfo != null) {
                Intent in = new Intent();
                in.putExtra("type", 7);
                in.putExtra("net_traffic_key_sim_change_info", changeInfo);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NetTrafficNavigatorFacade.showDialog(context, in);
            }
        }
    }

    private void postSimChange(Intent intent) {
        SimChangeInfo simChangeInfo = (SimChangeInfo) intent.getSerializableExtra("net_traffic_key_sim_change_info");
        // Message 8 runs resetEntries in the background handler.
        internalHandler.obtainMessage(8, simChangeInfo).sendToTarget();
    }

    /**
     * totalRx is the day total and totalTx the cycle total, in the database's unit. sim is the
     * traffic code passed on as checkWarning's type, and simId selects the quotas.
     */
    private void checkQuota(double totalRx, double totalTx, NetQuickInfoEntry entry, int sim, int simId) {
        int curSimIndex = simId;
        if (GprsQuotaManager.hasMonthlyQuota(curSimIndex)) {
            // A discount card still under its quota uses the discount month quota. In that path
            // checkWarning runs without checking the month-warn switch, since checkWarning reads
            // the discount switch itself.
            if (NetworkUtils.getCardKind(curSimIndex) == 1
                    && NetDiscountConfig.isStatEnabled(curSimIndex)
                    && (!NetDiscountConfig.isWarned(context, curSimIndex))) {
                if (entry != null) {
                    // Percentage of the quota used. For quota 500 the divisor is 512,000, so a
                    // cycle total of 256,000 gives 50.
                    entry.mobileNetFlowUsedPercentage = (int) Math.round(100.0 * totalTx / (NetDiscountConfig.getMonthQuota(curSimIndex) * 1024L));
                }
                double discountQuota = NetDiscountConfig.getMonthQuota(curSimIndex) * 1024.0F;
                // The warning line is the warn percentage of the quota. 80 percent of 512,000 is
                // 409,600.
                double warnThreshold = GprsQuotaManager.getMonthWarnValue(curSimIndex) * discountQuota / 100d;
                if (totalTx >= warnThreshold) {
                    if (entry != null) {
                        entry.netFlowWarning = true;
                    }
                } else {
                    if (entry != null) {
                        entry.netFlowWarning = false;
                    }
                }
                // Values are multiplied by 1024 again before checkWarning. For quota 500 that
                // passes 524,288,000, which it divides by MB_BYTES back to 500.
                checkWarning(totalTx * 1024, discountQuota * 1024, warnThreshold * 1024, curSimIndex, true, sim);
                return;
            }
            // Normal path: percentage and warning flag from the monthly quota. checkWarning runs
            // only when the month warning is enabled.
            if (GprsQuotaManager.getMonthlyQuota(curSimIndex) > 0) {
                if (entry != null) {
                    entry.mobileNetFlowUsedPercentage = (int) Math.round(100.0 * totalTx / (GprsQuotaManager.getMonthlyQuota(curSimIndex) * 1024L));
                }
                double quota = GprsQuotaManager.getMonthlyQuota(curSimIndex) * 1024.0F;
                double warningQuota = GprsQuotaManager.getMonthWarnValue(curSimIndex) * quota / 100d;
                if (totalTx >= warningQuota) {
                    if (entry != null) {
                        entry.netFlowWarning = true;
                    }
                } else {
                    if (entry != null) {
                        entry.netFlowWarning = false;
                    }
                }
                if (GprsQuotaManager.isMonthWarnEnabled(curSimIndex)) {
                    checkWarning(totalTx * 1024, quota * 1024, warningQuota * 1024, curSimIndex, false, sim);
                }
                return;
            } else {
                // No usable quota: the entry shows 0 percent and no warning, and checkWarning is
                // not called.
                if (entry != null) {
                    entry.mobileNetFlowUsedPercentage = 0;
                    entry.netFlowWarning = false;
                }
            }
        } else {
            if (entry != null) {
                entry.mobileNetFlowUsedPercentage = 0;
                entry.netFlowWarning = false;
            }
        }
    }

    private void checkWarning(double totalTx, double quota, double warningQuota, int simIndex, boolean isDiscount, int type) {
        boolean sent = false;
        int level = -1;
        int mobileChange = TrafficTypeUtils.toSecondGroupCode(simIndex);
        int mobileChangeVIP = TrafficTypeUtils.toFirstGroupCode(simIndex);
        // Notifies only when the type is one of this SIM's two group codes. The database record
        // below is written for every call.
        if ((type == mobileChange || type == mobileChangeVIP) && type != -1) {
            if (warningChecker == null) {
                warningChecker = new TrafficBucketManager();
            }
            boolean warnEnabled;
            if (isDiscount) {
                warnEnabled = TrafficSettings.isDiscountWarnEnabled(simIndex);
            } else {
                warnEnabled = GprsQuotaManager.isMonthWarnEnabled(simIndex);
            }
            // Returns -1 when nothing is due. Levels of 1 or more are treated as over the limit.
            level = warningChecker.selectBucket(totalTx, quota, warningQuota, simIndex, isDiscount, warnEnabled);
            if (level > -1) {
                // broadcast the traffic usage message
                Intent msg = new Intent("com.qihoo360.mobilesafe.nettraffic.traffic_usage_warning");
                msg.putExtra("type", type == mobileChange ? 1 : 0);
                msg.putExtra("total", quota / MB_BYTES);
                msg.putExtra("used", totalTx / MB_BYTES);
                context.sendBroadcast(msg);
                int overLimit = level >= 1 ? 1 : 0;

                if (GprsQuotaManager.isNotifyEnabled(simIndex)) {
                    // When over the limit and automatic SMS is on, the SMS task runs instead of
                    // the notification. Either way the warning counts as sent.
                    if (GprsQuotaManager.isAutoSmsEnabled(simIndex) && overLimit == 1) {
                        new SmsSendTask(this, context, simIndex, isDiscount).execute(new Boolean[]{Boolean.FALSE});
                    } else {
                        // show warning notification when part of traffic has been used up
                        Message warnMsg = new Message();
                        warnMsg.what = 1;
                        warnMsg.arg1 = overLimit;
                        warnMsg.arg2 = simIndex;
                        warnMsg.obj = false;
                        Bundle data = new Bundle();
                        data.putBoolean("net_free_time", isDiscount);
                        warnMsg.setData(data);
                        uiHandler.sendMessage(warnMsg);
                    }
                    sent = true;
                }
            }
        }
        int oldBucket = ChargeUtil.getWarnBucket(simIndex);
        int curBucket = TrafficBucketManager.getLevelForTraffic((long) totalTx, (long) quota, (long) warningQuota);
        long lastRecordTime = ChargeUtil.getWarnRecordTime(simIndex);
        long curTime = System.currentTimeMillis();
        // A record is stored when a warning was sent, when the traffic bucket changed, or when at
        // least an hour (3,600,000 ms) has passed since the last record. The bucket and time are
        // then saved for the next comparison.
        if (sent || curBucket != oldBucket || Math.abs(curTime - lastRecordTime) >= 3600000L) {
            NetTrafficDbInstance.getDbInstance(context).insertTrafficWarn((long) totalTx, (long) quota,
                    (long) warningQuota, level, curBucket, System.currentTimeMillis(), sent ? 1 : 0, type, isDiscount ? 1 : 0, simIndex);
            ChargeUtil.setWarnBucket(curBucket, simIndex);
            ChargeUtil.setWarnRecordTime(simIndex, curTime);
        }
    }

    private void checkOrderState() {
        int simIndex = SimInfoFacade.getSimType(context);
        // Outside forced mode the per-SIM order activity flag is cleared and nothing else runs.
        if (!TrafficSettingsLoader.forcedMode) {
            TrafficOrderHelper.setOrderHasActivity(false, simIndex);
            return;
        }
        long time = System.currentTimeMillis();
        if (TrafficOrderHelper.needResendSmsCode(time)) {
            TrafficOrderHelper.clearOrderSmsState();
            TrafficOrderHelper.sendRefreshBroadcast(context);
        }
        // The record time is set on first use, then renewed at each month change, which also
        // clears the stored order success code.
        if (ChargeUtil.getRecordTime(simIndex) == 0L) ChargeUtil.setRecordTime(time, simIndex);
        boolean newMonth = SimStatusHelper.isMonthChanged(time, simIndex);
        if (newMonth) {
            TrafficOrderHelper.clearOrderSuccessCode();
            ChargeUtil.setRecordTime(time, simIndex);
        }
        // When alarms are enabled, the region check replaces the month-based clearing of the
        // activity flag.
        if (TrafficSettingsLoader.alarmEnabled) {
            checkRegion(simIndex);
        } else {
            if (newMonth) {
                if (TrafficOrderHelper.isOrderHasActivity(simIndex)) {
                    TrafficOrderHelper.setOrderHasActivity(false, simIndex);
                }
            }
        }
    }

    private boolean isHalfHour() {
        try {
            Calendar timeDate = Calendar.getInstance();
            int minute = timeDate.get(Calendar.MINUTE);

            // True only at minute 0 or 30. checkRegion skips those minutes.
            if (minute == 0 || minute == 30) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    private void checkRegion(int simIndex) {
        // Skips the :00 and :30 minutes and the first 360,000 ms (six minutes) of device uptime.
        if (!isHalfHour() && SystemClock.uptimeMillis() >= 360000L) {
            long currTimestamp = System.currentTimeMillis();
            String regionStr = TrafficSettings.getSimProvince(context, simIndex);
            // With no order activity, or after the compare branch has run once, the region is
            // queried at most once a day.
            if (!TrafficOrderHelper.isOrderHasActivity(simIndex) || SimStatusHelper.getSimFlag(simIndex)) {
                long timeDiff = currTimestamp - lastRegionQueryTime;
                // The query runs after more than 86,400,000 ms (one day), or at once when no
                // last-query key is stored, allowing the clock to be up to 30 seconds behind the
                // last query.
                if (timeDiff > 86400000L || ((!TrafficPreferences.getInstance().contains(QuotaKeys.forSim("traffic_last_region_query", simIndex))) && timeDiff > -30000L)) {
                    if (!TextUtils.isEmpty(regionStr)) {
                        SimStatusHelper.recordQueryResult(context, regionStr, simIndex, currTimestamp);
                        lastRegionQueryTime = currTimestamp;
                        if (ChargeUtil.isRegionEmpty(simIndex)) {
                            ChargeUtil.setRegionEmpty(false, simIndex);
                        }
                    } else {
                        // An empty region is marked as empty and still moves the query time
                        // forward, so it is not retried for a day.
                        ChargeUtil.setRegionEmpty(true, simIndex);
                        ChargeUtil.setRegionQueryTime(currTimestamp, simIndex);
                        lastRegionQueryTime = currTimestamp;
                    }
                }
                return;
            }
            if (!TextUtils.isEmpty(regionStr)) {
                // query again only if the region differs from the stored one
                if (!new String(Base64.encodeBase64(CryptoUtils.desEncryptBytes(regionStr, "REPLACE_WITH_REGION_KEY"))).equals(ChargeUtil.getRegionDigest(simIndex))) {
                    SimStatusHelper.recordQueryResult(context, regionStr, simIndex, currTimestamp);
                    lastRegionQueryTime = currTimestamp;
                }
                if (ChargeUtil.isRegionEmpty(simIndex)) {
                    ChargeUtil.setRegionEmpty(false, simIndex);
                }
            } else {
                ChargeUtil.setRegionEmpty(true, simIndex);
            }
            // Setting the flag sends later calls for this SIM to the daily branch above.
            SimStatusHelper.setSimFlag(true, simIndex);
        }
    }

    private void checkNewDay() {
        Calendar calendar = Calendar.getInstance();
        String currDate = dateFormat.format(calendar.getTime());
        // On first use the current day is only stored. Rollover work waits for the next change of
        // date.
        if (lastUpdateDate == null) {
            lastUpdateDate = currDate;
            prefs.putString("net_manage_last_update_date", currDate);
        } else if (!lastUpdateDate.equals(currDate)) {
            // Runs once per date change: old records are cleaned and default quotas set. Each SIM
            // whose last day lies outside its current cycle then gets its month state reset.
            trafficDb.cleanOldRecords();
            GprsQuotaManager.initDefaultQuotas();
            if (GprsQuotaManager.isDataOutsideCycle(context, calendar, lastUpdateDate, 0)) {
                // reset flags
                TrafficSettings.setTrafficUsedWarnUpdate(true, 0);
                GprsQuotaManager.resetQuota(0);
                ChargeUtil.setMonthNotified(false, 0);
                ChargeUtil.setLastAdjustBytes(-1L, 0);
                ChargeUtil.setLastAdjustTime(-1L, 0);
                ChargeUtil.setLeisureCancelPending(0, false);
                ChargeUtil.setLeisureCancelCount(0, 0);
                if (TrafficOrderHelper.isOrderHasActivity(0)) {
                    // A SIM with order activity is flagged so the order quota is set again and may
                    // warn again in the new cycle.
                    TrafficPreferences.getInstance().putBoolean(QuotaKeys.forSim("traffic_order_modify_quota", 0), true);
                    TrafficPreferences.getInstance().putBoolean(QuotaKeys.forSim("traffic_order_warned", 0), false);
                }
                long quotaMonth = GprsQuotaManager.getMonthlyQuota(0);
                if (quotaMonth > 0 && trafficDb != null) {
                    // Stores the new cycle's monthly quota as type 1. A discount quota, if
                    // configured and positive, is stored as type 2.
                    trafficDb.saveQuotaForMonth((int) quotaMonth, 1, 0);
                }
                if (NetDiscountConfig.hasDiscount(0) && NetDiscountConfig.isDiscountQuotaSet(0)) {
                    long freeQuota = NetDiscountConfig.getMonthQuota(0);
                    if (freeQuota > 0 && trafficDb != null) {
                        trafficDb.saveQuotaForMonth((int) freeQuota, 2, 0);
                    }
                }

                dbClearHelper.resetPrompt(0);
                // -2 resets the stored bucket, so checkWarning sees a bucket change and records a
                // row on its next call.
                ChargeUtil.setWarnBucket(-2, 0);
                NetTrafficDbInstance.getDbInstance(context).deleteTrafficWarn(System.currentTimeMillis(), 30, 0);
            }

            if (GprsQuotaManager.isDataOutsideCycle(context, calendar, lastUpdateDate, 1)) {
                // reset flags
                TrafficSettings.setTrafficUsedWarnUpdate(true, 1);
                GprsQuotaManager.resetQuota(1);
                ChargeUtil.setMonthNotified(false, 1);
                ChargeUtil.setLastAdjustBytes(-1L, 1);
                ChargeUtil.setLastAdjustTime(-1L, 1);
                ChargeUtil.setLeisureCancelPending(1, false);
                ChargeUtil.setLeisureCancelCount(1, 0);

                if (TrafficOrderHelper.isOrderHasActivity(1)) {
                    TrafficPreferences.getInstance().putBoolean(QuotaKeys.forSim("traffic_order_modify_quota", 1), true);
                    TrafficPreferences.getInstance().putBoolean(QuotaKeys.forSim("traffic_order_warned", 1), false);
                }

                long quotaMonth = GprsQuotaManager.getMonthlyQuota(1);
                if (quotaMonth > 0 && trafficDb != null) {
                    trafficDb.saveQuotaForMonth((int) quotaMonth, 1, 1);
                }
                if (NetDiscountConfig.hasDiscount(1) && NetDiscountConfig.isDiscountQuotaSet(1)) {
                    long freeQuota = NetDiscountConfig.getMonthQuota(1);
                    if (freeQuota > 0 && trafficDb != null) {
                        trafficDb.saveQuotaForMonth((int) freeQuota, 2, 1);
                    }
                }

                dbClearHelper.resetPrompt(1);
                ChargeUtil.setWarnBucket(-2, 1);
                NetTrafficDbInstance.getDbInstance(context).deleteTrafficWarn(System.currentTimeMillis(), 30, 1);
            }

            // The date is advanced only after both SIMs are processed, so an exception above would
            // repeat the rollover on the next tick.
            lastUpdateDate = currDate;
            prefs.putString("net_manage_last_update_date", currDate);
        }
    }

    private void autoQuery(int simId) {
        int queueType = 0;
        // Needs a data connection, no version upgrade within a day, and a first_run key in the
        // shared preferences. Otherwise nothing is queried.
        if (!NetTrafficPlugin.getInstance().getSysUtils().isDataConnectedForDoubleCards(context)) return;
        long time = System.currentTimeMillis();
        if (AdjustTimeChecker.isWithinOneDay()) return; // ignore while upgrading version
        ISharedPref pref = NetTrafficPlugin.getInstance().getSharedPref();
        if (pref != null && !pref.contains(context, "first_run")) {
            return;
        }

        int queryType = TrafficSettings.getApiQueryType(simId);

        // Runs when auto query is on for this SIM, or when the API query type is 1.
        if (TrafficSettings.isAutoQueryEnabled(context, simId) || queryType == 1) {
            String strDestAddress = TrafficSettings.getAdjustCode(context, simId);

            // Outside the early-month window any type may query. Early in the month only type 2
            // with an adjust code, or type 1, may query. In every case enough time must have
            // passed since the last query.
            if ((!AdjustTimeChecker.isEarlyInMonth() || queryType == 2 && !TextUtils.isEmpty(strDestAddress) || queryType == 1)
                    && AdjustTimeChecker.isElapsedSinceLast(context, time, simId)) {
                int hour = TrafficUtils.getHourOfDay(time);
                if (AdjustTimeChecker.isDaytimeHour(hour)) {
                    if (NetTrafficPlugin.getInstance().getPhoneUtils().isMobileAvail(context, simId) && NetworkStatus.isNetworkAvailable(context)) {
                        // When a card query is needed, only a one-time notification is shown.
                        // Otherwise queue type 257 is queued as an SMS task below.
                        if (TrafficUtils.needsCardQuery(context, simId)) {
                            if (ChargeUtil.isAutoQueryNotifyEnabled(simId, true)) {
                                notifyHelper = ModuleRegistry.getModule(context, 2);
                                Bundle bundle = new Bundle();
                                bundle.putInt("notify_id", 1);
                                bundle.putInt("sim_id", simId);
                                bundle.putBoolean("call_show_notify", true);
                                notifyHelper.show(bundle);
                                ChargeUtil.setAutoQueryNotifyEnabled(false, simId);
                            }
                        } else {
                            queueType = 257;
                        }

                        // A balance query is scheduled in both cases. The SMS task is queued only
                        // for type 257.
                        scheduleBalanceQuery(context, simId);
                        if (queueType != 0) {
                            Intent txIntent = new Intent("com.qihoo360.nettraffic.queue_smstask");
                            txIntent.putExtra("card_index_extra", simId);
                            txIntent.putExtra("queue_sms_type", queueType);
                            IPC.sendLocalBroadcast2PersistAndMainUI(context, txIntent);
                            // The first automatic SMS time is saved only if none was stored yet.
                            if (TrafficSettings.getLastAutoSmsTime(simId) == 0) {
                                TrafficSettings.setLastAutoSmsTime(time, simId);
                            }
                        }
                    }
                } else { // set the next auto query sms time
                    int gap = 0;
                    // Outside daytime, the next query is moved to 7:00: the same day when before
                    // 7, otherwise the next day (gap 31 means 7 + 24).
                    if (hour < 7) {
                        gap = 7;
                    } else {
                        gap = 31;
                    }
                    // Adds a random 0 to 53,999 seconds, so up to 15 hours, and subtracts the
                    // offset. At 22:xx the base is now + 9 h, which is 7:xx the next day.
                    TrafficSettings.setLastAutoSmsTime(new Random().nextInt(54000) * 1000 + (time + (gap - hour) * 3600000) - TrafficSettings.getAutoSmsOffset(), simId);
                    prefs.setLong("traffic_last_auto_sms_new", TrafficSettings.getLastAutoSmsTime(simId));
                }
            }
        }
    }

    private void scheduleBalanceQuery(Context context, int simIndex) {
        int queryType = TrafficSettings.getApiQueryType(simIndex);
        boolean fixResult = TrafficSettings.getClearDate(context, simIndex) == 0;
        // Only for API query type 2 when the clear date is 0. At most three attempts are counted;
        // a negative stored count counts as 0.
        if ((queryType == 2) && fixResult) {
            int resendTimes = TrafficSettings.getResendTimes(simIndex);
            if (resendTimes < 0) {
                resendTimes = 0;
            }
            if (resendTimes < 3) {
                Message autoSmsEvent = internalHandler.obtainMessage(14, context);
                autoSmsEvent.arg1 = simIndex;
                // The message object is cleared, so queryBalance sends no key.
                autoSmsEvent.obj = null;
                // Message 14 runs queryBalance after 200 ms. The counter is saved before it runs,
                // so a failed send still uses up an attempt.
                internalHandler.sendMessageDelayed(autoSmsEvent, 200);
                resendTimes++;
                TrafficSettings.setResendTimes(simIndex, resendTimes);
            }
        }
    }

    private int onNetworkChanged(NetworkInfo currNetworkInfo) {
        // A missing network becomes -1, which does not count as first group.
        int curType = (currNetworkInfo == null) ? -1 : NetworkUtils.getNetworkType(context, currNetworkInfo);
        // check net traffic limit
        if (!screenObserver.getEnabled() && !netClosed) {
            if (screenWarnActive && !TrafficTypeUtils.isFirstGroup(curType)) {
                // Stops as if the screen were on, so no report is shown, and marks the window as
                // paused.
                stopScreenWarn(true, false);
                screenWarnPending = true;
            } else if (!screenWarnActive && TrafficTypeUtils.isFirstGroup(curType)) {
                if (screenWarnPending) {
                    // A paused window resumes and keeps its totals; otherwise a fresh window
                    // starts.
                    startScreenWarn(curType, true);
                } else {
                    startScreenWarn(curType, false);
                }
            }
        }
        return curType;
    }

    private void updateTraffic(NetQuickInfoEntry result, int queryIndex) {
        int curDataChange = SimInfoFacade.getSimType(context);
        int mobileDataChange = TrafficTypeUtils.toFirstGroupCode(curDataChange);
        int clearDate = TrafficSettings.getClearDate(context, curDataChange);

        // The settings above are read even after destruction, but nothing is computed or sent.
        if (!running) return;

        double totalBytesDay;
        double totalBytesMonth;

        // Operator precedence makes this: card kind 1 and either (discount stats on, quota set and
        // not yet warned) or (inside the discount period with no quota). In that case totals come
        // from the second-group code.
        if (NetworkUtils.getCardKind(curDataChange) == 1
                && (NetDiscountConfig.isStatEnabled(curDataChange) && GprsQuotaManager.hasMonthlyQuota(curDataChange)
                && !NetDiscountConfig.isWarned(context, curDataChange)
                || NetDiscountConfig.isInDiscountPeriod(context, curDataChange) && !GprsQuotaManager.hasMonthlyQuota(curDataChange))) {
            totalBytesDay = trafficDb.getTrafficForDaysAgo(TrafficTypeUtils.toSecondGroupCode(curDataChange), -1, 0);
            totalBytesMonth = trafficDb.getTrafficForCurrentCycle(TrafficTypeUtils.toSecondGroupCode(curDataChange), -1, clearDate);
        } else {
            totalBytesDay = trafficDb.getTrafficForDaysAgo(mobileDataChange, -1, 0);
            totalBytesMonth = trafficDb.getTrafficForCurrentCycle(mobileDataChange, -1, clearDate);
        }
        try {
            // Failures of the remote desktop callback are swallowed so the update continues.
            if (desktopCallback != null) {
                desktopCallback.onMobileDataChange(totalBytesDay, totalBytesMonth, curDataChange);
            }
        } catch (Exception e) {
        }
        if (result != null) {
            // For current codes other than 0, 101, 2 and 103, the cycle total of the current code
            // fills the entry. For those four, the SIM's own total is used, converted to bytes.
            double simBytesUsed = currentSimIndex != 0 && currentSimIndex != 101 && currentSimIndex != 2 && currentSimIndex != 103
                    ? trafficDb.getTrafficForCurrentCycle(currentSimIndex, -1, clearDate) : totalBytesMonth;
            result.mobileNetFlowUsed = (long) (simBytesUsed * 1024.0);
            // Code 1 also gets the SIM's cycle total as the monthly value.
            if (currentSimIndex == 1) {
                result.netFlowUsedMouth = (long) (1024.0 * totalBytesMonth);
            }
        }

        checkQuota(totalBytesDay, totalBytesMonth, result, queryIndex, curDataChange);
        // The notification total is posted only with the observer enabled, the icon shown, and no
        // update already queued.
        if (screenObserver.getEnabled() && ChargeUtil.showNotificationIcon && !uiHandler.hasMessages(0)) {
            Bundle bundle = new Bundle();
            bundle.putDouble("day_bytes", totalBytesDay);
            bundle.putDouble("mon_bytes", totalBytesMonth);
            Message updateMsg = uiHandler.obtainMessage(0, null);
            updateMsg.setData(bundle);
            uiHandler.sendMessage(updateMsg);
        }
        ChargeUtil.uiActive = ChargeUtil.isUiForeground(context);
        if (ChargeUtil.uiActive) {
            Intent updateUi = new Intent("com.qihoo360.nettraffic.update_ui");
            IPC.sendLocalBroadcast2PersistAndMainUI(context, updateUi);
        }
    }

    public NetQuickInfoEntry getEntry(int dev) {
        // Never returns null: a missing code gets a new entry that is stored under that key.
        NetQuickInfoEntry e = (NetQuickInfoEntry) deviceStats.get(dev);
        if (e == null) {
            e = new NetQuickInfoEntry();
            e.devId = dev;
            deviceStats.put(dev, e);
        }

        return e;
    }

    private void publishEntry(NetQuickInfoEntry entry) {
        // Pushes data to callbacks only in fast mode with the observer enabled. Any exception
        // inside is swallowed.
        if (!intervalComputor.isFastMode()) {
            return;
        }

        boolean screenOn = screenObserver.getEnabled();
        try {
            if (!screenOn) {
                return;
            }

            // When an app-info callback is registered, it gets per-app speeds. Otherwise the
            // net-info callback gets only the summary.
            if (intervalComputor.isFastMode() && (apkInfoCallback != null)) { // send traffic info
                long updateTime = System.currentTimeMillis();
                SparseArray uidStats = null;
                if (statisticsService != null) {
                    uidStats = statisticsService.getUidStats();
                } else {
                    uidStats = new SparseArray();
                }

                SparseIntArray uidTable = new SparseIntArray();
                // Counts open TCP and TCP6 sockets per UID from the kernel tables.
                // computeAppSpeeds uses these counts along with the byte deltas.
                NetworkUtils.countUidsFromFile("/proc/net/tcp", uidTable);
                NetworkUtils.countUidsFromFile("/proc/net/tcp6", uidTable);

                SpeedResult apkTraffic = new SpeedResult();
                String netSpeedText = "0B/s";
                if (lastUidStats != null && uidStats != null) {
                    long timeDiff = 0;
                    // Speeds are computed over at least one poll interval. With a 3000 ms interval
                    // and 1200 ms elapsed, 3000 is used. The first pass uses 0 because no time is
                    // recorded yet.
                    if (lastSpeedTime > 0) {
                        timeDiff = Math.max(updateTime - lastSpeedTime, intervalComputor.getInterval());
                    }
                    apkTraffic = TrafficUtils.computeAppSpeeds(context, lastUidStats, uidStats, uidTable,
                            entry.mobileNetFlowUsed, lastNetBytes, timeDiff);
                    netSpeedText = TrafficUtils.formatBytes(Math.max(apkTraffic.totalSpeed, 0L)) + "/S";
                }
                int percentage;
                boolean warning = false;
                // The percentage is clamped to 0 to 100. Reaching 100 also sets the warning, as
                // does the entry's own warning flag.
                if (entry.mobileNetFlowUsedPercentage <= 0) {
                    percentage = 0;
                } else if (entry.mobileNetFlowUsedPercentage < 100) {
                    percentage = entry.mobileNetFlowUsedPercentage;
                } else {
                    warning = true;
                    percentage = 100;
                }
                if (entry.netFlowWarning) {
                    warning = true;
                }

                // After an interval change one report is skipped. The flag is cleared on that
                // skip.
                if (!apkInfoSent) {
                    HashMap infos = new HashMap();
                    int NSize = apkTraffic.appSpeeds.size();
                    for (int i = 0; i < NSize; i++) {
                        NetTrafficApkInfo apk = (NetTrafficApkInfo) apkTraffic.appSpeeds.valueAt(i);
                        infos.put(apk.getUid(), apk.getTotalSpeed());
                    }

                    int index = entry.devId;
                    String usage = null;
                    // Codes other than 0, 101, 2 and 103 show the monthly value; those four show
                    // the used value.
                    if (index != 0 && index != 101 && index != 2 && index != 103) {
                        usage = TrafficUtils.formatBytes(entry.netFlowUsedMouth);
                    } else {
                        usage = TrafficUtils.formatBytes(entry.mobileNetFlowUsed);
                    }

                    apkInfoCallback.onReadingNetTrafficApkInfoDone(infos, apkTraffic.otherSpeed, netSpeedText,
                            entry.devId, usage, percentage, warning);
                } else {
                    apkInfoSent = false;
                }
                // update state
                long lastTime = lastSpeedTime;
                lastSpeedTime = updateTime;
                lastUidStats = uidStats;
                if (entry.mobileNetFlowUsed > lastNetBytes) {
                    lastNetBytes = entry.mobileNetFlowUsed;
                }
                // When the interval changed since a previous pass, service.open() is called once
                // and the next report is marked to be skipped.
                if (intervalComputor.isIntervalChanged() && lastTime > 0) {
                    intervalComputor.setIntervalChanged(false);
                    service.open();
                    apkInfoSent = true; // skip the next report after the update interval changed
                }
            } else if (netInfoCallback != null) { // just send main net info
                // Summary mode writes into the shared floatViewInfo, which must already be set,
                // because a null is caught and the update dropped.
                NetFloatViewInfo fi = floatViewInfo;
                long now = System.currentTimeMillis();
                fi.mobileNetFlowUsedPercentage = entry.mobileNetFlowUsedPercentage;
                fi.updateTs = now;
                fi.showSpeech = entry.showSpeech;
                fi.netFlowWarning = entry.netFlowWarning;
                fi.mobileNetFlowUsed = entry.netFlowUsedMouth;
                fi.setNetFlowUsed(entry.mobileNetFlowUsed);
                fi.setDevId(entry.devId);
                try {
                    if (desktopCallback != null) {
                        desktopCallback.onNetSpeedChange(entry.devId, fi.getNetSpeed());
                    }
                } catch (Exception e) {
                }
                if (TrafficTypeUtils.isFirstGroup(floatViewInfo.curDevId)) {
                    long timeDiff = floatViewInfo.updateTs - floatViewInfo.lastUpdateTs;
                    long txDiff = floatViewInfo.mNetFlowUsed - floatViewInfo.mNetFlowUsedBefore;
                    // Reports a speed only for a first-group device, 800 to 6000 ms since the last
                    // update, and at least 3 units of growth. Integer math: 204,800 over 2000 ms
                    // gives 204,800 * 1000 / 2000 / 1024 = 100.
                    if (timeDiff >= 800 && timeDiff <= 6000 && txDiff >= 3) {
                        double spd = txDiff * 1000 / timeDiff / 1024;
                        if (statisticsService != null) {
                            statisticsService.reportSpeed(spd);
                        }
                    }
                }
                netInfoCallback.onNetInfoChange(floatViewInfo);
                // The previous values are saved after the callback, so the next pass measures from
                // this update.
                fi.lastUpdateTs = now;
                fi.setNetFlowUsedBefore(entry.mobileNetFlowUsed);
            }
        } catch (Exception e) {
        }
    }

    private void startScreenWarn(int curNetworkType, boolean resume) {
        // Opens a window only when the screen warning is enabled and the network type is first
        // group.
        if (TrafficPreferences.getInstance().getBoolean("net_screen_warn", true) && TrafficTypeUtils.isFirstGroup(curNetworkType)) {
            screenStartStats = getMobileStats();
            long startRx = -1, startTx = -1;
            long endRx = -1, endTx = -1;
            if (screenStartStats != null) {
                startRx = screenStartStats[0];
                startTx = screenStartStats[1];
            }

            totalStartStats = getTotalStats();
            if (totalStartStats != null) {
                endRx = totalStartStats[0];
                endTx = totalStartStats[1];
            }
            boolean bMobileFailed = false;
            // A failed mobile read clears both mobile baselines. If the total read fails too, the
            // method returns without opening a window.
            if (startRx == -1 || startTx == -1) {
                bMobileFailed = true;
                screenStartStats = null;
                preScreenStats = null;
            } else {
                // Kilobyte copies match the units of statisticsService, which onNetworkChange
                // reads directly.
                preScreenStats = new double[]{startRx / 1024.0d, startTx / 1024.0d};
            }

            boolean bTotalFailed = false;
            if (endRx == -1 || endTx == -1) {
                bTotalFailed = true;
                screenStats = null;
                screenStats = null;
            } else {
                screenStats = new double[]{endRx / 1024.0d, endTx / 1024.0d};
            }

            if (bMobileFailed && bTotalFailed) {
                return;
            }

            if (statisticsService != null) {
                screenUidBaseline = statisticsService.getUidStats();
            } else {
                screenUidBaseline = new SparseArray();
            }

            // A fresh start cancels the previous screen report, zeroes the accumulated totals and
            // closes any lock UI. A resume keeps all three.
            if (!resume) {
                if (notifyHelper != null) {
                    Bundle data = new Bundle();
                    data.putInt("notify_id", IAppEnv.NOTIFY_ID_SCREEN_MONITOR_BYTES);
                    notifyHelper.cancel(data);
                }
                screenBytesTotal = 0;
                screenKbTotal = 0;
                if (ChargeUtil.lockUiShowing) {
                    broadcast("com.qihoo360.apptraffic.COLSE_LOCK_UI");
                }
            }

            // Screen-warn mode follows net_screen_flg, which defaults to on. The threshold is
            // net_screen_thd in megabytes, times 1024.
            intervalComputor.setScreenWarnMode(TrafficPreferences.getInstance().getBoolean("net_screen_flg", true));
            screenThresholdKb = TrafficPreferences.getInstance().getFloat("net_screen_thd", 5.0f) * 1024;
            screenWarnActive = true;
            service.open();
        }

    }

    private boolean isLocked(List lockList, String pkgName) {
        if (lockList != null) {
            // True when the package appears in the list loaded by loadTrafficApps. Traffic of such
            // packages is not booked per app.
            if (lockList.contains(pkgName)) {
                return true;
            }
        }
        return false;
    }

    private void stopScreenWarn(boolean screenOn, boolean timeout) {
        if (screenWarnActive) {
            long diffRx = 0;
            long diffTx = 0;
            long total;
            // Once the network is closed, no traffic is counted for this window.
            if (!netClosed) {
                if (screenStartStats != null) {
                    long[] mobileStats = getMobileStats();
                    if (mobileStats != null) {
                        long deviceRx = mobileStats[0];
                        long deviceTx = mobileStats[1];
                        if (deviceRx != -1 && deviceTx != -1) {
                            // Bytes used since startScreenWarn on the mobile counters. They stay 0
                            // when either the baseline or the current read is missing.
                            diffRx = deviceRx - screenStartStats[0];
                            diffTx = deviceTx - screenStartStats[1];
                        }
                    }
                }
                // the larger of mobile and total traffic is used
                if (totalStartStats != null) {
                    long[] statsTotal = getTotalStats();
                    if (statsTotal != null) {
                        long deviceRx = statsTotal[0];
                        long deviceTx = statsTotal[1];
                        if ((deviceRx != -1L) && (deviceTx != -1L)) {
                            long totalRxChange = deviceRx - totalStartStats[0];
                            long totalTxChange = deviceTx - totalStartStats[1];
                            // The total-interface delta replaces the mobile one only when its sum
                            // is larger.
                            if (totalRxChange + totalTxChange > diffRx + diffTx) {
                                diffTx = totalTxChange;
                                diffRx = totalRxChange;
                            }
                        }
                    }
                }

                total = diffTx + diffRx;
            } else {
                // no traffic is counted while the network is closed
                total = 0;
                diffRx = 0;
            }

            long checkTime = System.currentTimeMillis();
            // Traffic is booked and reported only with the observer enabled, on the screen-on
            // path, on timeout, or after a network close. Otherwise the window closes without
            // counting.
            if (screenObserver.getEnabled() || screenOn || timeout || netClosed) {
                if (notifyHelper == null) {
                    notifyHelper = ModuleRegistry.getModule(context, 2);
                }
                if (NetworkUtils.isTrafficStatsSupported() && !netClosed) {
                    SparseArray uidStats = null;
                    if (statisticsService != null) {
                        uidStats = statisticsService.getUidStats();
                    } else {
                        uidStats = new SparseArray();
                    }
                    try {
                        LongPair zeroStats = new LongPair(0L, 0L);
                        PackageManager pm = context.getPackageManager();
                        long apkCalculated = 0;
                        long apkRxCalculated = 0;
                        List lockedPkgs = TrafficUtils.loadTrafficApps(context);
                        for (int i = 0; i < uidStats.size(); i++) {
                            int uid = uidStats.keyAt(i);
                            LongPair curStats = (LongPair) uidStats.valueAt(i);
                            // UIDs absent from the baseline count from zero. Negative deltas, such
                            // as after a counter reset, count as 0.
                            LongPair preStats = (LongPair) screenUidBaseline.get(uid, zeroStats);

                            long rx = Math.max(curStats.first - preStats.first, 0);
                            long tx = Math.max(curStats.second - preStats.second, 0);

                            long traffic = rx + tx;
                            if (traffic > 0) {
                                String[] packages = pm.getPackagesForUid(uid);
                                if ((packages != null) && (packages.length > 0)) {
                                    boolean locked = false;
                                    for (String pack : packages) {
                                        if (isLocked(lockedPkgs, pack)) {
                                            locked = true;
                                            break;
                                        }
                                    }
                                    // Each UID's bytes go to the first of its packages that holds
                                    // the INTERNET permission. A UID with a listed package adds
                                    // nothing to apkCalculated.
                                    if (!locked) {
                                        apkCalculated += traffic;
                                        apkRxCalculated += rx;

                                        for (String pack : packages) {
                                            int ret = pm.checkPermission("android.permission.INTERNET", pack);
                                            if (ret == PackageManager.PERMISSION_GRANTED) {
                                                trafficDb.insertLockBytes(pack, rx, tx, appCheckTime, checkTime);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // traffic not attributed to any app is booked to the system package
                        long restBytes = total - apkCalculated;
                        // The remainder goes to the system package: rx is the rest of diffRx, tx
                        // is what remains. With total 10,000, diffRx 7000 and apps 6000 with rx
                        // 4000, this books 3000 rx and 1000 tx.
                        if (restBytes > 0) {
                            long sysAppRx = Math.max(diffRx - apkRxCalculated, 0);
                            long sysAppTx = Math.max(restBytes - sysAppRx, 0);
                            trafficDb.insertLockBytes("com.qihoo360.apptraffic.syspkg", sysAppRx, sysAppTx, appCheckTime, checkTime);
                        } else {
                            // When apps account for at least the measured total, their sum becomes
                            // the total, so the accumulator never undercounts booked bytes.
                            total = apkCalculated;
                        }
                    } catch (Exception e) {
                    }
                }

                screenBytesTotal += total;
                screenKbTotal = screenBytesTotal / 1024.0;

                // Precedence: a report is due when (not on the screen-on path, at least 1 MB
                // accumulated and at least 5 minutes since appCheckTime), or on timeout, or when
                // the network was closed.
                if (!screenOn && screenBytesTotal >= MB_BYTES && checkTime - appCheckTime >= PERIOD_MS || timeout || netClosed) {
                    // A timeout closes the network. With the observer disabled the method leaves
                    // screen-warn mode and returns before reporting, leaving screenWarnActive
                    // still set.
                    if (timeout) {
                        netClosed = true;
                        netCloseTime = checkTime;
                        if (!screenObserver.getEnabled()) {
                            intervalComputor.setScreenWarnMode(false);
                            service.open();
                            return;
                        }
                    }
                    showScreenReport(screenBytesTotal, appCheckTime, checkTime, timeout);
                }
            }

            screenWarnActive = false;
            intervalComputor.setScreenWarnMode(false);
            service.open();
        }

        // After the window closes, a paused window with at least 1 MB, or a closed network, can
        // still be reported once 5 minutes have passed. A closed network skips the time check.
        if (!screenOn && screenWarnPending && screenBytesTotal >= MB_BYTES || netClosed) {
            long currentStamp = System.currentTimeMillis();
            if ((currentStamp - appCheckTime >= PERIOD_MS) || netClosed) {
                showScreenReport(screenBytesTotal, appCheckTime, currentStamp, timeout);
            }
        }
    }

    private void showScreenReport(long totalBytes, long fromTime, long toTime, boolean screenClosed) {
        List<ApkMobileUsageCell> items = new ArrayList<ApkMobileUsageCell>();
        Cursor cursor = null;
        try {
            String packFilter = context.getPackageName();
            // Reads the per-app rows stored since the window began. Column 3 holds the bytes and
            // column 4 the package. Read errors leave the list partly filled.
            cursor = trafficDb.queryLockedAppTraffic(fromTime);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    long bytes = cursor.getLong(3);
                    String pack = cursor.getString(4);
                    // This app's own package is left out of the list.
                    if (packFilter == null || !packFilter.equals(pack)) {
                        items.add(new ApkMobileUsageCell(context, pack, TrafficUtils.formatSize(context, bytes)));
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e1) {
        } finally {
            if (cursor != null) {
                AppListParser.closeQuietly(cursor);
            }
        }

        int NSize = items.size();
        // After a close, mobile data is switched by the task, and the notification shows the
        // threshold in bytes with the close time as the end. netClosed is then cleared.
        if (netClosed) {
            new MobileDataSwitchTask(context).execute(new Boolean[]{Boolean.TRUE});

            Bundle data = new Bundle();
            data.putInt("notify_id", IAppEnv.NOTIFY_ID_SCREEN_MONITOR_BYTES);
            data.putInt("app_num", NSize);
            data.putLong("bytes", (long) screenThresholdKb * 1024);
            data.putLong("l_time", fromTime);
            data.putLong("u_time", netCloseTime);
            data.putBoolean("is_net_close", true);
            data.putBoolean("call_show_notify", false);
            notifyHelper.show(data);
            netClosed = false;
        } else {
            // Otherwise a report appears only when net_screen_warn_only is on and at least one app
            // is listed.
            if (TrafficPreferences.getInstance().getBoolean("net_screen_warn_only", true) && NSize > 0) {
                Bundle data = new Bundle();
                data.putInt("notify_id", IAppEnv.NOTIFY_ID_SCREEN_MONITOR_BYTES);
                data.putInt("app_num", NSize);
                data.putLong("bytes", totalBytes);
                data.putLong("l_time", fromTime);
                data.putLong("u_time", toTime);
                data.putBoolean("is_net_close", false);
                data.putBoolean("call_show_notify", false);
                notifyHelper.show(data);
            }
        }
    }

    private long[] getMobileStats() {
        try {
            int curSimIndex = SimInfoFacade.getSimType(context);
            double[] curStats = statisticsService.getMobileTraffic(TrafficTypeUtils.toFirstGroupCode(curSimIndex));
            // Returns null when the service fails or either counter is -1. The cast happens before
            // multiplying, so fractional kilobytes are dropped.
            if (curStats != null && curStats[0] != -1.0 && curStats[1] != -1.0) {
                return new long[]{(long) curStats[0] * 1024, (long) curStats[1] * 1024};
            }
        } catch (Throwable e) {
        }

        return null;
    }

    private long[] getTotalStats() {
        try {
            int curSimIndex = SimInfoFacade.getSimType(context);
            double[] curStats = statisticsService.getTotalTraffic(TrafficTypeUtils.toFirstGroupCode(curSimIndex));
            if (curStats != null && curStats[0] != -1.0 && curStats[1] != -1.0) {
                // Same conversion as getMobileStats, for the total counters.
                return new long[]{(long) curStats[0] * 1024, (long) curStats[1] * 1024};
            }
        } catch (Throwable e) {
        }

        return null;
    }

    private void onTopPackage(String strPkgName) {
        // Records the package only when it is watched and differs from the stored one.
        if (isWatchedPackage(context, strPkgName) && !strPkgName.equals(trafficKey)) {
            trafficKey = strPkgName;
        }
    }

    public boolean isWatchedPackage(Context context, String pkg) {
        // Returns false in every case.
        if (!TrafficTypeUtils.isFirstGroup(currentSimIndex)) {

        }
        return false;
    }

    private void refreshNetwork() {
        // The network type is refreshed first, so updateTraffic below uses the new code.
        currentSimIndex = onNetworkChanged(NetworkUtils.getActiveNetworkInfo(context));
        if (ChargeUtil.notifyUiOnNetChange) {
            Intent updateUiTip = new Intent("com.qihoo360.nettraffic.update_ui");
            IPC.sendLocalBroadcast2PersistAndMainUI(context, updateUiTip);
        }
        updateTraffic(null, currentSimIndex);
        // Message 22 is reposted so only one copy is queued.
        service.open();
        internalHandler.removeMessages(22);
        internalHandler.sendEmptyMessage(22);
    }

    private void checkNetworkLost() {
        // Only clears the code when no network is active; an active network leaves it unchanged.
        if (NetworkUtils.getActiveNetworkInfo(context) == null) {
            currentSimIndex = -1;
        }
    }

    private void checkSimChange() {
        SimChangeInfo simChangeInfo = new SimChangeInfo();
        // With one card, slot 0 is checked without an availability test. With two, each slot is
        // checked only when its card is available.
        if (DualMainEntry.getDualEnv().getCardCount() == 1) {
            simChangeInfo.mIsMultiSimCard = false;
            if (SimSettingsHelper.isSimChanged(0)) {
                simChangeInfo.mSim1Changed = true;
                // Refreshing the stored identity makes each change report once.
                SimSettingsHelper.refreshSimIdentity(0);
            }
        } else {
            simChangeInfo.mIsMultiSimCard = true;
            if (DualMainEntry.getPhoneCard(NetTrafficPlugin.getInstance().getAppContext(), 0).isAvailable()
                    && SimSettingsHelper.isSimChanged(0)) {
                simChangeInfo.mSim1Changed = true;
                SimSettingsHelper.refreshSimIdentity(0);
            }

            if (DualMainEntry.getPhoneCard(NetTrafficPlugin.getInstance().getAppContext(), 1).isAvailable()
                    && SimSettingsHelper.isSimChanged(1)) {
                simChangeInfo.mSim2Changed = true;
                SimSettingsHelper.refreshSimIdentity(1);
            }
        }

        if (simChangeInfo.mSim1Changed || simChangeInfo.mSim2Changed) {
            // Message 17 carries the info to onSimChanged on the UI side.
            uiHandler.obtainMessage(17, 0, 0, simChangeInfo).sendToTarget();
        }
    }

    private void resetEntries(SimChangeInfo info) {
        if (info == null) {
            return;
        }
        // Outside fast mode nothing is reset. Otherwise the entries for codes 0, 101 and 1 drop to
        // 0 percent, created first if missing.
        if (!intervalComputor.isFastMode()) {
            return;
        }
        NetQuickInfoEntry entry = getEntry(0);
        if (entry != null) {
            entry.mobileNetFlowUsedPercentage = 0;
        }
        entry = getEntry(101);
        if (entry != null) {
            entry.mobileNetFlowUsedPercentage = 0;
        }
        entry = getEntry(1);
        if (entry != null) {
            entry.mobileNetFlowUsedPercentage = 0;
        }
    }

    private void queryCardInfo(Context context, int index) {
        // The callback is kept in a field while the task runs. The destination is smsQueryAddress.
        queryCallback = new SimQueryCallback(this, context, index);
        new QueryCardInfoTask(context, queryCallback, index).execute(new String[]{smsQueryAddress});
    }

    private void queryBalance(Context context, int simIndex, Object result) {
        // Drops any other queued balance query so this call is the only one.
        if (internalHandler.hasMessages(14)) {
            internalHandler.removeMessages(14);
        }
        String strDestAddress = null;
        String queryInfo = TrafficSettings.getAdjustCode(context, simIndex);
        int index;
        // The destination is the adjust code up to the first |. For abc|xyz it is abc. A code
        // without | sends nothing.
        if (!TextUtils.isEmpty(queryInfo)
                && ((index = queryInfo.indexOf("|")) != -1)) {
            strDestAddress = queryInfo.substring(0, index);
        }
        if (!TextUtils.isEmpty(strDestAddress)) {
            String key = null;
            if (result != null) {
                key = (String) result;
            }
            // The result of the send goes straight to a new callback bound to this SIM.
            engineCallback = new SmsRecordCallback(this, simIndex);
            engineCallback.onResult(NetTrafficApi.sendRandCode(context, simIndex, strDestAddress, key));
        }
    }

    private void loadNightConfig() {
        nightModeEnabled = TrafficPreferences.getInstance().getBoolean("net_night_swt", false);
        // With night mode off, the stored hours are kept from the last load.
        if (nightModeEnabled) {
            String range = TrafficPreferences.getInstance().getString("net_night_start", "00:" + "00");
            try {
                // Reads HH:MM from preferences, defaulting to 00:00 and 06:00. Any parse failure
                // sets the whole range back to those defaults.
                String arr[] = range.split(":");
                nightStartHour = Integer.parseInt(arr[0]);
                nightStartMinute = Integer.parseInt(arr[1]);
                range = TrafficPreferences.getInstance().getString("net_night_end", "06:" + "00");
                arr = range.split(":");
                nightEndHour = Integer.parseInt(arr[0]);
                nightEndMinute = Integer.parseInt(arr[1]);
            } catch (Exception e) {
                nightStartHour = 0;
                nightStartMinute = 0;
                nightEndHour = 6;
                nightEndMinute = 0;
            }
        }
    }

    private boolean isNightTime() { // true while the night period is running
        boolean night = false;
        if (!nightModeEnabled) {
            // Night mode off also drops any queued data switch.
            smsPendingSend = false;
        } else {
            Time time = new Time();
            time.setToNow();
            int hr = time.hour;
            int min = time.minute;
            if (nightStartHour != nightEndHour) {
                // A range across midnight, such as 23:00 to 06:00, is night for hours after 23 or
                // before 6. Boundary hours follow below, so 23:30 and 06:00 count but 06:01 does
                // not.
                if (nightStartHour > nightEndHour && (hr > nightStartHour || hr < nightEndHour)) {
                    return true;
                }
                if (nightStartHour < nightEndHour && hr > nightStartHour && hr < nightEndHour) {
                    return true;
                }
                // In the start hour the start minute counts, and in the end hour the end minute
                // counts, for either order of hours.
                if (hr == nightStartHour && min >= nightStartMinute) {
                    return true;
                }
                if (hr == nightEndHour && min <= nightEndMinute) {
                    return true;
                }
            }
            if (nightStartHour == nightEndHour) {
                // Start and end in the same hour: 12:10 to 12:40 is night only inside those
                // minutes. 12:40 to 12:10 is night in every other hour, and at minute 40 or later
                // or 10 or earlier in hour 12. Equal minutes are never night.
                if (hr == nightStartHour && nightStartMinute < nightEndMinute
                        && min >= nightStartMinute && min <= nightEndMinute) {
                    night = true;
                } else if (nightStartMinute > nightEndMinute) {
                    if (hr != nightStartHour) {
                        night = true;
                    } else if (min >= nightStartMinute || min <= nightEndMinute) {
                        night = true;
                    }
                }
            }
        }
        return night;
    }

    private void checkDiscountChange(int simIndex) {
        final String defNtStart = "23:00";
        final String defNtEnd = "07:00";
        // The current range defaults to 23:00 to 07:00. The last-known range has no default, and
        // an empty one skips the check.
        String curStart = NetDiscountConfig.getStartTime(simIndex, defNtStart);
        String curEnd = NetDiscountConfig.getEndTime(simIndex, defNtEnd);
        String lastStart = ChargeUtil.getLastDiscountStart(simIndex, null);
        String lastEnd = ChargeUtil.getLastDiscountEnd(simIndex, null);
        int discountStatus = NetDiscountConfig.getDiscountMode(simIndex, 0);

        if (!NetDiscountConfig.hasDiscount(simIndex)) {
            return;
        }

        if (discountStatus == 0) {
            return;
        }

        if (TextUtils.isEmpty(lastStart) || TextUtils.isEmpty(lastEnd)) {
            return;
        }

        // A changed range posts message 23 at most once per calendar month, or at once when no
        // change time is stored yet. The stored start and end are not updated here.
        if (!curStart.equals(lastStart) || !curEnd.equals(lastEnd)) { // settings changed
            long lastUpdateTime = ChargeUtil.getDiscountChangeTime(simIndex);
            Date lastDate = new Date(lastUpdateTime);
            Date curDate = new Date();
            if (lastUpdateTime == 0
                    || ((lastDate.getMonth() != curDate.getMonth()) || (lastDate.getYear() != curDate.getYear()))) {
                ChargeUtil.setDiscountChangeTime(curDate.getTime(), simIndex);
                uiHandler.sendMessage(uiHandler.obtainMessage(23, simIndex, 0));
            }
        }
    }

    private void broadcast(String intentAction) {
        Intent intent = new Intent(intentAction);
        IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
    }

    private void onAdjustResult(Intent intent) {
        // Without an extra, the type defaults to a traffic adjust. The SIM defaults to TYPE_NONE.
        int adjustType = intent.getIntExtra("adjusting_type_ordinal", AdjustTaskBase.AdjustType.TRAFFIC.ordinal());
        boolean adjustSuccess = intent.getBooleanExtra("adjust_success", false);
        boolean isFromHandler = intent.getBooleanExtra("isback", false);
        boolean isAdjustTimeout = intent.getBooleanExtra("is_timeout", false);
        int simIndex = intent.getIntExtra("card_index_extra", SimInfoFacade.TYPE_NONE);
        boolean isTrafficAjust = AdjustDispatcher.isTrafficTask(adjustType, simIndex);
        // Non-timeout results update leisure counters, toasts, balance flags and the notification.
        // Timeouts only report a traffic failure.
        if (!isAdjustTimeout) {
            boolean isBalanceAdjust = AdjustDispatcher.isBalanceTask(adjustType, simIndex);
            float balance = TrafficSettings.getNetCallFeeBalance(simIndex);
            if (isTrafficAjust || isBalanceAdjust) {
                if (adjustSuccess) {
                    if (isTrafficAjust) {
                        // A successful traffic adjust either counts a leisure cancel or clears the
                        // pending state and the count.
                        if (intent.getBooleanExtra("check_leisure_cancel", false)) {
                            countLeisureCancel(simIndex);
                        } else {
                            ChargeUtil.setLeisureCancelPending(simIndex, false);
                            ChargeUtil.setLeisureCancelCount(simIndex, 0);
                        }
                    }
                    if (isTrafficAjust) {
                        // The toast and notification text are shown only when the result did not
                        // come back through the handler.
                        if (!isFromHandler) {
                            String msg = context.getString(IntValueFacade.getResId(327690));
                            ToastHelper.show(context, IntValueFacade.getResId(327690), Toast.LENGTH_LONG);
                            NetTrafficPlugin.getInstance().getAppNotification().setAjustTraffic(msg, adjustSuccess, simIndex, 1);
                        }
                    }
                    // A balance of 10 or more re-enables the VIP notice and removes the charge-pay
                    // notification. Balances below 10 but above -1,000,000 enable the over-quota
                    // reminder, when the low-balance reminder is on.
                    if (balance >= 10) {
                        ChargeUtil.setVipNotifyEnabled(true, simIndex);
                        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(IAppEnv.NOTIFY_ID_NETTRAFFIC_CHARGE_PAY);
                    }
                    if (balance < 10 && (balance > -1000000) && ChargeUtil.isLowBalanceRemindEnabled(simIndex, true)) {
                        TrafficSettings.setBalanceOverQuotaRemind(true, simIndex);
                    }
                    NetDiscountConfig.checkDiscountExceeded(context, simIndex);

                    Intent updateUi = new Intent("com.qihoo360.nettraffic.update_ui");
                    IPC.sendLocalBroadcast2PersistAndMainUI(context, updateUi);
                }
            }
            if (isBalanceAdjust) {
                // A low-balance notification appears once, below 10 and outside initialisation. It
                // is enabled again only when the balance is unknown (negative infinity) or back at
                // 10 or more.
                if (ChargeUtil.isBalanceNotifyEnabled(simIndex, true)) {
                    if (!TrafficSettings.isInitializing(context)) {
                        if ((balance > Float.NEGATIVE_INFINITY) && (balance < 10)) {
                            BundleHandler notifyModule = ModuleRegistry.getModule(context, 2);
                            Bundle data = new Bundle();
                            data.putInt("notify_id", 2);
                            data.putInt("sim_id", simIndex);
                            data.putBoolean("call_show_notify", true);
                            notifyModule.show(data);
                            ChargeUtil.setBalanceNotifyEnabled(false, simIndex);
                        }
                    }
                } else {
                    if (balance <= Float.NEGATIVE_INFINITY || balance >= 10) {
                        ChargeUtil.setBalanceNotifyEnabled(true, simIndex);
                    }
                }
            }
            // A failed traffic adjust with the balance over quota shows notification 4 in the
            // background, or dialog message 28 when the UI is in front.
            if (isTrafficAjust && !adjustSuccess) {
                if (isBalanceOverQuota(simIndex)) {
                    if (notifyHelper != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("notify_id", 4);
                        notifyHelper.cancel(bundle);
                    }
                    if (!ChargeUtil.isUiForeground(context)) {
                        notifyHelper = ModuleRegistry.getModule(context, 2);
                        Bundle bundle = new Bundle();
                        bundle.putInt("notify_id", 4);
                        bundle.putInt("sim_id", simIndex);
                        bundle.putBoolean("call_show_notify", true);
                        notifyHelper.show(bundle);
                    } else {
                        uiHandler.sendMessage(uiHandler.obtainMessage(28, simIndex, 0));
                    }
                }
            }
        } else {
            if (isTrafficAjust && !adjustSuccess && !isFromHandler) {
                String msg = context.getString(IntValueFacade.getResId(327689));
                ToastHelper.show(context, IntValueFacade.getResId(327689), Toast.LENGTH_LONG);
                NetTrafficPlugin.getInstance().getAppNotification().setAjustTraffic(msg, adjustSuccess, simIndex, 1);
            }

            Intent updateUi = new Intent("com.qihoo360.nettraffic.update_ui");
            IPC.sendLocalBroadcast2PersistAndMainUI(context, updateUi);
        }
    }

    private void countLeisureCancel(int simId) {
        // A form-driven adjust resets the count. Otherwise the third consecutive count broadcasts
        // the leisure-cancel action and starts again at 0.
        if (ChargeUtil.isAdjustFromForm(simId)) {
            ChargeUtil.setLeisureCancelCount(simId, 0);
        } else {
            ChargeUtil.setLeisureCancelCount(simId, ChargeUtil.getLeisureCancelCount(simId) + 1);
            if (ChargeUtil.getLeisureCancelCount(simId) >= 3) {
                Intent msg = new Intent("com.qihoo360.nettraffic.LEISURE_QUOTA_CANCEL_NOTIFY");
                msg.putExtra("card_index_extra", simId);
                IPC.sendLocalBroadcast2PersistAndMainUI(context, msg);
                ChargeUtil.setLeisureCancelCount(simId, 0);
            }
        }
    }

    private void checkLatestSms() {
        Cursor smsCursor = null;
        try {
            // Sorts by _id descending with LIMIT 1, so only the newest message is read.
            String sortOrder = String.format("%1$s DESC LIMIT %2$d", "_id", Integer.valueOf(1));
            smsCursor = context.getContentResolver().query(Telephony.Sms.CONTENT_URI, null, null, null, sortOrder);

            if (smsCursor == null) {
                return;
            }

            if (smsCursor.moveToFirst()) {
                int processedType = smsCursor.getInt(smsCursor.getColumnIndex("type"));
                String processedAddr = smsCursor.getString(smsCursor.getColumnIndex("address"));
                String processedContent = smsCursor.getString(smsCursor.getColumnIndex("body"));
                smsCursor.getInt(smsCursor.getColumnIndex("read"));
                long processedDate = smsCursor.getLong(smsCursor.getColumnIndex("date"));
                int processedId = smsCursor.getInt(smsCursor.getColumnIndex("_id"));
                int simId = DualMainEntry.getDualTelephony().getSimId(BaseDualTelephony.SysIdType.SMS, smsCursor);
                long hitTime = TrafficSettings.getSmsMaxIdDate();
                long hitId = TrafficSettings.getSmsMaxId();
                boolean handledSms = AdjustProvider.isHandled(context, processedContent, processedDate);
                // Handled only for type 1 (inbox) that is not already processed, is newer than the
                // stored date or has an id below the stored id, and comes from an operator
                // address.
                if (processedType == 1 && !handledSms && (hitTime < processedDate || hitId > processedId)
                        && AdjustDispatcher.matchesOperator(context, processedAddr)) {
                    String processedTitle = smsCursor.getString(smsCursor.getColumnIndex("subject"));
                    String expendValue = DualMainEntry.getDualTelephony().getExpandValueBySimId(BaseDualTelephony.SysIdType.SMS, simId);
                    // The traffic is recorded before dispatch. Errors are swallowed, and the
                    // cursor is always closed.
                    TrafficUtils.recordTraffic(context, processedContent, processedDate);
                    TrafficUtils.dispatchSms(context, processedAddr, processedTitle, processedContent, simId, expendValue, false);
                }
            }
        } catch (Exception e1) {
        } finally {
            AppListParser.closeQuietly(smsCursor);
        }
    }

    private static Uri getSmsUri() {
        Uri smsUri = null;
        try {
            // Catching Throwable also covers the class failing to load, leaving the URI null.
            smsUri = Telephony.Sms.CONTENT_URI;
        } catch (Throwable e) {
        }
        return smsUri;
    }

    /**
     * Register an observer to listen to incoming sms
     */
    private void registerSmsObserver() {
        if (SMS_URI != null) {
            // Watches descendant URIs as well, so changes to individual messages notify the
            // observer.
            smsObserver = new TrafficContentObserver(this);
            context.getContentResolver().registerContentObserver(SMS_URI, true, smsObserver);
        }
    }

    /**
     * Unregister the sms listener
     */
    private void unregisterSmsObserver() {
        if (SMS_URI != null) {
            // Unregisters the same observer that registerSmsObserver created.
            context.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }
}
