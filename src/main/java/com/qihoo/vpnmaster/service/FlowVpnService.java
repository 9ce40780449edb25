/*
 * Runs a device-wide VPN tunnel and hands its file descriptor to a native library loaded at
 * construction, which applies web, DNS, TCP and UDP rules and reports statistics back. onCreate
 * wires caches, a background HandlerThread, broadcast receivers and a binding to a per-uid traffic
 * storage service. xStartVpn and doStartVpn build the tunnel from a VPNSetting and serialize a
 * VpnContext into the native core, while xStopVpn and xHandleNoNet tear it down. Native code calls
 * the static callback methods, which reach the live instance through sEstablished, and parsed
 * statistics become per-uid LAppFlow totals. mRunning and mCurVpnState are the shared state the
 * start and stop paths keep in step, and helper classes drive the service through the static
 * accessors near the end.
 */
package com.qihoo.vpnmaster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.VpnService;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.qihoo.nettraffic.app.container.AppChangedType;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.nettraffic.ui.nosave.NoSaveAppEntity;
import com.qihoo.vpnmaster.aidl.IFlowVpnService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.db.VpnProtectedAppConfig;
import com.qihoo.vpnmaster.entity.ProxyServer;
import com.qihoo.vpnmaster.entity.TunnelServer;
import com.qihoo.vpnmaster.entity.VpnContext;
import com.qihoo.vpnmaster.entity.WebRule;
import com.qihoo.vpnmaster.model.LAppFlow;
import com.qihoo.vpnmaster.model.VPNSetting;
import com.qihoo.vpnmaster.service.app.MobileNetMediator;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.CommonUtils;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.SystemNative;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.utils.VpnUtils;
import com.qihoo.vpnmaster.webrule.DataSerializeUtil;
import com.qihoo.vpnmaster.webrule.TWebRuleManager;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppCache;
import unnamed.AppInfoManager;
import unnamed.AppInfoProvider;
import unnamed.BlackAndForbidConfigLoader;
import unnamed.CancelForbidNetReceiver;
import unnamed.FlowVpnBinder;
import unnamed.FlowVpnRefreshTask;
import unnamed.FlowVpnServiceConnection;
import unnamed.FrontAppPollTask;
import unnamed.FrontAppTimeTask;
import unnamed.JniWebRuleCallback;
import unnamed.NetTrafficPlugin;
import unnamed.NetworkStateReceiver;
import unnamed.NoSaveAppManager;
import unnamed.NoSaveAppsLoaderThread;
import unnamed.PackageChangeReceiver;
import unnamed.RunningAppUtils;
import unnamed.ServiceLooperHandler;
import unnamed.StatReportRunnable;
import unnamed.VpnErrorTask;
import unnamed.VpnStateChangedListener;

/**
 * vpn服务
 */
@SuppressWarnings("ALL")
public class FlowVpnService extends VpnService {

    {
        // Runs in every instance initializer, before onCreate, so the library is loaded and
        // jniInit has run before any other jni method is called; loading an already-loaded library
        // again in the same process is a no-op.
        System.loadLibrary(SO_NAME);
        jniInit();
    }

    private static final boolean DEBUG = false;

    private static final String TAG = "VpnService";

    private static final String SO_NAME = "sci_surf.03";

    /**
     * File under getFilesDir that openCheckFile opens and keeps open in checkFileOut until
     * onDestroy closes it.
     */
    private static final String CHECK_FILE = "check_alive_vpn";

    private final BroadcastReceiver mConnectionReceiver = null;
    private final BroadcastReceiver mPackageReceiver = null;

    /**
     * Volatile because helper tasks and native callbacks read it from other threads. doStartVpn
     * sets it true before building the tunnel, and xStopVpn, xHandleNoNet and processVpnError
     * clear it. While it is false, the web-rule wrappers send nothing to native code.
     */
    private volatile boolean mRunning = false;

    private final String APP_VPN_TITLE = "Example VPN";

    /**
     * Prefix of the /24 tunnel network; randomizeAddr appends an even host byte for the local
     * address and the byte below it for the peer.
     */
    private final String ADDRESS_BASE = "192.168.234.";
    private final short SRV_PORT = 27777;
    /**
     * Created while the service is constructed, which happens on the main thread, so stat reports
     * posted by callbackReportStat are handled on the main looper.
     */
    private final Handler mHandler = new Handler();
    private final Random mRandom = new Random();

    private Context mContext;
    private Config mConfig;
    private String mSelfAddress;
    private String mPeerAddress;
    private String mLogPath;
    private String mCapPath;
    private String mTrafficLogPath;
    private AppCache appCache;
    /**
     * Handler on the service's own HandlerThread; quitAsynTaskThread sets it to null, so every
     * user checks it for null first.
     */
    private ServiceLooperHandler asynTaskHandler;

    private FileOutputStream checkFileOut;
    private Handler handler;
    /**
     * One of NO_NET_TYPE, WIFI_NET_TYPE or MOBILE_NET_TYPE; it is read in onCreate and later
     * changed by helpers through setCurNetType.
     */
    private int curNetType;
    private int mCurVpnState = VPN_STATE_OFF;
    private boolean mIsScreenOn = false;
    private AppInfoProvider appMgr;

    /**
     * Remote state listeners keyed by a string. Iterating a synchronized map needs its lock, which
     * is why fireVpnStateChangedListener wraps its loop in synchronized on this map.
     */
    private final Map vpnStateChangedListeners = Collections.synchronizedMap(new HashMap(2));
    /**
     * Copy-on-write, so fireAppTypeChangedListener iterates a snapshot while listeners are added
     * or cleared on other threads.
     */
    private final CopyOnWriteArrayList appTypeChangedListeners = new CopyOnWriteArrayList();
    /**
     * Maps a package name to the last time, in milliseconds, it was seen in front.
     * processFrontAppTimeChanged prunes entries after FRONT_APP_SETTING_TIME, and
     * isFrontTrafficUsed classifies a uid's traffic as foreground when its package is still
     * present.
     */
    private final Map packageNames = new ConcurrentHashMap();

    private boolean isRegistered = false;
    private volatile boolean lifeFlag = true;

    /**
     * Caches uid to package name for uids below 1000 in isForbidNetApp; each tunnel start and stop
     * clears it.
     */
    private final SparseArray pkgCache = new SparseArray();
    private VpnManager vpnManager;

    private IUidTrafficStorage mUidTrafficStorage = null;
    private MobileNetMediator mobileNetMediator;

    /**
     * Top package seen by the last screen scan; stopScreenTopAppScan resets it to null so the next
     * scan starts fresh.
     */
    private String lastScanTopPackageName;

    // 2分钟
    private static final long FRONT_APP_SETTING_TIME = 1000 * 60 * 2;

    /**
     * One hour in milliseconds, exposed to helpers only through getForbiddenMobileNetTime.
     */
    private static long FORBIDDENMOBILENETTIME = 60 * 60 * 1000;

    public static final int NO_NET_TYPE = 0;
    public static final int MOBILE_NET_TYPE = 2;
    public static final int WIFI_NET_TYPE = 1;

    private volatile boolean isDoingScanScreen = false;

    public static final int VPN_MTU = 1400;

    /**
     * Event codes sent to state listeners: VPN_REVOKE comes from onRevoke and VPN_OPEN_FAILED from
     * processVpnError.
     */
    private static final int VPN_OPENED = 0x01;
    private static final int VPN_CLOSED = 0x00;
    private static final int VPN_REVOKE = 0x31;
    private static final int VPN_OPEN_FAILED = 0x90;

    /**
     * Per-network codes that computeVpnState returns and that mCurVpnState stores while a tunnel
     * is up.
     */
    private static final int VPN_MOBILE_ZIP = 0x10;
    private static final int VPN_MOBILE_UZIP = 0x11;
    private static final int VPN_WIFI_ENC = 0x20;
    private static final int VPN_WIFI_UENC = 0x21;

    public static final int VPN_STATE_OFF = 0x00;
    public static final int VPN_STATE_ON = 0x01;
    public static final int VPN_STATE_REVOKE = 0x02;
    public static final int VPN_STATE_OPEN_FAIL = 0x03;

    private static final String SHUTDOWN_ACTION = "android.intent.action.ACTION_SHUTDOWN";

    /**
     * Bit flags: STAT_TRAFFIC is 2|4|8 = 14 and STAT_ALL is 1|14 = 15.
     */
    public static final int STAT_DNS_REQUEST = 1;
    public static final int STAT_TRAFFIC_UDP = 1 << 1;
    public static final int STAT_TRAFFIC_TCP = 1 << 2;
    public static final int STAT_TRAFFIC_DNS = 1 << 3;
    public static final int STAT_TRAFFIC = STAT_TRAFFIC_UDP | STAT_TRAFFIC_TCP | STAT_TRAFFIC_DNS;
    public static final int STAT_ALL = STAT_DNS_REQUEST | STAT_TRAFFIC;

    /**
     * Exposed to helper classes through getFrontAppTask.
     */
    private final Runnable frontAppTask = new FrontAppTimeTask(this);

    /**
     * Screen-scan task that startScreenTopAppScan posts on asynTaskHandler and
     * stopScreenTopAppScan removes.
     */
    private final Runnable runnable = new FrontAppPollTask(this);

    /**
     * Returned by onBind when the intent action is the IFlowVpnService interface name.
     */
    IFlowVpnService.Stub flowVpnBinder = new FlowVpnBinder(this);

    private final ServiceConnection mUidTrafficServiceConnection = new FlowVpnServiceConnection(this);

    /**
     * 接受软件适配中的监听广播
     */
    private final BroadcastReceiver pkgBroadcastReceiver = new PackageChangeReceiver(this);

    private final BroadcastReceiver mBroadcastReceiver = new NetworkStateReceiver(this);

