/*
 * Runs the traffic-saving VPN controller, which keeps the state of a separate VPN service bound
 * over AIDL in step with the network type and with user events. onCreate reads the network type,
 * registers a connectivity receiver, starts and binds FlowVpnService, then resets the state to
 * closed and re-evaluates it. Events from start intents and binder callers are queued by postEvent
 * on a main-looper handler. eventHandler and the process* methods then update three shared fields
 * (mCurVpnEventFlag, mCurVpnState, curVpnStateObj) and push settings to the remote service. Most
 * x* methods forward one call to flowVpnService and do nothing while it is unset; static accessors
 * at the end expose private state to helper classes.
 */
package com.qihoo.vpnmaster.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.VpnService;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.aidl.IFlowVpnService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.model.VPNSetting;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.BroadcastReceiverUtils;
import com.qihoo.vpnmaster.utils.CommonUtils;
import com.qihoo.vpnmaster.utils.ProcessUtils;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.utils.VpnEvent;
import com.qihoo.vpnmaster.utils.VpnUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.IWifiSaveNotifier;
import unnamed.TrafficUtils;
import unnamed.FlowCommandModule;
import unnamed.TianjiEventHandler;
import unnamed.FlowCtrlServiceStub;
import unnamed.TianjiNetworkReceiver;
import unnamed.TianjiUpdateRunnable;
import unnamed.TianjiRefreshRunnable;
import unnamed.TianjiEnableEncRunnable;
import unnamed.TianjiZipLevelRunnable;
import unnamed.TianjiServiceConnection;
import unnamed.VpnStartFailToastTask;

public class TianjiFlowVpnService extends Service {
    /**
     * Network type codes, compared against mCurNetType, which NetOptHelper fills at creation and
     * setCurNetType updates.
     */
    public static final int NO_NET_TYPE = 0;
    public static final int WIFI_NET_TYPE = 1;
    public static final int MOBILE_NET_TYPE = 2;
    /**
     * These public codes share fields with the private ones below: VPN_UNUSED_STATE equals
     * VPN_CLOSED (0) and VPN_OPENED_STATE equals VPN_OPENED (1). VPN_MOBILE_STATE and
     * VPN_WIFI_STATE are stored in mCurVpnEventFlag, not in mCurVpnState.
     */
    public static final int VPN_UNUSED_STATE = 0;
    public static final int VPN_OPENED_STATE = 1;
    public static final int VPN_WIFI_STATE = 2;
    public static final int VPN_MOBILE_STATE = 3;
    public static final int VPN_ERROR_STATE = 100;
    private static final String TAG = "CtrlService";

    private static final boolean DEBUG = false;
    private static final int VPN_CLOSED = 0x00;
    private static final int VPN_OPENED = 0x01;
    /**
     * The mobile and WiFi mode codes go into mCurVpnState so that a repeated request for the same
     * mode is skipped. processVpnEvent maps each of them back to a VpnEvent.
     */
    private static final int VPN_MOBILE_ZIP = 0x10;
    private static final int VPN_MOBILE_UZIP = 0x11;
    private static final int VPN_WIFI_ENC = 0x20;
    private static final int VPN_WIFI_UENC = 0x21;
    private static final int VPN_REVOKE = 0x31;
    private static final int VPN_CONNECTING_FAILED_STATE = 0x90;
    /**
     * Name of a file in the app's files directory that openCheckFile keeps open for the life of
     * the service.
     */
    private static final String CHECK_FILE = "check_alive_ctrl";
    private static final String FLOW_SERVICE = "flowService";
    /**
     * FLOW_SERVICE names the shared preferences file and IS_FLOW_SAVE_READY the boolean key that
     * isVpnReady and setVpnReady read and write.
     */
    private static final String IS_FLOW_SAVE_READY = "isFlowSaveReady";
    public static final String EXTRA_KEY_STRING_VPN_STAT_CODE = "sc";
    public static final String NOTIFY_EVENT = "notify_event";

    /**
     * Only read and cleared in this class; while false, processCurNetChanged and
     * processVpnWiFiConnected only reset mCurVpnState to 0. Other classes reach it through
     * getBindServiceFlag.
     */
    private final AtomicBoolean isBindService = new AtomicBoolean(false);
    /**
     * Holds the IVpnStateChangeListener binders; register and unregister lock on the list itself.
     */
    private final RemoteCallbackList stateChangeListeners = new RemoteCallbackList();
    /**
     * Message codes for the handler; this class sends only MSG_EVENT (from postEvent) and
     * MSG_CALL_LISTENER_ONSTATECHANGE (from fireUIVpnStateChanged).
     */
    private final int MSG_EVENT = 0x1000;
    private final int MSG_CALL_LISTENER_ONADINTERCEPTCHANGE = 0x1001;
    private final int MSG_CALL_LISTENER_ONTRAFFICCHANGE = 0x1002;
    private final int MSG_CALL_LISTENER_ONSTATECHANGE = 0x1003;

