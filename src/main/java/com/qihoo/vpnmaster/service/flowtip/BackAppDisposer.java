/*
 * Watches mobile-network connection changes and, a fixed delay after connecting, scans installed
 * apps for one whose background mobile traffic today has reached a stored threshold. For that app
 * it either posts an auto-close message to a main-thread handler or shows a tip window. Per-app
 * tip counts are stored once per day as "date:count", so an app is tipped again only when its
 * traffic reaches the next multiple of the threshold. The owner's callback supplies screen state,
 * white list, forbid state and traffic, and each use checks it for null. Call destory to stop the
 * timer thread and close the window.
 */
package com.qihoo.vpnmaster.service.flowtip;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.qihoo.vpnmaster.ctl.ServerCtl;
import com.qihoo.vpnmaster.utils.ApplicationUtils;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppBackFlowStore;
import unnamed.BackAppDisposerCallback;
import unnamed.BackAppTimerHandler;
import unnamed.BackAppToastHandler;

public class BackAppDisposer {
    /**
     * One megabyte in bytes, 1024 × 1024 = 1,048,576.
     */
    private final static long MB = 1024l * 1024l;

    /**
     * 5 × 1,048,576 = 5,242,880 bytes, used when no threshold is stored under
     * MOBILE_NET_BACK_FLOW_VALUE.
     */
    private final static long DEFAULT_SETTING_BACK_FLOW = 5 * MB; // 5mb

    /**
     * 3 × 60 × 1000 = 180,000 ms between a connect event and the scan message sent to the timer
     * handler.
     */
    private static final long DELAYMILLIS = 3 * 60 * 1000l; // 3分钟

    /**
     * Separates the date from the count in each stored tip record, for example "<date>:2".
     */
    private static final String APP_BACK_FLOW_DIVISION_SYMBOL = ":";

    private static final String MOBILE_NET_BACK_FLOW_VALUE = "mobile_net_back_flow_value";

    private static final boolean DEBUG = false;

    /**
     * Read only through isSupportFunction. While it is false, onMobileNetChanged and
     * writeAppBackFlowTiipCount return at once.
     */
    private static final boolean ISSUPPORTBACKAPPDISPOSER = false;

    /**
     * Lets the owner answer screen, white-list, forbid and traffic questions for this class.
     * destory sets the reference to null, so every use here checks it first.
     */
    public static interface BackFlowCallback {

        /**
         * 当前是否亮屏状态.
         */
        public boolean isScreenOn();

        /**
         * 销毁缓存白名单
         */
        public void destoryWhiteCache();

        /**
         * 是否为白名单.
         */
        public boolean filterWhiteApp(String packageName);

        /**
         * 该应用是否已禁止联网.
         */
        public boolean isForbidBackMobileNet(String packageName);

        /**
         * 禁止该应用联网.
         */
        public void forbidMobileNet(String packageName);

        /**
         * 禁止该应用联网.
         */
        public void processForbidMobileNet(String packageName);

        /**
         * 该应用今日的后台流量.
         */
        public long getTodayAppBackFlow(String packageName);

        /**
         * 获取当前已安装的应用信息.
         */
        public Map getSysInstallApps();
    }

    private BackFlowCallback callback;

    private final Context context;

    /**
     * The same code is used for the delayed scan on the timer handler and for the auto-close
     * message on the main handler.
     */
    private static final int MSG_AUTO_CLOSE_NET = 1;

    private BackAppDisposerCallback processListenerImpl;

    /**
     * Posts to the main looper. destory sets it to null, so callers must check for null before
     * sending.
     */
    private volatile Handler handler = new BackAppToastHandler(
            this, Looper.getMainLooper());

    /**
     * Replaced only when no window is showing, so at most one tip window is visible at a time.
     */
    public BackAppTipWindow tipWindow;
    /**
     * The last connection state seen, so that repeated reports of the same state are ignored.
     */
    private boolean lastNetConnected = false;
    /**
     * Timer handler on a background thread that is started for each connection. It is null while
     * disconnected and after destory.
     */
    private BackAppTimerHandler asyncHandler = null;
    /**
     * Reloaded from the server-control data on every scan; any package present as a key is
     * skipped.
     */
    private Map noSaveAppMap = new HashMap();

    /**
     * Static accessors let helper classes reach private state.
     */
    public static Context getContext(BackAppDisposer disposer) {
        return disposer.context;
    }

    public static BackFlowCallback getCallback(BackAppDisposer disposer) {
        return disposer.callback;
    }

    public BackAppDisposer(Context ctx, BackFlowCallback callback) {
        this.context = ctx;
        this.callback = callback;
    }

    private boolean isSupportFunction() {
        return ISSUPPORTBACKAPPDISPOSER;
    }