    private final BroadcastReceiver cancelAppForbidNetReceiver = new CancelForbidNetReceiver(this);

    /**
     * Static, so all instances share one copy of the asset bytes that initEmptyIcon loads; it
     * stays null while loading fails.
     */
    private static byte[] emptyBytes = null;

    /**
     * Set in doStartVpn right after the tunnel is established and before jniStart, so the static
     * callbacks invoked by native code reach the instance that owns the tunnel.
     */
    private static FlowVpnService sEstablished;

    /**
     * The setup order matters: appCache and the background handler must exist before the listener
     * lists are filled, and vpnManager must exist before checkScanScreen or any start. mIsScreenOn
     * and curNetType are read first because checkScanScreen uses them at the end.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        lifeFlag = true;

        mContext = getApplicationContext();

        mConfig = new Config(getApplicationContext());
        appMgr = AppInfoManager.getInstance(mContext);

        curNetType = NetOptHelper.getCurNetType(mContext);
        mIsScreenOn = isScreenOn();

        // Main-looper handler; xStartVpn posts its refresh and error tasks here.
        handler = new Handler(Looper.getMainLooper());
        appCache = new AppCache(mContext, true, true);

        // Background thread that runs the screen-scan polling; quitAsynTaskThread ends it by
        // sending message 16 to its ServiceLooperHandler.
        HandlerThread asynTaskThread = new HandlerThread("FlowVpnService");
        asynTaskThread.start();
        asynTaskHandler = new ServiceLooperHandler(this, asynTaskThread.getLooper());

        // Empties both collections, so appCache is added after the clear; after onCreate
        // appCache and vpnManager are in appTypeChangedListeners.
        appTypeChangedListeners.clear();
        vpnStateChangedListeners.clear();
        addAppTypeChangedListener(appCache);

        // 跨进程处理
        bindUidTrafficService();
        // 是否启用压缩
        vpnManager = new VpnManager(mContext, new TWebRuleManager(mContext, new JniWebRuleCallback(this, null), getStrZipLevel(SharedPreferencesUtil.getCompressCompat(mContext, VPN_MOBILE_UZIP))), new VpnStateChangedListener(this, null));
        addAppTypeChangedListener(vpnManager);

        // File, config loader thread and receivers are started before checkScanScreen, which may
        // immediately post the scan task.
        openCheckFile();
        doConfigFileUpdate();
        registerBroadcastReceiver();
        checkScanScreen();

        TLogger.w(TAG, "onCreate");

        initEmptyIcon();

        // If canonicalization throws, the uncanonical external storage directory is kept for the
        // paths below.
        File dir = Environment.getExternalStorageDirectory();
        try {
            dir = dir.getCanonicalFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCapPath = new File(dir, "ExampleData/cap").getAbsolutePath();
        mLogPath = new File(dir, "ExampleData/log").getAbsolutePath();
        mTrafficLogPath = new File(dir, "ExampleData/traffic_log").getAbsolutePath();

    }

    /**
     * 初始化一张空图标
     */
    private void initEmptyIcon() {
        // Loaded only once per process. On any failure emptyBytes stays null, so a later call, for
        // example from callbackGetZeroImage, tries again.
        if (emptyBytes == null) {
            InputStream is = null;
            ByteArrayOutputStream bos = null;
            try {
                is = getAssets().open("empty.png");
                bos = new ByteArrayOutputStream();
                int len;
                byte[] buffer = new byte[1024];
                while ((len = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }

                is.close();
                emptyBytes = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Called by native code with a socket descriptor so that VpnService.protect keeps that
     * socket's traffic out of the tunnel. sEstablished must already be set, which doStartVpn
     * ensures before jniStart, and a false result from protect becomes an IllegalStateException.
     */
    private static void callbackProtect(int fd) {
        if (!sEstablished.protect(fd))
            throw new IllegalStateException();
    }

    /**
     * Empty payloads, or reports that arrive before any tunnel was established, are dropped.
     * Otherwise the raw bytes are wrapped in a StatReportRunnable and handled on the main thread
     * through mHandler.
     */
    private static void callbackReportStat(byte[] data) {
        if (data == null || data.length == 0 || sEstablished == null)
            return;

        StatReportRunnable r = new StatReportRunnable(data);
        sEstablished.mHandler.post(r);
    }

    /**
     * The payload is an int followed by a string in DataSerializeUtil format; read errors are only
     * printed.
     */
    private static void callbackReportLog(byte[] data) {
        DataInputStream input = null;
        int length = -1;
        try {
            input = new DataInputStream(new ByteArrayInputStream(data));
            length = input.readInt();
            String log = DataSerializeUtil.readString(input);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The payload is an int error type followed by a string. The new Exception passed to the
     * logger records the Java stack at the time of the callback.
     */
    private static void callbackOnCriticalError(byte[] data) {
        DataInputStream input = null;
        try {
            input = new DataInputStream(new ByteArrayInputStream(data));
            int type = input.readInt();
            String log = DataSerializeUtil.readString(input);
            TLogger.e(TAG, "FlowVpnService->callbackOnCriticalError : " + criticalTypeToString(type) + "," + log, new Exception());
        } catch (IOException e) {
            TLogger.e(TAG, "FlowVpnService->callbackOnCriticalError :  error = " + e.toString());
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Ignores its argument and returns the shared empty-icon bytes, loading them through the live
     * instance first if needed; it can still return null when the asset cannot be read.
     */
    private static byte[] callbackGetZeroImage(byte[] data) {
        if (emptyBytes == null) {
            sEstablished.initEmptyIcon();
        }
        return emptyBytes;
    }

    /**
     * Types 1 to 3 get names, and any other value falls back to its decimal form, so 7 yields "7".
     */
    private static String criticalTypeToString(int type) {
        switch (type) {
            case 0x1:
                return "internal";
            case 0x2:
                return "protect";
            case 0x3:
                return "tun";
            default:
                return Integer.toString(type);
        }
    }

    /**
     * Centers the source bitmap on a new ARGB_4444 canvas of the given size. For a 100x100 target
     * and a 60x40 source, it draws at (20, 30). A source larger than the target gets negative
     * offsets and is cropped. PNG is lossless, so the quality argument 0 has no effect.
     */
    public static void createBitmap(int width, int height, Bitmap bitmap, String newFile) throws FileNotFoundException {
        Bitmap newmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newmap);//新建画布
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, new Paint());
        // Detaches the canvas from newmap before the bitmap is written out and recycled.
        canvas.setBitmap(null);
        FileOutputStream fos = new FileOutputStream(newFile);
        try {
            newmap.compress(Bitmap.CompressFormat.PNG, 0, fos);//压缩
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (newmap != null) newmap.recycle();
    }

    /**
     * Restores the tunnel after the service restarts, but only when the stored state says it was
     * opened. On mobile, isMobileZipEnc is always true, so the code is VPN_MOBILE_ZIP. On Wi-Fi,
     * encryption follows the saved setting, so an enabled setting gives VPN_WIFI_ENC. mCurVpnState
     * is set before xStartVpn, so isWebPref = true is what stops doStartVpn from treating the
     * equal state as already started.
     */
    private void processRebootService() {
        if (isVpnOpened()) {
            boolean isMobileZipEnc = curNetType == MOBILE_NET_TYPE;
            boolean isWiFiEnc = false;
            if (curNetType == WIFI_NET_TYPE) {
                isWiFiEnc = VpnUtils.isStartWiFiEnc(mContext);
            }

            if (curNetType == MOBILE_NET_TYPE) {
                mCurVpnState = isMobileZipEnc ? VPN_MOBILE_ZIP : VPN_MOBILE_UZIP;
            } else if (curNetType == WIFI_NET_TYPE) {
                mCurVpnState = isWiFiEnc ? VPN_WIFI_ENC : VPN_WIFI_UENC;
            } else if (curNetType == NO_NET_TYPE) {
                mCurVpnState = VPN_OPENED;
            }

            VPNSetting setting = new VPNSetting(curNetType, isMobileZipEnc, isWiFiEnc, false, false, false);
            xStartVpn(setting, true);
        }
    }

    private void doConfigFileUpdate() {
        new BlackAndForbidConfigLoader(this).start();
    }

    private void asyncWriteNoSaveAppFile() {
        new NoSaveAppsLoaderThread(this).start();
    }

    /**
     * Compares the persisted state, not mCurVpnState, with VPN_OPENED.
     */
    private boolean isVpnOpened() {
        return VpnUtils.getCurVPNState(mContext) == VPN_OPENED;
    }

    private boolean isScreenOn() {
        return ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE)).isScreenOn();
    }

    /**
     * isDoingScanScreen keeps a second call from reposting while a scan is active. removeCallbacks
     * before postDelayed leaves at most one pending run, 500 ms later.
     */
    private void startScreenTopAppScan() {
        if (!isDoingScanScreen && asynTaskHandler != null) {
            isDoingScanScreen = true;
            asynTaskHandler.removeCallbacks(runnable);
            asynTaskHandler.postDelayed(runnable, 500);
        }
    }

    /**
     * If the handler is already gone after quitAsynTaskThread, the flag and last package name are
     * left unchanged.
     */
    private void stopScreenTopAppScan() {
        if (asynTaskHandler != null) {
            isDoingScanScreen = false;
            lastScanTopPackageName = null;
            asynTaskHandler.removeCallbacks(runnable);
        }
    }

    /**
     * Drops every package whose timestamp is more than two minutes old, or in the future, which
     * happens after the clock moves back. An entry stamped at t is removed once now exceeds t +
     * 120000, for example at t + 120001. A ConcurrentHashMap allows removal while its key set is
     * being iterated.
     */
    public void processFrontAppTimeChanged() {
        if (packageNames != null && packageNames.size() > 0) {
            long now = System.currentTimeMillis();
            String pkgName;
            Long lastTime;
            Iterator it = packageNames.keySet().iterator();
            while (it.hasNext()) {
                pkgName = (String) it.next();
                lastTime = (Long) packageNames.get(pkgName);
                if ((now - lastTime > FRONT_APP_SETTING_TIME) || now < lastTime) {
                    packageNames.remove(pkgName);
                }
            }
        }
    }

    /**
     * The field is cleared before message 16 is sent, so code running on other threads sees null
     * and stops posting to the handler that is about to quit.
     */
    private void quitAsynTaskThread() {
        final ServiceLooperHandler asynHandler = asynTaskHandler;
        asynTaskHandler = null;
        if (asynHandler != null) {
            asynHandler.sendEmptyMessage(16);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag defaults to true when absent and is removed on every start, so only the first
        // start after TianjiFlowVpnService set it false skips restoring the tunnel.
        boolean isServiceAutoStart = SharedPreferencesUtil.getVpnServiceFlag(getApplicationContext(), "service_auto_start_flag", true);
        SharedPreferencesUtil.removeVpnServiceFlag(getApplicationContext(), "service_auto_start_flag");

        if (isServiceAutoStart) {
            processRebootService();
        }

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * The system binds with SERVICE_INTERFACE and gets the VpnService binder; the app's own
     * clients bind with the IFlowVpnService name and get flowVpnBinder. Any other action gets
     * null.
     */
    @Override
    public IBinder onBind(Intent intent) {
        IBinder binder = null;
        if (VpnService.SERVICE_INTERFACE.equals(intent.getAction())) {
            TLogger.e(TAG, "VpnService.SERVICE_INTERFACE bind called.");
            binder = super.onBind(intent);
        } else if (IFlowVpnService.class.getName().equals(intent.getAction())) {
            TLogger.w(TAG, "Flow Vpn Service bind called.");
            return flowVpnBinder;
        } else {
            TLogger.e(TAG, "action did not equals vpn service.");
        }
        return binder;
    }

    /**
     * Runs when the user or system takes the VPN away. xStopVpn(true) sends VPN_STATE_OFF on both
     * of its paths, so listeners always see OFF first and then VPN_REVOKE, before the closed
     * dialog opens.
     */
    @Override
    public void onRevoke() {
        super.onRevoke();
        TLogger.w(TAG, "onRevoke");
        TianjiFlowVpnService.setVpnReady(false, mContext);
        stopScreenTopAppScan();
        xStopVpn(true);
        fireVpnStateChangedListener(VPN_REVOKE);
        showCloseVpnDialog();
    }

    private void showCloseVpnDialog() {
        Intent intent = new Intent(mContext, VpnClosedActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because mContext is the application context, not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The storage proxy arrives through mUidTrafficServiceConnection; until then
     * mUidTrafficStorage is null and updateUidTraffic returns early.
     */
    private void bindUidTrafficService() {
        Intent service = new Intent(mContext, NetTrafficService.class);
        service.setAction("action_uid_traffic_storage");
        bindService(service, mUidTrafficServiceConnection, BIND_AUTO_CREATE);
    }

    private void unBindUidTrafficService() {
        unbindService(mUidTrafficServiceConnection);
    }

    /**
     * Merges flows per uid, skipping any flow whose used count is 0, including its saved amount.
     * For uid 10050 with a front flow (used 100, saved 20) and a back flow (used 50, saved 0), the
     * result is total 150, saved 20, fg 100 and default 50. Failures from the remote storage call
     * are swallowed.
     */
    private void updateUidTraffic(List flows, boolean forceSave) {
        if (flows == null || flows.size() == 0 || mUidTrafficStorage == null) {
            return;
        }

        ParcelableSparseArray trafficMap = new ParcelableSparseArray();
        LAppFlow flow;
        UidTraffic traffic;
        int flowType;
        int uid;
        long used;
        long saved;
        for (Object flow1 : flows) {
            flow = (LAppFlow) flow1;
            flowType = flow.getFlowType();
            used = flow.getUsed();
            saved = flow.getSaved();
            if (used != 0) {
                uid = flow.getUid();

                traffic = (UidTraffic) trafficMap.get(uid);
                if (traffic == null) {
                    traffic = new UidTraffic(0, uid);
                    trafficMap.put(uid, traffic);
                }
                traffic.addTotalTraffic(used);
                traffic.addSaveTraffic(saved);
                // 0: foreground, 1: background
                if (flowType == LAppFlow.FRONT_TYPE) {
                    traffic.addFgTraffic(used);
                } else if (flowType == LAppFlow.BACK_TYPE) {
                    traffic.addDefaultTraffic(used);
                }
            }
        }

        try {
            mUidTrafficStorage.updateUidTraffic(forceSave, trafficMap);
        } catch (Throwable e) {
        }
    }

    /**
     * 通知vpn是开启还是关闭
     */
    private void fireVpnStateChangedListener(int vpnState) {
        // Listeners whose call throws RemoteException are only collected during the loop and
        // removed afterwards, so the entry set is never changed while it is iterated. Any other
        // exception from a listener propagates to the caller.
        synchronized (vpnStateChangedListeners) {
            Set entrys = vpnStateChangedListeners.entrySet();
            Iterator it = entrys.iterator();
            Map.Entry entry;
            Set needRemove = new HashSet();
            IVpnStateChangeListener listener;
            while (it.hasNext()) {
                entry = (Map.Entry) it.next();
                listener = (IVpnStateChangeListener) entry.getValue();
                try {
                    listener.onStateChange(vpnState);
                } catch (RemoteException e) {
                    needRemove.add(entry.getKey());
                }
            }

            if (!needRemove.isEmpty()) {
                String key;
                Iterator keyItr = needRemove.iterator();
                while (keyItr.hasNext()) {
                    key = (String) keyItr.next();
                    vpnStateChangedListeners.remove(key);
                }
            }

            needRemove.clear();
            needRemove = null;
        }
        TLogger.w(TAG, "FlowVpnService->fireVpnStateChangedListener : vpnstate = " + vpnState);
    }

    /**
     * Reads the raw descriptor number through the hidden FileDescriptor method getInt$ by
     * reflection, and returns -1 if that method is missing or the call fails.
     */
    private int getFileFd(FileOutputStream fos) {
        try {
            FileDescriptor fd = fos.getFD();
            Method descriptor = FileDescriptor.class.getDeclaredMethod("getInt$");
            Integer fileDescriptor = (Integer) descriptor.invoke(fd);
            TLogger.w(TAG, "getFileFd " + fileDescriptor);
            return fileDescriptor;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return -1;

    }

    /**
     * Reads net.dns1 to net.dns4 through the hidden SystemProperties.get by reflection, skipping
     * empty values and duplicates. If nothing usable comes back, including when reflection fails,
     * three fixed resolvers are used, so the list handed to the tunnel builder is never empty.
     */
    private ArrayList getDnsServers() {
        ArrayList servers = new ArrayList();
        try {
            @SuppressWarnings("rawtypes")
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method method = SystemProperties.getMethod("get", new Class[]{String.class});
            String[] dns_names = {"net.dns1", "net.dns2", "net.dns3", "net.dns4"};
            for (String dns_name : dns_names) {
                String server = (String) method.invoke(null, dns_name);
                if (server != null && !"".equals(server) && !servers.contains(server))
                    servers.add(server);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "FlowVpnService->getDnsServers : e = " + e.toString());
        }

        if (servers.isEmpty()) {
            servers.add("223.5.5.5");
            servers.add("223.6.6.6");
            servers.add("114.114.114.114");
        }

        return servers;
    }

    /**
     * Creates or truncates the file, passes its descriptor number, or -1 if reflection failed, to
     * SystemNative.setCloseExec, and keeps the stream open. write(int) stores only the low byte,
     * so 1011 is written as 1011 - 768 = 243.
     */
    private void openCheckFile() {
        File checkFile = new File(getFilesDir(), CHECK_FILE);
        try {
            checkFileOut = new FileOutputStream(checkFile);
            SystemNative.setCloseExec(getFileFd(checkFileOut));
            checkFileOut.write(1011);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are cleared first so teardown sends no app-change events, then receivers and the
     * binding are released and the worker thread is quit. Only after that are the native session
     * and managers shut down. super.onDestroy comes last.
     */
    @Override
    public void onDestroy() {
        lifeFlag = false;
        TLogger.w(TAG, "FlowvpnService->xonDestroy : service is destoryed!");
        clearAppTypeChangedListener();
        unregisterBroadcastReceiver();
        unBindUidTrafficService();
        quitAsynTaskThread();
        jniClose();
        wrappedJniStopCap();
        wrappedJniStopTrafficLog();
        wrappedStopLog();

        if (vpnManager != null) {
            vpnManager.release();
        }
        if (mobileNetMediator != null) {
            mobileNetMediator.destory();
            mobileNetMediator = null;
        }
        if (appMgr != null) {
            appMgr.clear();
            appMgr = null;
        }
        if (checkFileOut != null) {
            try {
                checkFileOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            checkFileOut = null;
        }

        super.onDestroy();
    }

    /**
     * Only logs when a receiver runs after onDestroy has cleared lifeFlag; it does not stop the
     * caller.
     */
    private void checkLifeCycle() {
        if (!lifeFlag) {
            TLogger.e(TAG, "FlowVpnService->onReceive : service is destory");
        }
    }

    /**
     * Starts from the persisted map and updates it from the installed apps. Apps are skipped when
     * their uid is below 10000, when they lack INTERNET permission, when they match the one fixed
     * package name, or when the user added them. Each remaining app is put with its uid if
     * VpnProtectedAppConfig marks it protected, and removed otherwise. Entries for packages that
     * are no longer installed stay as they were read.
     */
    private Map getUserNoSaveAppMap() {
        Map userNoSaveAppMap = readNativeNoSaveAppMap();
        NoSaveAppManager noSaveAppManager = new NoSaveAppManager(mContext);

        PackageManager pm = this.mContext.getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        if (list != null && list.size() > 0) {
            String pkgName;
            for (ApplicationInfo pkg : list) {
                if (pkg.uid < 10000) {
                    continue;
                }
                // 无网络权限的无需禁用后台
                if (pm.checkPermission("android.permission.INTERNET", pkg.packageName) != PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                if ("com.qihoo.vpnmaster".equals(pkg.packageName)) {
                    continue;
                }
                pkgName = pkg.packageName;

                NoSaveAppEntity app = noSaveAppManager.getNoSaveApp(pkgName);
                // 用户主动添加不会被添加到禁用队列中
                if (app != null && app.isUserDesigned()) {
                    continue;
                } else if (!isNetNoSaveApp(pkgName)) {
                    userNoSaveAppMap.remove(pkgName);
                } else {
                    userNoSaveAppMap.put(pkgName, pkg.uid);
                }
            }
        }

        // Where must release the system resources.
        VpnProtectedAppConfig.instance().release();

        return userNoSaveAppMap;
    }

    /**
     * An empty or null name is never treated as protected.
     */
    private boolean isNetNoSaveApp(String appName) {
        return TextUtils.isEmpty(appName) ? false : VpnProtectedAppConfig.instance().isAppProtected(mContext, appName);
    }

    /**
     * Both forbid checks answer false until vpnManager exists.
     */
    private boolean isForbiddenMobileNet(String pkgName) {
        return vpnManager != null ? vpnManager.isForbidMobileApp(pkgName) : false;
    }

    private boolean isForbiddenWifiNet(String pkgName) {
        return vpnManager != null ? vpnManager.isWiFiForbidApp(pkgName) : false;
    }

    private void writeNativeNoSaveAppFile(Map needNoSaveApps) {
        NetFileConfigController.writeNoSaveConfig(mContext, needNoSaveApps);
    }

    private Map readNativeNoSaveAppMap() {
        return NetFileConfigController.readNoSaveConfig(mContext);
    }

    /**
     * isRegistered makes repeat calls a no-op. Package broadcasts only match a filter that
     * declares the "package" data scheme. The update action is added only when the plugin supplies
     * a non-empty one, and the cancel action arrives through LocalBroadcastManager, not the
     * system.
     */
    private void registerBroadcastReceiver() {
        if (!isRegistered) {
            isRegistered = true;

            String action = NetTrafficPlugin.getInstance().getUpdateManager().getUpdateFileAvailableAction();

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction(SHUTDOWN_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            if (!TextUtils.isEmpty(action))
                filter.addAction(action);

            getApplicationContext().registerReceiver(mBroadcastReceiver, filter);

            // 添加包监听
            IntentFilter pkgFilter = new IntentFilter();
            pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            pkgFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            pkgFilter.addDataScheme("package");
            getApplicationContext().registerReceiver(pkgBroadcastReceiver, pkgFilter);

            IntentFilter cancelFilter = new IntentFilter();
            cancelFilter.addAction("cancel_app_forbid_networking_action");
            LocalBroadcastManager.getInstance(this).registerReceiver(cancelAppForbidNetReceiver, cancelFilter);
        }
    }

    /**
     * unregisterReceiver throws when a receiver is not registered, so each call is wrapped to let
     * teardown continue.
     */
    private void unregisterBroadcastReceiver() {
        isRegistered = false;
        try {
            getApplicationContext().unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
        }
        try {
            getApplicationContext().unregisterReceiver(pkgBroadcastReceiver);
        } catch (Exception e) {
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelAppForbidNetReceiver);
    }

    private void checkLocalDebug() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
        }
    }

    /**
     * Null listeners are ignored, so fireAppTypeChangedListener only needs its own null check for
     * safety.
     */
    private void addAppTypeChangedListener(IAppChangedListener listener) {
        if (listener != null) appTypeChangedListeners.add(listener);
    }

    private void clearAppTypeChangedListener() {
        appTypeChangedListeners.clear();
    }

    private void fireAppTypeChangedListener(String pkgName, AppChangedType type) {
        for (Object appTypeChangedListener : appTypeChangedListeners) {
            IAppChangedListener listener = (IAppChangedListener) appTypeChangedListener;
            if (listener != null) {
                listener.onAppTypeChanged(pkgName, type);
            }
        }
    }

    /**
     * Resetting mCurVpnState to VPN_STATE_OFF after notifying means the next doStartVpn call is
     * not skipped by its equal-state check.
     */
    private void processVpnError() {
        mRunning = false;
        TLogger.e(TAG, "FlowVpnService->processVpnError : this method is invoked");

        stopScreenTopAppScan();
        fireVpnStateChangedListener(VPN_OPEN_FAILED);
        mCurVpnState = VPN_STATE_OFF;
    }

    /**
     * Maps network type and flags to a state code. Wi-Fi with isEnc gives VPN_WIFI_ENC (0x20),
     * mobile without isZip gives VPN_MOBILE_UZIP (0x11), and no network gives VPN_STATE_ON (1).
     * Any other type logs and gives VPN_STATE_OFF.
     */
    int computeVpnState(VPNSetting setting) {
        int vpnState = VPN_STATE_OFF;
        int nettype = setting.curNetType;
        boolean isZip = setting.isZip;
        boolean isEnc = setting.isEnc;
        switch (nettype) {
            case NO_NET_TYPE:
                vpnState = VPN_STATE_ON;
                break;
            case WIFI_NET_TYPE:
                vpnState = isEnc ? VPN_WIFI_ENC : VPN_WIFI_UENC;
                break;
            case MOBILE_NET_TYPE:
                vpnState = isZip ? VPN_MOBILE_ZIP : VPN_MOBILE_UZIP;
                break;
            default: {
                vpnState = VPN_STATE_OFF;
                TLogger.w(TAG, "FlowVpnService->getCurVpnState : vpnstate is error , vpnstate = " + vpnState);
            }
            break;
        }
        return vpnState;
    }

    /**
     * nextInt(255) returns 0 to 254, and the loop keeps only even non-zero values, so self is .2
     * to .254 and the peer is one below. For addr 136, self is .136 and peer is .135, both inside
     * the /24 that doStartVpn adds.
     */
    private void randomizeAddr() {
        int addr;
        do {
            addr = mRandom.nextInt(255);
        } while (addr == 0 || addr % 2 != 0);
        mSelfAddress = ADDRESS_BASE + ((Integer) addr).toString();
        mPeerAddress = ADDRESS_BASE + ((Integer) (addr - 1)).toString();
    }

    private void wrappedJniStart(VpnContext ctx) {
        jniStart(DataSerializeUtil.wrappedJniStart(ctx));
    }

    private void wrappedJniStopCap() {
        jniStopCap();
    }

    private void wrappedJniStopTrafficLog() {
        jniStopTrafficLog();
    }

    /**
     * Sends level 8 and flags 0 | 8 = 8 with an empty path through wrappedJniSetLog.
     */
    private void wrappedStopLog() {
        int loggingFlags = 0;
        loggingFlags |= 8;
        wrappedJniSetLog(8, loggingFlags, "");
    }

    /**
     * Byte layout is int level, int flags, then the path string in DataSerializeUtil format. A
     * write failure becomes an IllegalArgumentException. The byte array is taken after the stream
     * is closed, so every write is included.
     */
    private void wrappedJniSetLog(int level, int flags, String path) {
        DataOutputStream dos = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        dos = new DataOutputStream(output);
        try {
            dos.writeInt(level);
            dos.writeInt(flags);
            DataSerializeUtil.writeString(dos, path);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage() + ": write path to stream fail");
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        jniSetLog(output.toByteArray());
    }

    /**
     * Does nothing unless a tunnel is running, because the native side only holds rules after
     * jniStart.
     */
    private void wrappedJniSetWebRules(ArrayList rules) {
        if (mRunning) {
            DataOutputStream dos = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            dos = new DataOutputStream(output);
            try {
                DataSerializeUtil.writeWebRules(dos, rules);
            } catch (IOException e) {
                throw new IllegalArgumentException(e.getMessage() + ": write WebRules to stream failed");
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jniSetWebRules(output.toByteArray());
        }
    }

    /**
     * Layout is the int position followed by one serialized rule; jniInsertWebRule receives it.
     */
    private void wrappedJniInsertWebRule(int pos, WebRule r) {
        if (mRunning) {
            DataOutputStream dos = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            dos = new DataOutputStream(output);
            try {
                dos.writeInt(pos);
                DataSerializeUtil.writeWebRule(dos, r);
            } catch (IOException e) {
                throw new IllegalArgumentException(e.getMessage() + ": write WebRule to stream failed");
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jniInsertWebRule(output.toByteArray());
        }
    }

    /**
     * Same layout as the insert wrapper, but sent to jniSetWebRule, which takes the rule for that
     * position.
     */
    private void wrappedJniSetWebRule(int pos, WebRule r) {
        if (mRunning) {
            DataOutputStream dos = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            dos = new DataOutputStream(output);
            try {
                dos.writeInt(pos);
                DataSerializeUtil.writeWebRule(dos, r);
            } catch (IOException e) {
                throw new IllegalArgumentException(e.getMessage() + ": write WebRule to stream failed");
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jniSetWebRule(output.toByteArray());
        }
    }

    /**
     * The payload is only the int position of the rule.
     */
    private void wrappedJniDeleteWebRule(int pos) {
        if (mRunning) {
            TLogger.w(TAG, "wrappedJniDeleteWebRule");
            DataOutputStream dos = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            dos = new DataOutputStream(output);
            try {
                dos.writeInt(pos);
            } catch (IOException e) {
                throw new IllegalArgumentException(e.getMessage());
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jniDeleteWebRule(output.toByteArray());
        }
    }

    /**
     * Null or empty maps are skipped; unlike the web-rule wrappers, this one does not depend on
     * mRunning.
     */
    private void wrappedJniUpdateAppUids(Map appUids) {
        if (!CommonUtils.isMapEmpty(appUids)) {
            TLogger.w(TAG, "wrappedJniUpdateAppUids");
            DataOutputStream dos = null;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            dos = new DataOutputStream(output);
            try {
                DataSerializeUtil.writeAppUids(dos, appUids);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            jniUpdateAppUids(output.toByteArray());
        }
    }

    /**
     * Selects a tunnel name for the network. Mobile uses "lzx", which matches the proxy server
     * from getProxyServers. Wi-Fi uses "wzl" from getTunnelServers when encryption is on, or
     * "__direct__" otherwise. No network keeps an empty name with "__direct__". The zip level and
     * foreground package are read fresh on each start and passed to the web-rule builder.
     */
    VpnContext buildVpnContext(int curType, boolean isEnc, int fd, ArrayList dnsServers) {
        VpnContext ctx = null;
        String name = "";
        String tunnel = "__direct__";
        if (curType == MOBILE_NET_TYPE) {
            name = "mobile";
            tunnel = "lzx";
        } else if (curType == WIFI_NET_TYPE) {
            name = "wifi";
            tunnel = isEnc ? "wzl" : "__direct__";
        } else if (curType == NO_NET_TYPE) {
            tunnel = "__direct__";
        }

        String zipLevel = getStrZipLevel(SharedPreferencesUtil.getCompressCompat(mContext, VPN_MOBILE_UZIP));
        String fgApp = RunningAppUtils.getForegroundPackage(mContext);

        ctx = new VpnContext();
        ctx.mid = "FakeMid";
        ctx.device = fd;
        ctx.networkType = name;
        ctx.selfAddr = mSelfAddress;
        ctx.peerAddr = mPeerAddress;
        ctx.srvPort = SRV_PORT;
        ctx.dnsServers = dnsServers;
        ctx.appUids = getCurrentAppUids();
        ctx.tunnelServers = getTunnelServers();
        ctx.proxyServers = getProxyServers();
        ctx.dnsRedirectRules = getDnsRedirectRules();
        ctx.dnsProxyRules = getDnsProxyRules();
        ctx.dnsBlackRules = getDnsBlackRules();
        ctx.webRules = getWebRules(curType, zipLevel, tunnel, fgApp);
        ctx.tcpRules = getTcpRules();
        ctx.udpRules = getUdpRules();

        return ctx;
    }

    /**
     * Maps the stored picture-compression setting to the string the rules use. LOW_COMPRESS_PIC
     * becomes "high" and HIGH_COMPRESS_PIC becomes "low", and any unlisted value keeps "normal".
     */
    private String getStrZipLevel(int type) {
        String zipLevel = "normal";
        switch (type) {
            case SharedPreferencesUtil.LOW_COMPRESS_PIC:
                zipLevel = "high";
                break;
            case SharedPreferencesUtil.MIDDLE_COMPRESS_PIC:
                zipLevel = "normal";
                break;
            case SharedPreferencesUtil.HIGH_COMPRESS_PIC:
                zipLevel = "low";
                break;
            case SharedPreferencesUtil.GRAY_COMPRESS_PIC:
                zipLevel = "gray";
                break;
            case SharedPreferencesUtil.NONE_COMPRESS_PIC:
                zipLevel = "zero; minw=64, minh=64, gray";
                break;
        }
        return zipLevel;
    }

    private boolean isVpnStarted() {
        return mRunning;
    }

    /**
     * A single tunnel server whose name "wzl" is the one buildVpnContext selects for encrypted
     * Wi-Fi; its nonce and public key come from SystemNative.
     */
    private ArrayList getTunnelServers() {
        ArrayList l = new ArrayList();
        TunnelServer s = new TunnelServer();
        s.name = "wzl";
        s.desc = "";
        s.host = "tunnel.example";
        s.tcpPort = 80;
        s.udpPort = 53;
        s.nonce = SystemNative.getPubNonce();
        s.publicKey = SystemNative.getPubK();
        l.add(s);
        return l;
    }

    /**
     * A single proxy server whose name "lzx" is the one buildVpnContext selects on mobile
     * networks.
     */
    private ArrayList getProxyServers() {
        ArrayList l = new ArrayList();
        ProxyServer s = new ProxyServer();
        s.name = "lzx";
        s.desc = "";
        s.host = "proxy.example";
        s.port = 80;
        l.add(s);
        return l;
    }

    /**
     * The DNS, TCP and UDP rule getters all return empty lists, so the native core starts with web
     * rules only.
     */
    private ArrayList getDnsRedirectRules() {
        return new ArrayList();
    }

    private ArrayList getDnsProxyRules() {
        return new ArrayList();
    }

    private ArrayList getDnsBlackRules() {
        return new ArrayList();
    }

    /**
     * A missing vpnManager becomes a NullPointerException, which xStartVpn catches and reports
     * through VpnErrorTask.
     */
    private ArrayList getWebRules(int netType, String zipLevel, String tunnelName, String fgApp) {
        if (vpnManager != null) {
            return vpnManager.buildWebRules(netType, zipLevel, tunnelName, fgApp);
        } else {
            throw new NullPointerException("FlowVpnService->getWebRules : vpnManager is null!");
        }
    }

    private ArrayList getTcpRules() {
        return new ArrayList();
    }

    private ArrayList getUdpRules() {
        return new ArrayList();
    }

    /**
     * Returns package name to uid. It uses appCache when present and otherwise asks PackageManager
     * for every installed application.
     */
    @SuppressWarnings("rawtypes")
    private HashMap getCurrentAppUids() {
        HashMap pkgNames;
        if (appCache != null) {
            pkgNames = appCache.getInstalledApps();
            TLogger.w(TAG, "FlowVpnService->getCurrentAppUids : size = " + pkgNames.size());
        } else {
            pkgNames = new HashMap();
            List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
            for (ApplicationInfo pi : packages) {
                pkgNames.put(pi.packageName, pi.uid);
            }
        }
        return pkgNames;
    }

    /**
     * After a successful start, the screen scan always runs on mobile, and on Wi-Fi only when some
     * app is forbidden there. An IllegalStateException, such as a null establish result, posts
     * FlowVpnRefreshTask. Every other exception, including the IllegalArgumentException thrown
     * when establish itself fails, posts VpnErrorTask on the main thread.
     */
    private void xStartVpn(VPNSetting setting, boolean isWebPref) {
        try {
            doStartVpn(setting, isWebPref);
            // 这里处理屏幕监听
            int type = setting.curNetType;
            if (type == MOBILE_NET_TYPE) {
                startScreenTopAppScan();
            } else if (type == WIFI_NET_TYPE) {
                if (vpnManager.hasForbidAppsInWiFi()) {
                    startScreenTopAppScan();
                }
            }
        } catch (IllegalStateException e) {
            TLogger.e(TAG, "FlowVpnService->xStartVpn : error = " + e.toString());
            if (handler != null) {
                handler.post(new FlowVpnRefreshTask(this));
            }
        } catch (Exception e) {
            if (handler != null) {
                handler.post(new VpnErrorTask(this, e));
            }
        }
    }

    private void doStartVpn(VPNSetting setting, boolean isWebPref) {
        int vpnstate = computeVpnState(setting);
        // A repeat request for the same state is ignored unless isWebPref forces a rebuild. A
        // running tunnel is stopped with isCallback false, so listeners see no OFF event between
        // the old and new states.
        if (!isWebPref && mCurVpnState == vpnstate) {
            TLogger.w(TAG, "FlowVpnService->xStartVpn : vpn is started");
            return;
        } else {
            TLogger.w(TAG, "FlowVpnService->xStartVpn : vpnState = " + vpnstate);
            if (mRunning) {
                xStopVpn(false);
            }
            mRunning = true;
        }

        pkgCache.clear();

        Builder builder;
        String sessionName = APP_VPN_TITLE;
        String routeAddr = "0.0.0.0";
        int routePrefixLength = 0;

        ParcelFileDescriptor pfd;
        int fd;
        int nettype = setting.curNetType;
        boolean isEnc = setting.isEnc;

        // Set before the tunnel exists, so if a later step throws, mCurVpnState already holds the
        // new code.
        mCurVpnState = vpnstate;

        // With no network, no tunnel is built: mRunning stays true and listeners get VPN_STATE_ON.
        if (nettype == NO_NET_TYPE) {
            fireVpnStateChangedListener(vpnstate);
            return;
        }

        ArrayList dnsServers = getDnsServers();

        randomizeAddr();
        builder = new Builder();
        builder.setSession(sessionName);
        builder.addAddress(mSelfAddress, 24);
        builder.setMtu(VPN_MTU);

        builder.addRoute(routeAddr, routePrefixLength);
        if (dnsServers != null) {
            for (Object dnsServerDto1 : dnsServers) {
                String dnsServerDto = (String) dnsServerDto1;
                builder.addRoute(dnsServerDto, 32);
                TLogger.w(TAG, "dns server: " + dnsServerDto);
            }
        }

        for (Object dnsServer1 : dnsServers) {
            String dnsServer = (String) dnsServer1;
            builder.addDnsServer(dnsServer);
        }

        try {
            // Per the VpnService API, establish returns null when the app is not prepared for VPN
            // use, which the next check turns into an IllegalStateException.
            pfd = builder.establish();
        } catch (Exception e) {
            TLogger.e(TAG, "FlowVpnService->establishVpn : VPN establish has happeded exception! , e = " + e.toString());
            throw new IllegalArgumentException("VPN establish failed", e);
        }

        if (pfd == null) {
            TLogger.e(TAG, "FlowVpnService->establishVpn : VPN establish failed, connection is null");
            throw new IllegalStateException("FlowVpnService->establishVpn : VPN establish failed, connection is null");
        }
        TLogger.w(TAG, "established");

        // Must come before jniStart, because native code may call callbackProtect and the other
        // callbacks as soon as it starts.
        sEstablished = this;

        // detachFd hands ownership of the descriptor to native code; the ParcelFileDescriptor no
        // longer closes it, so jniClose must be used to release the tunnel.
        fd = pfd.detachFd();
        TLogger.w(TAG, "FlowVpnService->doStartVpn : nettype = " + nettype + " , fd = " + fd);
        wrappedJniStart(buildVpnContext(nettype, isEnc, fd, dnsServers));

        // Statistics run only on mobile networks and are requested with STAT_TRAFFIC (14) and
        // STAT_TRAFFIC_TCP (4).
        if (nettype == MOBILE_NET_TYPE) {
            byte[] stat = DataSerializeUtil.wrappedJniStartStat(STAT_TRAFFIC, STAT_TRAFFIC_TCP);
            jniStartStat(stat);
        }

        fireVpnStateChangedListener(mCurVpnState);
        TLogger.w(TAG, "FlowVpnService->doStartVpn : vpn is started , and vpnstate = " + mCurVpnState);
    }

    /**
     * If the state is already off, listeners still get VPN_STATE_OFF regardless of isCallback, and
     * the scan is stopped. Otherwise the native session is closed, the manager and uid cache are
     * reset and storage is forced to save, and OFF is sent only when isCallback is true.
     */
    private void xStopVpn(boolean isCallback) {
        mRunning = false;
        if (mCurVpnState == VPN_STATE_OFF) {
            fireVpnStateChangedListener(VPN_STATE_OFF);
            stopScreenTopAppScan();
            TLogger.w(TAG, "FlowVpnService->xStopVpn : vpn is stopped!");
            return;
        }

        mCurVpnState = VPN_STATE_OFF;

        jniClose();
        wrappedJniStopCap();
        wrappedJniStopTrafficLog();
        wrappedStopLog();

        if (vpnManager != null) {
            vpnManager.onStopVpn();
        }

        pkgCache.clear();

        if (mUidTrafficStorage != null) {
            try {
                mUidTrafficStorage.forceSave();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        stopScreenTopAppScan();
        TLogger.w(TAG, "FlowVpnService->xStopVpn : stop vpn!");
        if (isCallback) {
            fireVpnStateChangedListener(VPN_STATE_OFF);
        }
    }

    /**
     * isNonet true targets VPN_STATE_ON, false targets VPN_STATE_OFF, and an unchanged state
     * returns at once. For example, in state 0x10 with the network lost, the native session is
     * torn down the same way as in xStopVpn, the state becomes 1, and listeners receive 1.
     */
    private void xHandleNoNet(boolean isNonet) {
        int vpnState = isNonet ? VPN_STATE_ON : VPN_STATE_OFF;
        if (vpnState == mCurVpnState) {
            return;
        }

        mRunning = false;
        jniClose();
        wrappedJniStopCap();
        wrappedJniStopTrafficLog();
        wrappedStopLog();

        if (vpnManager != null) {
            vpnManager.onStopVpn();
        }

        pkgCache.clear();

        if (mUidTrafficStorage != null) {
            try {
                mUidTrafficStorage.forceSave();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        stopScreenTopAppScan();
        mCurVpnState = vpnState;
        fireVpnStateChangedListener(mCurVpnState);
    }

    /**
     * Changes only the state code and the manager's setting, without rebuilding the tunnel, so a
     * later doStartVpn compares against the new code.
     */
    public void xEnableZip(boolean enabled) {
        mCurVpnState = enabled ? VPN_MOBILE_ZIP : VPN_MOBILE_UZIP;
        if (vpnManager != null) {
            vpnManager.enableZip(enabled);
        }
    }

    /**
     * Like xEnableZip, but for the Wi-Fi codes; the tunnel is left as it is.
     */
    public void xEnableEnc(boolean enabled) {
        mCurVpnState = enabled ? VPN_WIFI_ENC : VPN_WIFI_UENC;
        if (vpnManager != null) {
            vpnManager.enableEnc(enabled);
        }
    }

    public void xEnableTrafficStatistics(boolean enabled) {
        if (vpnManager != null) {
            vpnManager.enableTrafficStatistics(enabled);
        }
    }

    public void xEnableAdBlock(boolean enabled) {
        if (vpnManager != null) {
            vpnManager.enableAdBlock(enabled);
        }
    }

    /**
     * Applied only while on a mobile network; on other networks the level is picked up from
     * preferences at the next buildVpnContext.
     */
    public void applyZipLevel(int type) {
        if (curNetType == MOBILE_NET_TYPE) {
            if (vpnManager != null) {
                String zipLevel = getStrZipLevel(type);
                vpnManager.setZipLevel(zipLevel);
            }
        }
    }

    /**
     * Scanning needs all three: the screen on, some network (curNetType above 0), and a persisted
     * opened state. Otherwise any running scan is stopped.
     */
    private void checkScanScreen() {
        if (mIsScreenOn && curNetType > NO_NET_TYPE && isVpnOpened()) {
            startScreenTopAppScan();
        } else {
            stopScreenTopAppScan();
        }
    }

    /**
     * The field order must match the native writer: long timestamp, four strings, an int count of
     * answer strings, the description string, two shorts and a boolean. Ports are read as signed
     * shorts, so port 53000 comes out as 53000 - 65536 = -12536.
     */
    private static final FlowVpnService.DnsRequestStat readDnsRequestStat(DataInputStream dis) throws IOException {
        FlowVpnService.DnsRequestStat dnsRequestStat = new FlowVpnService.DnsRequestStat();
        dnsRequestStat.timestamp = dis.readLong();
        dnsRequestStat.actionName = DataSerializeUtil.readString(dis);
        dnsRequestStat.query = DataSerializeUtil.readString(dis);
        dnsRequestStat.serverIp = DataSerializeUtil.readString(dis);
        dnsRequestStat.extraInfo = DataSerializeUtil.readString(dis);

        dnsRequestStat.answers = new ArrayList();
        int len = dis.readInt();
        for (int i = 0; i < len; i++) {
            dnsRequestStat.answers.add(DataSerializeUtil.readString(dis));
        }
        dnsRequestStat.actionDesc = DataSerializeUtil.readString(dis);
        dnsRequestStat.srcPort = dis.readShort();
        dnsRequestStat.dstPort = dis.readShort();
        dnsRequestStat.isBlocked = dis.readBoolean();
        return dnsRequestStat;
    }

    /**
     * Seven ints, read in the field order of TcpTrafficStat.
     */
    private static final FlowVpnService.TcpTrafficStat readTcpTrafficStat(DataInputStream dis) throws IOException {
        FlowVpnService.TcpTrafficStat tcpTrafficStat = new FlowVpnService.TcpTrafficStat();
        tcpTrafficStat.tcpPayloadRecved = dis.readInt();
        tcpTrafficStat.tcpPayloadSended = dis.readInt();
        tcpTrafficStat.webPayloadRecved = dis.readInt();
        tcpTrafficStat.webPayloadSended = dis.readInt();
        tcpTrafficStat.payloadSaved = dis.readInt();
        tcpTrafficStat.tunRecved = dis.readInt();
        tcpTrafficStat.tunSended = dis.readInt();
        return tcpTrafficStat;
    }

    /**
     * Four ints: payload received, payload sent, tunnel received, tunnel sent.
     */
    private static final FlowVpnService.UdpTrafficStat readUdpTrafficStat(DataInputStream dis) throws IOException {
        FlowVpnService.UdpTrafficStat udpTrafficStat = new FlowVpnService.UdpTrafficStat();
        udpTrafficStat.payloadRecved = dis.readInt();
        udpTrafficStat.payloadSended = dis.readInt();
        udpTrafficStat.tunRecved = dis.readInt();
        udpTrafficStat.tunSended = dis.readInt();
        return udpTrafficStat;
    }

    /**
     * Two ints: tunnel bytes received and sent.
     */
    private static final FlowVpnService.DnsTrafficStat readDnsTrafficStat(DataInputStream dis) throws IOException {
        FlowVpnService.DnsTrafficStat dnsTrafficStat = new FlowVpnService.DnsTrafficStat();
        dnsTrafficStat.tunRecved = dis.readInt();
        dnsTrafficStat.tunSended = dis.readInt();
        return dnsTrafficStat;
    }

    /**
     * The layout is int flags, a counted list of DNS requests, one DNS traffic block, then a
     * counted list of (int uid, UDP stat) pairs and a counted list of (int uid, TCP stat) pairs. A
     * repeated uid replaces its earlier entry, and a truncated stream ends in an EOFException.
     */
    private static final FlowVpnService.CoreStat readCoreStat(DataInputStream dis) throws IOException {
        FlowVpnService.CoreStat coreStat = new FlowVpnService.CoreStat();
        coreStat.flags = dis.readInt();
        coreStat.dnsRequests = new ArrayList();
        int len = dis.readInt();
        for (int i = 0; i < len; i++) {
            coreStat.dnsRequests.add(readDnsRequestStat(dis));
        }
        coreStat.dnsTraffic = readDnsTrafficStat(dis);

        coreStat.udpTraffic = new HashMap();
        len = dis.readInt();
        for (int i = 0; i < len; i++) {
            int uid = dis.readInt();
            FlowVpnService.UdpTrafficStat udpTrafficStat = readUdpTrafficStat(dis);
            coreStat.udpTraffic.put(uid, udpTrafficStat);
        }

        coreStat.tcpTraffic = new HashMap();
        len = dis.readInt();
        for (int i = 0; i < len; i++) {
            int uid = dis.readInt();
            FlowVpnService.TcpTrafficStat tcpTrafficStat = readTcpTrafficStat(dis);
            coreStat.tcpTraffic.put(uid, tcpTrafficStat);
        }
        return coreStat;
    }

    /**
     * DNS traffic goes to SYSTEM_UID first, using setUsed on an empty array. TCP and UDP entries
     * with a negative uid are moved to SYSTEM_UID, and uids of apps whose background network is
     * forbidden are dropped. Tunnel bytes are added for both, and saved bytes only from TCP. With
     * DNS 100 + 50 and TCP uid -1 at 30 + 20, SYSTEM_UID ends at 200. Output follows the
     * SparseArray's ascending uid order.
     */
    private List convertToLAppFlow(FlowVpnService.CoreStat coreStat) {
        List flows;
        if (coreStat == null) {
            flows = new ArrayList(0);
        } else {
            SparseArray sparseArray = new SparseArray();
            FlowVpnService.DnsTrafficStat dnsTraffic = coreStat.dnsTraffic;
            if (dnsTraffic != null) {
                int uid = Process.SYSTEM_UID;
                LAppFlow appFlow = (LAppFlow) sparseArray.get(uid);
                if (appFlow == null) {
                    appFlow = new LAppFlow(uid);
                    // 0: foreground, 1: background
                    appFlow.flowType = !this.isFrontTrafficUsed(uid) ? LAppFlow.BACK_TYPE : LAppFlow.FRONT_TYPE;
                    appFlow.netType = MOBILE_NET_TYPE;
                    sparseArray.put(uid, appFlow);
                }
                appFlow.setUsed((long) (dnsTraffic.tunRecved + dnsTraffic.tunSended));
            }

            Map tcpTraffics = coreStat.tcpTraffic;
            if (!CommonUtils.isMapEmpty(tcpTraffics)) {
                Iterator iterator = tcpTraffics.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int uid = (Integer) entry.getKey();
                    FlowVpnService.TcpTrafficStat tcpTrafficStat = (FlowVpnService.TcpTrafficStat) entry.getValue();
                    if (tcpTrafficStat != null) {
                        if (uid < 0) {
                            uid = Process.SYSTEM_UID;
                        }
                        // 过滤被禁网络的uid的流量被记录
                        if (uid == Process.SYSTEM_UID || !isForbidNetApp(uid)) {
                            LAppFlow appFlow = (LAppFlow) sparseArray.get(uid);
                            if (appFlow == null) {
                                appFlow = new LAppFlow(uid);
                                appFlow.flowType = !this.isFrontTrafficUsed(uid) ? LAppFlow.BACK_TYPE : LAppFlow.FRONT_TYPE;
                                appFlow.netType = MOBILE_NET_TYPE;
                                sparseArray.put(uid, appFlow);
                            }
                            // appFlow.used is added first, so the two int counters are summed into
                            // the long total one at a time, not in int arithmetic.
                            appFlow.used = appFlow.used + tcpTrafficStat.tunRecved + tcpTrafficStat.tunSended;
                            appFlow.saved += (long) tcpTrafficStat.payloadSaved;
                        }
                    }
                }
            }

            Map udpTraffics = coreStat.udpTraffic;
            if (!CommonUtils.isMapEmpty(udpTraffics)) {
                Iterator iterator = udpTraffics.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int uid = (Integer) entry.getKey();
                    FlowVpnService.UdpTrafficStat udpTrafficStat = (FlowVpnService.UdpTrafficStat) entry.getValue();
                    if (udpTrafficStat != null) {
                        if (uid < 0) {
                            uid = Process.SYSTEM_UID;
                        }
                        // 过滤被禁网络的uid的流量被记录
                        if (uid == Process.SYSTEM_UID || !isForbidNetApp(uid)) {
                            LAppFlow appFlow = (LAppFlow) sparseArray.get(uid);
                            if (appFlow == null) {
                                appFlow = new LAppFlow(uid);
                                appFlow.flowType = !this.isFrontTrafficUsed(uid) ? LAppFlow.BACK_TYPE : LAppFlow.FRONT_TYPE;
                                appFlow.netType = MOBILE_NET_TYPE;
                                sparseArray.put(uid, appFlow);
                            }
                            appFlow.used = appFlow.used + udpTrafficStat.tunRecved + udpTrafficStat.tunSended;
                        }
                    }
                }
            }

            int count = sparseArray.size();
            flows = new ArrayList();

            for (int i = 0; i < count; i++) {
                LAppFlow lAppFlow = (LAppFlow) sparseArray.valueAt(i);
                flows.add(lAppFlow);
            }
        }
        return flows;
    }

    /**
     * Uids below 1000 are resolved through PackageManager, taking the first package and caching it
     * in pkgCache, while higher uids go through appMgr. An unresolved name, or a missing
     * vpnManager, counts as not forbidden.
     */
    private boolean isForbidNetApp(int uid) {
        boolean isBackForbid = false;
        if (vpnManager != null) {
            String pkgName = "";
            if (uid < 1000) {
                pkgName = (String) pkgCache.get(uid);
                if (TextUtils.isEmpty(pkgName)) {
                    String[] packageNames = mContext.getPackageManager().getPackagesForUid(uid);
                    if (packageNames != null && packageNames.length > 0) {
                        pkgName = packageNames[0];
                        pkgCache.put(uid, pkgName);
                    }
                }
            } else {
                pkgName = appMgr.getPkgName(uid);
            }

            if (TextUtils.isEmpty(pkgName)) {
                isBackForbid = false;
            } else {
                isBackForbid = vpnManager.isForbidBackNetApp(pkgName);
            }
        }
        return isBackForbid;
    }

    /**
     * 检查某个应用是否为前台应用
     */
    private boolean isFrontTrafficUsed(int uid) {
        // A uid counts as foreground only when its resolved package is still a key in the
        // packageNames field, meaning it was seen in front within the last two minutes. The
        // String[] inside the else block is a local that lives only there, so the containsKey call
        // below reads the field.
        boolean ret = false;
        if (uid < 0) {
            Log.e(TAG, "FlowVpnService->isFrontTrafficUsed : uid is not correct , uid = " + uid);
        } else {
            String pkgName = "";
            // 通过uid获取包名
            if (appMgr != null) {
                pkgName = appMgr.getPkgName(uid);
            } else {
                String[] packageNames = mContext.getPackageManager().getPackagesForUid(uid);
                if (packageNames != null && packageNames.length > 0) {
                    pkgName = packageNames[0];
                }
            }

            // 查时间戳，记录前台应用，判断之前还要判断应用是否被禁用
            if (TextUtils.isEmpty(pkgName)) {
                ret = false;
            } else {
                ret = packageNames.containsKey(pkgName);
            }
        }
        return ret;
    }

    /**
     * Returns the outer class name whatever simpleName is passed.
     */
    private static String getJniClassName(String simpleName) {
        return FlowVpnService.class.getName();
    }

    /**
     * Called from the instance initializer right after the library loads; the other jni methods
     * take byte arrays built with DataOutputStream and DataSerializeUtil in the layouts noted on
     * their wrappers.
     */
    private native void jniInit();

    private native void jniAtExit();

    private native void jniStart(byte[] stream);

    private native void jniInsertWebRule(byte[] bytes);

    private native void jniSetWebRules(byte[] bytes);

    private native void jniSetWebRule(byte[] bytes);

    private native void jniDeleteWebRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniSetTcpRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniSetTcpRules(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniInsertTcpRule(byte[] bytes);

    private native void jniDeleteTcpRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniSetUdpRule(byte[] bytes);

    private native void jniSetUdpRules(byte[] bytes);

    private native void jniInsertUdpRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniDeleteUdpRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniSetDnsBlackRule(byte[] bytes);

    private native void jniSetDnsBlackRules(byte[] bytes);

    private native void jniInsertDnsBlackRule(byte[] bytes);

    private native void jniDeleteDnsBlackRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniSetDnsProxyRule(byte[] bytes);

    private native void jniSetDnsProxyRules(byte[] bytes);

    private native void jniInsertDnsProxyRule(byte[] bytes);

    private native void jniDeleteDnsProxyRule(byte[] bytes);

    @SuppressWarnings("unused")
    private native void jniSetDnsRedirectRule(byte[] bytes);

    private native void jniSetDnsRedirectRules(byte[] bytes);

    private native void jniInsertDnsRedirectRule(byte[] bytes);

    private native void jniDeleteDnsRedirectRule(byte[] bytes);

    /**
     * Called by xStopVpn, xHandleNoNet and onDestroy to end the native session that owns the
     * detached tunnel descriptor.
     */
    private native void jniClose();

    private native void jniStartCap(byte[] bytes);

    private native void jniStopCap();

    private native void jniSetLog(byte[] bytes);

    private native void jniStartStat(byte[] bytes);

    private native void jniStopStat();

    private native void jniStartTrafficLog(byte[] bytes);

    private native void jniStopTrafficLog();

    private native void jniUpdateAppUids(byte[] bytes);

    /**
     * The instance that most recently established a tunnel, or null if none has yet.
     */
    static public FlowVpnService getEstablished() {
        return sEstablished;
    }

    // Accessors for the helper classes in package unnamed.

    public static Handler getHandler(FlowVpnService s) { return s.handler; }

    /**
     * May return null once quitAsynTaskThread has run.
     */
    public static ServiceLooperHandler getAsynTaskHandler(FlowVpnService s) { return s.asynTaskHandler; }

    public static Context getContext(FlowVpnService s) { return s.mContext; }

    public static VpnManager getVpnManager(FlowVpnService s) { return s.vpnManager; }

    public static MobileNetMediator getMobileNetMediator(FlowVpnService s) { return s.mobileNetMediator; }

    public static void setMobileNetMediator(FlowVpnService s, MobileNetMediator m) { s.mobileNetMediator = m; }

    public static AppCache getAppCache(FlowVpnService s) { return s.appCache; }

    public static int getCurNetType(FlowVpnService s) { return s.curNetType; }

    public static void setCurNetType(FlowVpnService s, int type) { s.curNetType = type; }

    public static String getLastScanTopPackageName(FlowVpnService s) { return s.lastScanTopPackageName; }

    public static void setLastScanTopPackageName(FlowVpnService s, String pkg) { s.lastScanTopPackageName = pkg; }

    public static Map getPackageNames(FlowVpnService s) { return s.packageNames; }

    public static SparseArray getPkgCache(FlowVpnService s) { return s.pkgCache; }

    public static Map getVpnStateChangedListeners(FlowVpnService s) { return s.vpnStateChangedListeners; }

    public static Runnable getFrontAppTask(FlowVpnService s) { return s.frontAppTask; }

    public static long getForbiddenMobileNetTime() { return FORBIDDENMOBILENETTIME; }

    /**
     * These two expose mRunning; setRunning bypasses the start and stop paths, so mCurVpnState is
     * not changed with it.
     */
    public static boolean isRunning(FlowVpnService s) { return s.mRunning; }

    public static void setRunning(FlowVpnService s, boolean running) { s.mRunning = running; }

    public static boolean checkVpnStarted(FlowVpnService s) { return s.isVpnStarted(); }

    public static void setScreenOn(FlowVpnService s, boolean on) { s.mIsScreenOn = on; }

    public static void setUidTrafficStorage(FlowVpnService s, IUidTrafficStorage storage) { s.mUidTrafficStorage = storage; }

    /**
     * Static entry points that let helper classes run the private start, stop and no-network paths
     * with the same rules as internal callers.
     */
    public static void startVpn(FlowVpnService s, VPNSetting setting, boolean isWebPref) { s.xStartVpn(setting, isWebPref); }

    public static void stopVpn(FlowVpnService s, boolean isCallback) { s.xStopVpn(isCallback); }

    public static void handleNoNet(FlowVpnService s, boolean isNonet) { s.xHandleNoNet(isNonet); }

    public static void triggerScanScreenCheck(FlowVpnService s) { s.checkScanScreen(); }

    public static void triggerStopScreenScan(FlowVpnService s) { s.stopScreenTopAppScan(); }

    public static void triggerLifeCycleCheck(FlowVpnService s) { s.checkLifeCycle(); }

    public static void triggerVpnError(FlowVpnService s) { s.processVpnError(); }

    public static void triggerAsyncWriteNoSaveApp(FlowVpnService s) { s.asyncWriteNoSaveAppFile(); }

    public static void insertWebRule(FlowVpnService s, int pos, WebRule r) { s.wrappedJniInsertWebRule(pos, r); }

    public static void setWebRule(FlowVpnService s, int pos, WebRule r) { s.wrappedJniSetWebRule(pos, r); }

    public static void deleteWebRule(FlowVpnService s, int pos) { s.wrappedJniDeleteWebRule(pos); }

    public static void setWebRules(FlowVpnService s, ArrayList rules) { s.wrappedJniSetWebRules(rules); }

    public static void updateAppUids(FlowVpnService s, Map appUids) { s.wrappedJniUpdateAppUids(appUids); }

    /**
     * Parses one statistics payload in the layout described on readCoreStat.
     */
    public static FlowVpnService.CoreStat parseCoreStat(DataInputStream dis) throws IOException { return readCoreStat(dis); }

    public static List toLAppFlows(FlowVpnService s, FlowVpnService.CoreStat coreStat) { return s.convertToLAppFlow(coreStat); }

    public static void applyUidTraffic(FlowVpnService s, List flows, boolean forceSave) { s.updateUidTraffic(flows, forceSave); }

    public static void notifyVpnState(FlowVpnService s, int vpnState) { s.fireVpnStateChangedListener(vpnState); }

    public static Map fetchUserNoSaveAppMap(FlowVpnService s) { return s.getUserNoSaveAppMap(); }

    public static void saveNoSaveApps(FlowVpnService s, Map apps) { s.writeNativeNoSaveAppFile(apps); }

    public static boolean checkNetNoSaveApp(FlowVpnService s, String pkg) { return s.isNetNoSaveApp(pkg); }

    public static boolean checkForbiddenMobileNet(FlowVpnService s, String pkg) { return s.isForbiddenMobileNet(pkg); }

    public static boolean checkForbiddenWifiNet(FlowVpnService s, String pkg) { return s.isForbiddenWifiNet(pkg); }

    public static void fireAppTypeChanged(FlowVpnService s, String pkg, AppChangedType type) { s.fireAppTypeChangedListener(pkg, type); }

    /**
     * Filled by readTcpTrafficStat in declaration order; convertToLAppFlow uses only tunRecved,
     * tunSended and payloadSaved.
     */
    public static class TcpTrafficStat {
        int tcpPayloadRecved;
        int tcpPayloadSended;
        int webPayloadRecved;
        int webPayloadSended;
        int payloadSaved;
        int tunRecved;
        int tunSended;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("TcpTrafficStat: ");
            builder.append("tcpPayloadRecved:").append(tcpPayloadRecved);
            builder.append(";");
            builder.append("tcpPayloadSended:").append(tcpPayloadSended);
            builder.append(";");
            builder.append("webPayloadRecved:").append(webPayloadRecved);
            builder.append(";");
            builder.append("webPayloadSended:").append(webPayloadSended);
            builder.append(";");
            builder.append("payloadSaved:").append(payloadSaved);
            builder.append(";");
            builder.append("tunRecved:").append(tunRecved);
            builder.append(";");
            builder.append("tunSended:").append(tunSended);
            builder.append(";");
            return builder.toString();
        }
    }

    /**
     * One parsed statistics report. udpTraffic and tcpTraffic are keyed by boxed Integer uid, and
     * toString prints the requests, the DNS block and each uid's entry.
     */
    public static class CoreStat {
        int flags;

        ArrayList dnsRequests;
        FlowVpnService.DnsTrafficStat dnsTraffic;
        HashMap udpTraffic; // uid -> UdpTrafficStat
        HashMap tcpTraffic; // uid -> TcpTrafficStat

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("flags: ").append(flags).append("\n");
            if (!CommonUtils.isEmpty(dnsRequests)) {
                for (Object dnsRequest : dnsRequests) {
                    FlowVpnService.DnsRequestStat stat = (FlowVpnService.DnsRequestStat) dnsRequest;
                    builder.append(stat.toString()).append("\n");
                }
            }
            if (dnsTraffic != null) {
                builder.append(dnsTraffic.toString()).append("\n");
            }
            if (!CommonUtils.isMapEmpty(udpTraffic)) {
                Iterator iterator = udpTraffic.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int uid = (Integer) entry.getKey();
                    builder.append("uid: ").append(uid).append(", ");
                    builder.append("\n");
                    FlowVpnService.UdpTrafficStat value = (FlowVpnService.UdpTrafficStat) entry.getValue();
                    builder.append(value.toString()).append("\n");
                }
            }
            if (!CommonUtils.isMapEmpty(tcpTraffic)) {
                Iterator iterator = tcpTraffic.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    int uid = (Integer) entry.getKey();
                    builder.append("uid: ").append(uid).append(", ");
                    builder.append("\n");
                    FlowVpnService.TcpTrafficStat value = (FlowVpnService.TcpTrafficStat) entry.getValue();
                    builder.append(value.toString()).append("\n");
                }
            }
            return builder.toString();
        }
    }

    /**
     * toString prints only the action, query, server, answers and description; answers is always
     * set by readDnsRequestStat, so the loop does not meet a null list.
     */
    public static class DnsRequestStat {
        long timestamp;
        String actionName;
        String query;
        String serverIp;
        String extraInfo;
        ArrayList answers;
        String actionDesc;
        short srcPort;
        short dstPort;
        boolean isBlocked;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("DnsRequestStat:").append("\n");
            builder.append("actionName: ").append(actionName).append("\n");
            builder.append("query: ").append(query).append("\n");
            builder.append("serverIp:").append(serverIp).append("\n");
            builder.append("answers:");
            for (Object answer : answers) {
                builder.append((String) answer).append(";");
            }
            builder.append("\n");
            builder.append("actionDesc:").append(actionDesc);
            return builder.toString();
        }
    }

    /**
     * Filled by readUdpTrafficStat; convertToLAppFlow adds only tunRecved and tunSended to a uid's
     * usage.
     */
    public static class UdpTrafficStat {
        int payloadRecved;
        int payloadSended;
        int tunRecved;
        int tunSended;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("UdpTrafficStat: ");
            builder.append("payloadRecved:").append(payloadRecved);
            builder.append(";");
            builder.append("payloadSended:").append(payloadSended);
            builder.append(";");
            builder.append("tunRecved:").append(tunRecved);
            builder.append(";");
            builder.append("tunSended:").append(tunSended);
            builder.append(";");
            return builder.toString();
        }
    }

    /**
     * Tunnel byte counts for DNS, which convertToLAppFlow charges to SYSTEM_UID.
     */
    public static class DnsTrafficStat {
        int tunRecved;
        int tunSended;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("DnsTrafficStat: ");
            builder.append("tunRecved:").append(tunRecved);
            builder.append(";");
            builder.append("tunSended:").append(tunSended).toString();
            return builder.toString();
        }
    }
}