    /**
     * Coarse mode: VPN_CLOSED, VPN_OPENED, VPN_MOBILE_STATE or VPN_WIFI_STATE. processVpnNoNet and
     * processVpnClosed use it to skip repeats, and getCurVPNState returns it.
     */
    private int mCurVpnEventFlag = 0;
    /**
     * Fine mode, such as VPN_MOBILE_ZIP or VPN_WIFI_ENC. startVpnSetting resets it to 0 on failure
     * so that the next request is not skipped as a repeat.
     */
    private int mCurVpnState = 0;
    private int mCurNetType;
    /**
     * Replaced on every transition; switchVPNState calls stop() on the old object first, so the
     * field must be set before that call, which adjustVPNState ensures in onCreate.
     */
    private AbsVPNState curVpnStateObj;
    private IFlowVpnService flowVpnService;
    /**
     * The last state that the flow VPN service reported; a repeat of it only refreshes.
     */
    private int mLastVpnState = 0;
    /**
     * Bound to the main looper, so posted events and runnables run one at a time on the main
     * thread in the order they were queued.
     */
    private final Handler handler = new TianjiEventHandler(this, Looper.getMainLooper());
    /**
     * Returned by onBind only for the IFlowCtrlService action.
     */
    IFlowCtrlService.Stub ctrlBinder = new FlowCtrlServiceStub(this);
    private Context mContext;
    private final BroadcastReceiver mBroadcastReceiver = new TianjiNetworkReceiver(this);
    private final ServiceConnection vpnServiceConnection = new TianjiServiceConnection(this);
    /**
     * Kept open from onCreate until onDestroy closes it and sets it to null.
     */
    private FileOutputStream checkFileOut;

    private void addStateChangeListener(IVpnStateChangeListener listener) {
        synchronized (stateChangeListeners) {
            stateChangeListeners.register(listener);
        }
    }