    /**
     * On a real change to connected, this starts a new HandlerThread and schedules
     * MSG_AUTO_CLOSE_NET after DELAYMILLIS. On a change to disconnected, it cancels that handler's
     * pending messages, sends it message 0x10 and clears the callback's white-list cache. For
     * example, true, true, false connects once and disconnects once.
     */
    public void onMobileNetChanged(boolean connected) {
        if (isSupportFunction()) {
            if (lastNetConnected != connected) {
                lastNetConnected = connected;
            } else {
                return;
            }
            if (connected) {
                HandlerThread mHandlerThread = new HandlerThread("backAppDisposer");
                mHandlerThread.start();
                asyncHandler = new BackAppTimerHandler(this,
                        mHandlerThread.getLooper());
                asyncHandler.sendEmptyMessageDelayed(MSG_AUTO_CLOSE_NET, DELAYMILLIS);
            } else {
                // The field is cleared before the old handler is shut down, so any later call sees
                // no handler.
                BackAppTimerHandler tmp = asyncHandler;
                asyncHandler = null;
                if (tmp != null) {
                    tmp.removeCallbacksAndMessages(null);
                    tmp.sendEmptyMessage(0x10);
                }
                if (callback != null) {
                    callback.destoryWhiteCache();
                }
            }
        }
    }

    /**
     * Accepts every app, so in the scan only the white list, the no-save data and the forbid state
     * exclude apps.
     */
    public boolean filterApp(ApplicationInfo app) {
        return true;
    }

    /**
     * With no callback, no app counts as white-listed.
     */
    private boolean filterWhiteApp(String packageName) {
        return callback != null ? callback
                .filterWhiteApp(packageName) : false;
    }

    /**
     * Static entry point that lets other classes run a scan.
     */
    public static void triggerAppBackFlow(BackAppDisposer disposer) {
        disposer.processAppBackFlow();
    }

    /**
     * Returns early when the tip setting is off, the screen is off or a tip is already showing.
     * Without a callback the screen is treated as on. The scan stops at the first app that shows a
     * tip, so each pass shows at most one window.
     */
    private void processAppBackFlow() {
        boolean filterSettings = SharedPreferencesUtil.getBoolean(context,
                "mobile_net_back_flow_tip", true);
        boolean isScreenOn = callback != null ? callback.isScreenOn() : true;
        boolean isTipWindowShow = tipWindow != null ? tipWindow.isShowing()
                : false;
        if (!filterSettings || !isScreenOn || isTipWindowShow) {
            return;
        }
        List apps;
        if (callback != null) {
            // 取回调
            Map map = callback.getSysInstallApps();
            // The map's values are copied into a list so the loop below can index them.
            apps = new ArrayList(map.values());
        } else {
            // 不向上回调，自己获取
            apps = ApplicationUtils.getSysInstallOuterApp(context);
        }
        noSaveAppMap.clear();
        ServerCtl ctrol = ServerCtl.getInstance(context.getApplicationContext());
        noSaveAppMap = ctrol.readNoSaveAppData(); //各种过滤数据
        ApplicationInfo info = null;
        for (int i = 0; i < apps.size(); i++) {
            info = (ApplicationInfo) apps.get(i);
            if (info != null && filterApp(info)
                    && !filterWhiteApp(info.packageName)) {
                boolean isNoSaveApp = noSaveAppMap.containsKey(info.packageName);
                boolean filterForbid = false;
                // The forbid state is queried only for apps that are not in the no-save data; apps
                // that are already forbidden are not processed.
                if(!isNoSaveApp){
                    filterForbid = callback != null ? callback
                            .isForbidBackMobileNet(info.packageName) : false;
                }
                if (!isNoSaveApp && !filterForbid) {
                    boolean result = processAppBackFlow(info.packageName);
                    // Only a shown tip returns true. Posting an auto-close message returns false,
                    // so the scan goes on to later apps.
                    if (result) break;
                }
            }

        }
    }