    private void rmStateChangeListener(IVpnStateChangeListener listener) {
        synchronized (stateChangeListeners) {
            stateChangeListeners.unregister(listener);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any bind whose action is not the IFlowCtrlService class name gets null, so those clients
        // never connect.
        return IFlowCtrlService.class.getName().equals(intent.getAction()) ? ctrlBinder : null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // mContext must be set first, because every later step and the process* methods read it.
        mContext = getApplicationContext();
        mCurNetType = NetOptHelper.getCurNetType(getApplicationContext());
        registerBroadcastReceiver();
        openCheckFile();
        ProcessUtils.killProcessByName("com.qihoo.vpnmaster:vpnwatcher");

        // The auto-start flag is cleared each time the service is created.
        SharedPreferencesUtil.setVpnServiceFlag(mContext, "service_auto_start_flag", false);
        // Binding completes asynchronously, so adjustVPNState below runs before any connection
        // callback has been delivered.
        bindVpnService();
        UninstallWatcher.watch(mContext);
        // Runs last, so the state reset uses the network type read above.
        adjustVPNState();
    }

    /**
     * Collapses the notification shade by reflection so that an activity launched from a
     * notification can be seen. API 16 and below expose "collapse", later versions
     * "collapsePanels". Any failure is printed and the shade stays open.
     */
    private void collapseStatusBar(Context context) {
        try {
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) collapse = statusBarService.getClass().getMethod("collapse");
            else collapse = statusBarService.getClass().getMethod("collapsePanels");
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            intent.getAction();
            // The stat code is handed to FlowCommandModule, then removed from this Intent object
            // so later reads of it don't see the code again.
            if (intent.hasExtra(EXTRA_KEY_STRING_VPN_STAT_CODE)) {
                String data = intent.getStringExtra(EXTRA_KEY_STRING_VPN_STAT_CODE);
                FlowCommandModule flowCommandModule = (FlowCommandModule) GlobalConfig.instance().getModule(FlowCommandModule.class);
                flowCommandModule.handleStatCode(this, data);
                intent.removeExtra(EXTRA_KEY_STRING_VPN_STAT_CODE);
            }
            // -1 is the default for a missing extra, so only intents that carry a VpnEvent code
            // enter this branch.
            int netOptEventCode = intent.getIntExtra(NOTIFY_EVENT, -1);
            if (netOptEventCode != -1) {
                boolean isSuccess = false;
                try {
                    // VpnService.prepare returns null when the app already holds VPN consent.
                    // Otherwise the main activity is opened with the event code so consent can be
                    // asked there.
                    Intent request = VpnService.prepare(this);
                    if (request == null) isSuccess = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If prepare throws, a toast reports that saving failed to start, and the
                    // event is dropped.
                    Toast.makeText(this, "开启节省失败", Toast.LENGTH_SHORT).show();
                    return START_STICKY;
                }
                if (isSuccess) {
                    VpnEvent event = VpnEvent.valueOf(netOptEventCode);
                    postEvent(event);
                } else {
                    // The shade is collapsed before the activity starts so the consent screen is
                    // not hidden behind it.
                    collapseStatusBar(TianjiFlowVpnService.this);

                    Intent activityIntent = new Intent(TianjiFlowVpnService.this, NetTrafficMainActivity.class);
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activityIntent.putExtra(NOTIFY_EVENT, netOptEventCode);
                    startActivity(activityIntent);
                }
            } else if ("notification_action_to_main".equals(intent.getAction())) {
                Intent activityIntent = new Intent(mContext, NetTrafficMainActivity.class);
                activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mContext.startActivity(activityIntent);
            }
        }

        // START_STICKY lets the system recreate the service after it is killed; the redelivered
        // intent is then null, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: stop listening for network changes, stop the remote VPN, clear the bound
        // flag, then close the check file.
        unregisterBoradcastReceiver();

        if (flowVpnService != null) {
            try {
                flowVpnService.stopVpn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        isBindService.set(false);
        if (checkFileOut != null) {
            try {
                checkFileOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            checkFileOut = null;
        }
    }

    public void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        // The action string is the platform's connectivity-change broadcast; mBroadcastReceiver
        // handles it.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mBroadcastReceiver, filter);
    }

    public void unregisterBoradcastReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered; it is swallowed, so a second call does nothing.
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Any thread can call this; the event travels as its int code in arg1 of MSG_EVENT and is
     * handled on the main looper.
     */
    public void postEvent(VpnEvent e) {
        Message msg = handler.obtainMessage(MSG_EVENT);
        msg.arg1 = VpnEvent.value(e);
        msg.sendToTarget();
    }

    /**
     * Every event, including unknown ones, ends with a refresh of the notification. The numbers
     * passed to processNotificationZipLevelChanged are the notification's level codes: no saving
     * 4, medium 1, high 2, gray 3.
     */
    public void eventHandler(VpnEvent e) {
        switch (e) {
            case EVENT_SWITCH_OFF: {//关闭省流
                processVpnSwitchChanged(false);
                // Switching off also broadcasts save mode 0 to the UI.
                fireVPNStateChanged(0);
                break;
            }
            case EVENT_SWITCH_ON: {//开启省流
                processVpnSwitchChanged(true);
                break;
            }
            case SAVE_EFFECT_NO: {//不省流 
                processNotificationZipLevelChanged(4);
                break;
            }
            case SAVE_EFFECT_MID: {//中度省流
                processNotificationZipLevelChanged(1);
                break;
            }
            case SAVE_EFFECT_HIGH: {//强力省流
                processNotificationZipLevelChanged(2);
                break;
            }
            case SAVE_EFFECT_GRAY: {//灰度省流 
                processNotificationZipLevelChanged(3);
                break;
            }
            case EVENT_WIFI_ENC_ON: {//开启wifi加密 
                processVpnWiFiConnected(true);
                break;
            }
            case EVENT_WIFI_ENC_OFF: {//关闭wifi加密 
                processVpnWiFiConnected(false);
                break;
            }
            default:
                break;
        }
        fireNotificationVpnStateChanged();
    }

    private void processNotificationZipLevelChanged(int level) {
        // 通知栏的省流档位映射为压缩等级，未知档位按中度处理
        int zipLevel = SharedPreferencesUtil.MIDDLE_COMPRESS_PIC;
        // Example: level 2 gives HIGH_COMPRESS_PIC. That value is saved, posted to the remote
        // service through xSetZipLevel, and 2 is broadcast as key_vpn_save_mode. Levels 1, 0 or 7
        // all leave MIDDLE_COMPRESS_PIC.
        switch (level) {
            case 3:
                zipLevel = SharedPreferencesUtil.GRAY_COMPRESS_PIC;
                break;
            case 2:
                zipLevel = SharedPreferencesUtil.HIGH_COMPRESS_PIC;
                break;
            case 4:
                zipLevel = SharedPreferencesUtil.NONE_COMPRESS_PIC;
                break;
        }

        // The preference is written before the remote call, so the chosen level persists even
        // while the remote service is unbound.
        SharedPreferencesUtil.putCompressCompat(mContext, zipLevel);
        xSetZipLevel(zipLevel);
        fireVPNStateChanged(level);
    }

    private void fireVPNStateChanged(int level) {
        Intent intent = new Intent("com.qihoo.vpnmaster.ACTION_TO_UI_VPN_SAVE_CHANGED");
        intent.putExtra("key_vpn_save_mode", level);
        // The UI reads the level from the key_vpn_save_mode extra; eventHandler sends 0 here when
        // saving is switched off.
        BroadcastReceiverUtils.sendRemoteBroadcast(mContext, intent);
    }

    private void processCurNetChanged(boolean isVpnOpened, int curNetType) {
        // While unbound, only the fine state is reset, and the remote service is not touched.
        if (!isBindService.get()) {
            mCurVpnState = VPN_CLOSED;
        } else {
            if (isVpnOpened) {
                // With the VPN on: no network leads to no-net mode; WiFi leads to WiFi mode, with
                // encryption taken from the per-SSID setting; mobile always leads to compressed
                // mode. Any other type only logs.
                if (curNetType == NO_NET_TYPE) {
                    processVpnNoNet(true);
                    fireNotificationVpnStateChanged();
                } else if (curNetType == WIFI_NET_TYPE) {
                    processVpnWiFiConnected(isVpnEncWiFi());
                } else if (curNetType == MOBILE_NET_TYPE) {
                    processVpnMobileConnected(true);//省流
                }
            } else {
                processVpnClosed();
            }
            TLogger.w(TAG, "TianjiFlowVpnService->processCurNetChanged : isVpnOpened = " + isVpnOpened + " , curNetType = " + curNetType);
        }
    }

    void processVpnSwitchChanged(boolean isVpnOpened) {
        // Reuses the last known network type, which the connectivity receiver updates through
        // setCurNetType.
        processCurNetChanged(isVpnOpened, mCurNetType);
        TLogger.w(TAG, "TianjiFlowVpnService->processVpnSwitchChanged : isVpnOpened = " + isVpnOpened);
    }

    private void processVpnNoNet(boolean isVpnOpened) {
        // Repeats are detected on the coarse flag. Example: a second call with true while the flag
        // is already VPN_OPENED (1) only logs.
        int tempFlag = (isVpnOpened) ? VPN_OPENED : VPN_CLOSED;
        if (mCurVpnEventFlag == tempFlag) {
            TLogger.w(TAG, "TianjiFlowVpnService->processVpnNoNet : isVpnOpened = " + isVpnOpened);
        } else {
            TLogger.w(TAG, "TianjiFlowVpnService->processVpnNoNet : isVpnOpened = " + isVpnOpened + " , mCurVpnEventFlag = " + mCurVpnEventFlag);

            mCurVpnEventFlag = tempFlag;
            if (isVpnOpened) {
                setVpnReady(true, mContext);
                // mCurVpnState becomes 1 here, which matches none of the mobile or WiFi codes, so
                // the next mobile or WiFi request is not skipped.
                mCurVpnState = VPN_OPENED_STATE;
                curVpnStateObj = new NoNetVPNState();
            } else {
                setVpnReady(false, mContext);
                mCurVpnState = VPN_UNUSED_STATE;
                curVpnStateObj = new UnUsedVPNState();
            }

            // The remote service learns of the no-network case only when it is bound.
            if (flowVpnService != null) {
                try {
                    flowVpnService.handleNoNet(isVpnOpened);//响应无网络情况
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void processVpnClosed() {
        // Startup sets the flag to VPN_CLOSED, so a closed VPN at creation never sends a stop to
        // the remote service.
        if (mCurVpnEventFlag == VPN_CLOSED) {
            TLogger.w(TAG, "TianjiFlowVpnService->processVpnClosed : vpn has closed");
        } else {
            setVpnReady(false, mContext);
            TLogger.w(TAG, "TianjiFlowVpnService->processVpnClosed : close vpn");

            mCurVpnEventFlag = VPN_CLOSED;
            mCurVpnState = VPN_UNUSED_STATE;
            curVpnStateObj = new UnUsedVPNState();
            stopVpn();
        }
    }

    void processVpnMobileConnected(boolean zip) {
        // Repeats are detected on the fine state. Example: with mCurVpnState at VPN_MOBILE_ZIP
        // (0x10), a second zip request only logs; coming from VPN_WIFI_ENC (0x20), it starts the
        // VPN again.
        int tempState = zip ? VPN_MOBILE_ZIP : VPN_MOBILE_UZIP;
        if (mCurVpnState == tempState) {
            TLogger.w(TAG, "TianjiFlowVpnService->processVpnMobileConnected : mobile has done , isZip = " + zip);
        } else {
            TLogger.w(TAG, "TianjiFlowVpnService->processVpnMobileConnected : doing mobile vpn , isZip = " + zip);
            setVpnReady(true, mContext);
            mCurVpnEventFlag = VPN_MOBILE_STATE;
            // The state is set before startVpnSetting, so if the start fails, the reset to 0 made
            // there wins and a retry can go ahead.
            mCurVpnState = tempState;
            curVpnStateObj = new MobileVPNState();
            startVpnSetting(buildVpnSetting(false));
        }
    }

    public void processVpnWiFiConnected(boolean enc) {
        if (!isBindService.get()) {
            mCurVpnState = VPN_CLOSED;
        } else {
            // Example: moving from an encrypted to a plain WiFi network changes the code from 0x20
            // to 0x21, so the VPN is started again with enc false.
            int tempState = enc ? VPN_WIFI_ENC : VPN_WIFI_UENC;
            if (mCurVpnState == tempState) {
                TLogger.w(TAG, "TianjiFlowVpnService->processVpnWiFiConnected : wifi has done , isEnc = " + enc);
            } else {
                TLogger.w(TAG, "TianjiFlowVpnService->processVpnWiFiConnected : doing wifi vpn , isEnc = " + enc);
                setVpnReady(true, mContext);
                mCurVpnEventFlag = VPN_WIFI_STATE;
                mCurVpnState = tempState;
                curVpnStateObj = new WiFiVPNState();
                startVpnSetting(buildVpnSetting(enc));
            }
        }
    }

    private boolean isVpnOpened() {
        // True only when VpnUtils reports 1.
        return VpnUtils.getCurVPNState(mContext) == 1;
    }

    private String getCurWiFiName() {
        WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String wifiName = "";
        // getSSID returns the name wrapped in double quotes, which stripQuotes removes. Without
        // connection info the name is empty.
        if (wifiInfo != null) {
            wifiName = TrafficUtils.stripQuotes(wifiInfo.getSSID());
        }
        return wifiName;
    }

    private void showVpnErrorDialog() {
        // Started from the service context, which requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(mContext, VpnDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    private VPNSetting buildVpnSetting(boolean enc) {
        // On mobile (type 2) the second and fifth arguments are true; on any other type both are
        // false. The third argument is enc, and the fourth and sixth are always false.
        boolean dns = mCurNetType == MOBILE_NET_TYPE;
        return new VPNSetting(mCurNetType, dns, enc, false, mCurNetType == MOBILE_NET_TYPE, false);
    }

    /**
     * 根据对象的实际内容进行网络的设置
     */
    private void startVpnSetting(VPNSetting vpnSetting) {
        if (flowVpnService != null) {
            try {
                flowVpnService.startVpn(vpnSetting);
            } catch (RemoteException e) {
                // On a remote failure, or when no service is bound, the fine state is reset to 0,
                // so processVpnMobileConnected or processVpnWiFiConnected will not skip the next
                // attempt as a repeat. A follow-up runnable is then posted to the main thread.
                mCurVpnState = VPN_CLOSED;
                if (handler != null) {
                    handler.post(new TianjiUpdateRunnable(this));
                }
            }
        } else {
            mCurVpnState = VPN_CLOSED;
            if (handler != null) {
                handler.post(new TianjiRefreshRunnable(this));
            }
        }
    }

    private void stopVpn() {
        if (flowVpnService != null) {
            try {
                flowVpnService.stopVpn();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a fine mode code into an event and queues it. Example: 0x20 posts EVENT_WIFI_ENC_ON;
     * 0x10, 0x11, 0x21 and 1 post EVENT_SWITCH_ON. Codes outside this list are dropped.
     */
    private void processVpnEvent(int vpnEventFlag) {
        if (vpnEventFlag == VPN_CLOSED) {//关闭省流
            postEvent(VpnEvent.EVENT_SWITCH_OFF);
        } else if (vpnEventFlag == VPN_OPENED) {//开启省流
            postEvent(VpnEvent.EVENT_SWITCH_ON);
        } else if (vpnEventFlag == VPN_MOBILE_ZIP) {//手机流量省流
            postEvent(VpnEvent.EVENT_SWITCH_ON);
        } else if (vpnEventFlag == VPN_MOBILE_UZIP) {//手机流量不省流
            postEvent(VpnEvent.EVENT_SWITCH_ON);
        } else if (vpnEventFlag == VPN_WIFI_ENC) {//wifi加密省流
            postEvent(VpnEvent.EVENT_WIFI_ENC_ON);
        } else if (vpnEventFlag == VPN_WIFI_UENC) {//WiFi不加密省流
            postEvent(VpnEvent.EVENT_SWITCH_ON);
        }
    }

    /**
     * 设置压缩是否启用 true：启用，false：不启用
     */
    public void xEnableZip(boolean enabled) {
        // Like the other forwarders below, this does nothing while no remote service is bound, and
        // a RemoteException is only printed.
        if (flowVpnService != null) {
            try {
                flowVpnService.enableZip(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置wifi加密是否启用 true：启用，false：不启用
     */
    public void xEnableEnc(boolean enabled) {
        // The change is queued on the main-looper handler, so it runs after messages already
        // waiting there; the direct AIDL branch is used only when there is no handler.
        if (handler != null) {
            handler.post(new TianjiEnableEncRunnable(this, enabled));
        }
        // 否则尝试去aidl服务调
        else if (flowVpnService != null) {
            try {
                flowVpnService.enableEnc(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 开启关闭流量统计
     */
    public void xEnableTrafficStatistics(boolean enabled) {
        if (flowVpnService != null) {
            try {
                flowVpnService.enableTrafficStatistics(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 开启关闭广告拦截
     */
    public void xEnableAdBlock(boolean enabled) {
        if (flowVpnService != null) {
            try {
                flowVpnService.enableAdBlock(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置压缩等级
     */
    public void xSetZipLevel(int level) {
        // As with xEnableEnc, the level is applied through a runnable on the main looper, and the
        // direct AIDL call is used only when there is no handler.
        if (handler != null) {
            handler.post(new TianjiZipLevelRunnable(this, level));
        } else if (flowVpnService != null) {
            try {
                flowVpnService.setZipLevel(level);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void openCheckFile() {
        // Opening the stream creates or empties the file. write(int) stores only the low 8 bits of
        // its argument. If opening fails, checkFileOut stays null and onDestroy skips closing it.
        File file = new File(getFilesDir(), CHECK_FILE);
        try {
            checkFileOut = new FileOutputStream(file);
            checkFileOut.write(0x03f2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 禁止pkg在netType上网
     */
    public void xAddAppForbidNet(String pkg, int netType) {
        if (flowVpnService != null) {
            try {
                flowVpnService.addAppForbidNet(pkg, netType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解除禁止联网
     */
    public void xCancleAppForbidNet(String pkg, int netType) {
        if (flowVpnService != null) {
            try {
                flowVpnService.cancleAppForbidNet(pkg, netType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 禁止多个App在netType下联网
     */
    public void xAddAppsForbidNet(List pkgList, int netType) {
        // The batch forwarders return early when CommonUtils reports the list empty, so no remote
        // call is made.
        if (isEmpty(pkgList)) return;
        if (flowVpnService != null) {
            try {
                flowVpnService.addAppsForbidNet(pkgList, netType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消禁止多个App在netType下联网
     */
    public void xCancleAppsForbidNet(List pkgList, int netType) {
        if (isEmpty(pkgList)) return;
        if (flowVpnService != null) {
            try {
                flowVpnService.cancleAppsForbidNet(pkgList, netType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 插入pkg到后台不能联网的黑名单中
     */
    public void xInsertBackFlowBlack(String pkg, int name) {
        if (flowVpnService != null) {
            try {
                flowVpnService.addAppForbidbackNet(pkg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从后台不能连网释放黑名单中移除pkg
     */
    public void xRemoveBackFlowBlack(String pkg) {
        if (flowVpnService != null) {
            try {
                flowVpnService.cancleAppForbidbacknet(pkg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量插入pkg到后台禁止连网黑名单中，只使用grantedResult的key
     */
    public void xBatchInsertBackFlowBlack(Map grantedResult) {
        if (isMapEmpty(grantedResult)) return;
        // The map's keys are copied into a new list only after the remote service is known to be
        // bound.
        if (flowVpnService != null) {
            ArrayList pkgList = new ArrayList();
            pkgList.addAll(grantedResult.keySet());
            try {
                flowVpnService.addAppsForbidbackNet(pkgList);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 从黑名单中移除pkgList
     */
    public void xBatchRemoveBackFlowBlack(List pkgList) {
        if (isEmpty(pkgList)) return;
        if (flowVpnService != null) {
            try {
                flowVpnService.cancleAppsForbidbackNet(pkgList);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加不省流的pkg
     */
    public void xAddNoSaveApp(String pkg) {
        if (flowVpnService != null) {
            try {
                flowVpnService.addNoSaveApp(pkg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消不省流的pkg
     */
    public void xCancleNoSaveApp(String pkg) {
        if (flowVpnService != null) {
            try {
                flowVpnService.cancleNoSaveApp(pkg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量添加不省流的pkg
     */
    public void xAddNoSaveApps(List pkgList) {
        if (isEmpty(pkgList)) return;
        if (flowVpnService != null) {
            try {
                flowVpnService.addNoSaveApps(pkgList);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量取消不省流的pkg
     */
    public void xCancleNoSaveApps(List pkgList) {
        if (isEmpty(pkgList)) return;
        if (flowVpnService != null) {
            try {
                flowVpnService.cancleNoSaveApps(pkgList);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public int getCurVPNState() {
        // Returns the coarse flag, not mCurVpnState.
        return mCurVpnEventFlag;
    }

    public void switchVPNState(int eventFlag, boolean isVpnOpened) {
        // Works only on a change of coarse flag, and stops the old state object before replacing
        // it. Example: from VPN_CLOSED, switchVPNState(VPN_WIFI_STATE, false) stops the
        // UnUsedVPNState and installs a WiFiVPNState. VPN_CLOSED with isVpnOpened true gives
        // NoNetVPNState. Any other flag, VPN_OPENED included, throws IllegalArgumentException
        // after stop() has run and the flag has been written. mCurVpnState is left unchanged.
        if (mCurVpnEventFlag != eventFlag) {
            curVpnStateObj.stop();
            mCurVpnEventFlag = eventFlag;
            if (mCurVpnEventFlag == VPN_CLOSED) {
                curVpnStateObj = new UnUsedVPNState();
                if (isVpnOpened) {
                    curVpnStateObj = new NoNetVPNState();
                }
            } else if (mCurVpnEventFlag == VPN_MOBILE_STATE) {

                curVpnStateObj = new MobileVPNState();
            } else if (mCurVpnEventFlag == VPN_WIFI_STATE) {
                curVpnStateObj = new WiFiVPNState();
            } else {
                throw new IllegalArgumentException("VpnManager->switchVPNState : args is wrong!");
            }
        }
    }

    private void adjustVPNState() {
        // Both fields are reset to closed first, so processCurNetChanged treats the current
        // network as new and the repeat checks in the mobile and WiFi paths don't skip it.
        mCurVpnEventFlag = VPN_CLOSED;
        mCurVpnState = VPN_UNUSED_STATE;
        curVpnStateObj = new UnUsedVPNState();
        processCurNetChanged(isVpnOpened(), mCurNetType);
    }

    private void fireUIVpnStateChanged(int vpnState) {
        if (handler != null) {
            // The state travels in arg1 of MSG_CALL_LISTENER_ONSTATECHANGE and is handled on the
            // main looper.
            Message msg = Message.obtain();
            msg.what = MSG_CALL_LISTENER_ONSTATECHANGE;
            msg.arg1 = vpnState;
            handler.sendMessage(msg);
        }
    }

    private void fireNotificationVpnStateChanged() {
        // The notifier module is looked up on each call and refreshed at once.
        IWifiSaveNotifier saveNotifier = (IWifiSaveNotifier) GlobalConfig.instance().getModule(IWifiSaveNotifier.class);
        saveNotifier.refreshNow(mContext);
    }

    private void fireFloatWindow(int vpnState) {
        //Ignore
    }

    private boolean isVpnError() {
        // True only when both fields hold the error codes; no method in this class writes those
        // values.
        return mCurVpnEventFlag == VPN_ERROR_STATE && mCurVpnState == VPN_CONNECTING_FAILED_STATE;
    }

    private boolean isVpnEncWiFi() {
        // Whether WiFi is encrypted depends on the setting stored for the current SSID.
        return VpnUtils.isStartWiFiEnc(mContext, getCurWiFiName());
    }

    private void bindVpnService() {
        Intent vpnServiceIntent = new Intent(this, FlowVpnService.class);
        vpnServiceIntent.setAction(IFlowVpnService.class.getName());
        // The service is started before it is bound, so it keeps running after an unbind.
        this.startService(vpnServiceIntent);
        try {
            this.bindService(vpnServiceIntent, vpnServiceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            // If binding throws, a failure toast task is posted to the main thread and the service
            // stays unbound.
            handler.post(new VpnStartFailToastTask(TianjiFlowVpnService.this));
        }
    }

    public static boolean isEmpty(Collection c) {
        return CommonUtils.isEmpty(c);
    }

    public static boolean isMapEmpty(Map m) {
        return CommonUtils.isMapEmpty(m);
    }

    public static boolean isVpnReady(Context context) {
        // MODE_MULTI_PROCESS lets processes other than this one read the flag.
        return context.getApplicationContext().getSharedPreferences(FLOW_SERVICE, Context.MODE_MULTI_PROCESS).getBoolean(IS_FLOW_SAVE_READY, false);
    }

    public static void setVpnReady(boolean ready, Context activity) {
        // Writes and broadcasts only on a change. Example: with true already stored,
        // setVpnReady(true, ctx) does nothing. commit() is synchronous, so receivers of the
        // broadcast read the new value. Only receivers holding the named permission get the
        // broadcast.
        if (ready != isVpnReady(activity)) {
            activity.getApplicationContext().getSharedPreferences(FLOW_SERVICE, Context.MODE_MULTI_PROCESS)
                    .edit().putBoolean(IS_FLOW_SAVE_READY, ready).commit();
            Intent intent = new Intent("com.qihoo.nettraffic.vpn_service_status_change");
            intent.putExtra("vpn_service_status", ready);
            activity.sendBroadcast(intent, "com.qihoo360.nettraffic.permission.broadcast");
        }
    }

    // Accessors for the helper classes in package unnamed.

    public static Context getContext(TianjiFlowVpnService s) { return s.mContext; }

    public static Handler getHandler(TianjiFlowVpnService s) { return s.handler; }

    /**
     * While this is null, the x* forwarders do nothing and startVpnSetting resets the fine state.
     */
    public static IFlowVpnService getFlowVpnService(TianjiFlowVpnService s) { return s.flowVpnService; }

    public static void setFlowVpnService(TianjiFlowVpnService s, IFlowVpnService service) { s.flowVpnService = service; }

    public static AtomicBoolean getBindServiceFlag(TianjiFlowVpnService s) { return s.isBindService; }

    public static RemoteCallbackList getStateChangeListeners(TianjiFlowVpnService s) { return s.stateChangeListeners; }

    public static int getCurNetType(TianjiFlowVpnService s) { return s.mCurNetType; }

    /**
     * Read by processVpnSwitchChanged and buildVpnSetting; it does not itself trigger a
     * transition.
     */
    public static void setCurNetType(TianjiFlowVpnService s, int type) { s.mCurNetType = type; }

    public static int getLastState(TianjiFlowVpnService s) { return s.mLastVpnState; }

    public static void setLastState(TianjiFlowVpnService s, int state) { s.mLastVpnState = state; }

    public static void setCurrentState(TianjiFlowVpnService s, int state) { s.mCurVpnState = state; }

    public static void bindFlowService(TianjiFlowVpnService s) { s.bindVpnService(); }

    public static boolean checkVpnOpened(TianjiFlowVpnService s) { return s.isVpnOpened(); }

    /**
     * Takes the same path as a switch change, but with an explicit network type.
     */
    public static void onCurNetChanged(TianjiFlowVpnService s, boolean isVpnOpened, int curNetType) { s.processCurNetChanged(isVpnOpened, curNetType); }

    public static void addListener(TianjiFlowVpnService s, IVpnStateChangeListener listener) { s.addStateChangeListener(listener); }

    public static void removeListener(TianjiFlowVpnService s, IVpnStateChangeListener listener) { s.rmStateChangeListener(listener); }

    /**
     * Runs the mapping of processVpnEvent, so the handler receives the resulting event later, not
     * now.
     */
    public static void dispatchVpnEvent(TianjiFlowVpnService s, int event) { s.processVpnEvent(event); }

    public static void refreshStatus(TianjiFlowVpnService s) { s.fireNotificationVpnStateChanged(); }

    public static void notifyStateChanged(TianjiFlowVpnService s, int state) { s.fireUIVpnStateChanged(state); }

    /**
     * The flow VPN service could not open the tunnel.
     */
    public static void onVpnShutdown(TianjiFlowVpnService s) { s.showVpnErrorDialog(); }
}