    /**
     * Compares today's background traffic for one package against the stored threshold and returns
     * true only if it shows a tip. Without a callback the traffic is 0, so the threshold is
     * reached only if it is zero or negative.
     */
    private boolean processAppBackFlow(String packageName) {

        boolean result = false;
        long backFlowValue = SharedPreferencesUtil.getLong(context,
                MOBILE_NET_BACK_FLOW_VALUE, DEFAULT_SETTING_BACK_FLOW);
        long flowValue = 0l;
        if (callback != null) {
            flowValue = callback.getTodayAppBackFlow(packageName);
        }
        int alertCount = getAppBackFlowTipCount(packageName);
        if (flowValue >= backFlowValue) {

            // With auto-disconnect on, the traffic goes in arg1 and the package in obj, and the
            // tip count is left unchanged.
            if (SharedPreferencesUtil.getBoolean(context,
                    "mobile_net_back_flow_disconnect", false)) {

                // auto close
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = MSG_AUTO_CLOSE_NET;
                    msg.arg1 = (int) flowValue;
                    msg.obj = packageName;
                    handler.sendMessage(msg);
                }
            } else {

                // The first tip of the day ignores multiples. For a later one, with a 5 MB
                // threshold, 12 MB of traffic and a count of 1, the check is 5 × 2 = 10 ≤ 12, so a
                // tip is shown and the count becomes 2. The next tip then needs 15 MB.
                if (alertCount == 0) {
                    result = true;
                    writeAppBackFlowTiipCount(packageName, alertCount + 1);
                    showBackFlowTipView(packageName, flowValue, true);
                } else if (backFlowValue * (alertCount + 1) <= flowValue) {
                    result = true;
                    writeAppBackFlowTiipCount(packageName, alertCount + 1);
                    showBackFlowTipView(packageName, flowValue, false);
                }
            }
        }
        return result;
    }

    /**
     * Stops the timer thread with message 0x10, drops the main handler and its queued messages,
     * clears the callback and dismisses any window. After this, scans behave as if no callback
     * were set.
     */
    public void destory() {
        BackAppTimerHandler tmp = asyncHandler;
        asyncHandler = null;
        if (tmp != null) {
            tmp.sendEmptyMessage(0x10);
        }

        Handler handler = this.handler;
        this.handler = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        callback = null;
        if (tipWindow != null) {
            tipWindow.dismiss();
            tipWindow = null;
        }
    }

    /**
     * Does nothing while a window is showing. A single listener, created lazily and bound to this
     * disposer, is shared by every window it creates.
     */
    private void showBackFlowTipView(String packageName,
                                     long flowValue, boolean isFirst) {
        if (tipWindow == null || !tipWindow.isShowing()) {
            if (processListenerImpl == null) {
                processListenerImpl = new BackAppDisposerCallback(this, null);
            }
            tipWindow = new BackAppTipWindow(context, packageName, flowValue, isFirst);
            tipWindow.setCallbackListener(processListenerImpl);
            tipWindow.show();
        }
    }

    /**
     * Parses the stored "date:count" record. It returns 0 when the record is missing or empty,
     * does not have exactly two parts, carries a date other than today's, or has a count that is
     * not a number. So a record from yesterday gives 0 and counts start over each day.
     */
    public int getAppBackFlowTipCount(String packageName) {
        int result = 0;
        String temp_ = AppBackFlowStore.getValue(context, packageName);
        if (temp_ != null && !"".equals(temp_)) {
            String[] valArr = temp_.split(APP_BACK_FLOW_DIVISION_SYMBOL);
            if (valArr == null || valArr.length != 2) {
                return result;
            }
            String curDate = TimeUtils.getCurrentDate();
            String app_date = valArr[0];
            if (curDate.equals(app_date)) {
                try {
                    result = Integer.parseInt(valArr[1]);
                } catch (Exception e) {
                    result = 0;
                }
            } else {
                result = 0;
            }
            return result;
        } else {
            return result;
        }
    }

    /**
     * Overwrites the record with "today:count" rather than adding to it; callers pass the new
     * total.
     */
    public void writeAppBackFlowTiipCount(String packageName, int count) {
        if (!isSupportFunction()) {
            return;
        }
        String curDate = String.format("%s%s%s",
                TimeUtils.getCurrentDate(), APP_BACK_FLOW_DIVISION_SYMBOL,
                String.valueOf(count));
        AppBackFlowStore.putValue(context, packageName, curDate);
    }

    /**
     * Static entry point that lets other classes change the reminder setting.
     */
    public static void applyRemind(BackAppDisposer disposer,
                                   String packageName, boolean isForbidBackFlow) {

        disposer.setRemind(packageName, isForbidBackFlow);

    }

    /**
     * Writes the tip setting only when it differs from the stored one, defaulting to true. Turning
     * tips off also turns auto-disconnect off, so auto-close never stays on without tips; turning
     * tips on leaves auto-disconnect as it was.
     */
    private void setRemind(String packageName,
                           boolean isForbidBackFlow) {
        boolean filterSettings = SharedPreferencesUtil.getBoolean(
                context, "mobile_net_back_flow_tip", true);
        if (isForbidBackFlow != filterSettings) {
            SharedPreferencesUtil.putBoolean(
                    context, "mobile_net_back_flow_tip", isForbidBackFlow);
            if (!isForbidBackFlow) {
                SharedPreferencesUtil.putBoolean(
                        context,
                        "mobile_net_back_flow_disconnect",
                        false);
            }
        }
    }

}
