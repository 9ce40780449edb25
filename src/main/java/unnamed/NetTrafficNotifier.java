/*
 * Keeps one persistent traffic notification for the app. Callers feed it network state, traffic
 * totals and short prompts, and it rebuilds a shared NotificationData and posts NotifyRunnable
 * jobs to a main-looper handler. Prompts live in typeStack, and the text in typeTexts for its last
 * entry becomes the next ticker. Type 4 holds quota warnings and type 5 holds adjust prompts,
 * which NotifyHandler clears after two minutes. Most changes go through refreshNotification, which
 * posts only while notifying is true, so showNotification must run before anything appears and
 * clearNotification turns posting off again.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.qihoo.nettraffic.NetTrafficApplication;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.NotificationState;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;
import com.qihoo360.mobilesafe.ui.notification.NotificationEnterActivity;
import com.qihoo360.plugins.main.IAppNotification;
import com.qihoo360.plugins.nettraffic.INetTrafficDbAdapter;
import com.qihoo360.plugins.nettraffic.INetTrafficEnv;
import com.qihoo360.plugins.nettraffic.INetTrafficSettings;
import com.qihoo360.plugins.nettraffic.INetTrafficUtils;

import java.util.Iterator;
import java.util.LinkedList;

public class NetTrafficNotifier implements IAppNotification {
    private static final String tag = NetTrafficNotifier.class.getSimpleName();
    /**
     * Created lazily by getInstance; NotifyHelper and WifiSaveNotifier reach the notifier through
     * it.
     */
    public static IAppNotification instance;
    /**
     * 当前通知类型
     */
    private final LinkedList typeStack = new LinkedList();
    /**
     * 当前应用上下文
     */
    final Context context;
    /**
     * 待发送的通知文本
     */
    private final SparseArray typeTexts = new SparseArray();
    /**
     * 当前通知对象的数据
     */
    private final NotificationData notifyData;
    /**
     * 默认显示文本
     */
    private String defaultText = null;
    /**
     * 当前通知的Handler
     */
    private final Handler handler;
    /**
     * Set by showNotification and cleared by clearNotification. It is volatile because
     * NotifyRunnable reads it on the main thread, which lets an update queued before a clear be
     * dropped.
     */
    volatile boolean notifying = false;
    /**
     * 当前通知构建器
     */
    final NotificationHelper notifyBuilder;

    /**
     * Private, so instances come only from getInstance. The handler uses the main looper, so
     * NotifyRunnable posts and the delayed type-5 clears run on the main thread whichever thread
     * calls in.
     */
    private NetTrafficNotifier() {
        handler = new NotifyHandler(this, Looper.getMainLooper());
        this.context = NetTrafficApplication.getGlobalContext();
        this.notifyData = new NotificationData();
        this.notifyBuilder = new NotificationHelper(context);
        buildIntents();
    }

    /**
     * 构建通知点击PendingIntent
     */
    private void buildIntents() {
        // Title and ticker start as the default text, and refreshNotification falls back to
        // defaultText whenever a later title is empty.
        final String tickerText = context.getString(R.string.nett_notify_default_text);
        this.defaultText = context.getString(R.string.nett_notify_default_text);
        this.notifyData.tickerText = tickerText;
        this.notifyData.setTitle(tickerText);

        Intent intent = new Intent(context, AppEnterActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("itextra_key_from", 2);
        intent.putExtra("stat_code", "13001");
        this.notifyData.contentIntent = PendingIntent.getActivity(context,
                178912, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Opens NotificationEnterActivity with itextra_key_from 5, where the body intent above
        // sends 2.
        intent = new Intent();
        intent.setComponent(new ComponentName(context,
                NotificationEnterActivity.class));
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("itextra_key_from", 5);
        this.notifyData.callIntent = PendingIntent.getActivity(context,
                178913, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The four TianjiFlowVpnService intents below differ only in the notify_event extra, so
        // each has its own request code (178913 to 178916); with a shared code,
        // FLAG_UPDATE_CURRENT would make them one PendingIntent carrying the last event.
        intent = new Intent();
        intent.setComponent(new ComponentName(context,
                TianjiFlowVpnService.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_event", NotificationState.EVENT_SWITCH_ON.value());
        this.notifyData.smsIntent = PendingIntent.getService(context,
                178913, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        intent = new Intent();
        intent.setComponent(new ComponentName(context,
                TianjiFlowVpnService.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_event", NotificationState.SAVE_EFFECT_MID.value());
        this.notifyData.trafficIntent = PendingIntent.getService(context,
                178914, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent = new Intent();
        intent.setComponent(new ComponentName(context,
                TianjiFlowVpnService.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_event", NotificationState.SAVE_EFFECT_HIGH.value());
        this.notifyData.moreIntent = PendingIntent.getService(context,
                178915, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        intent = new Intent();
        intent.setComponent(new ComponentName(context,
                TianjiFlowVpnService.class));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notify_event", NotificationState.SAVE_EFFECT_LOW.value());
        this.notifyData.settingsIntent = PendingIntent.getService(context,
                178916, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    public static IAppNotification getInstance() {
        if (instance == null)
            instance = new NetTrafficNotifier();
        return instance;
    }

    /**
     * 网络状态改变
     *
     * @param isConnected 网络是否已连接
     * @param text        常驻通知文本
     * @param canClick    简略格式时是否可以点击
     * @param altText     简略格式时的文本
     * @param onClick     简略格式点击动作
     */
    @Override
    public void setNetState(boolean isConnected, CharSequence text,
                            boolean canClick, CharSequence altText, PendingIntent onClick) {
        // The title is always replaced. The alternate layout, text and click intent change only on
        // a disconnected report, so a connected call keeps the last ones; WifiSaveNotifier always
        // passes false and so refreshes them on every cycle.
        notifyData.setTitle(text);

        if (!isConnected) {
            notifyData.setAltLayout(canClick);
            notifyData.setAltText(altText);
            notifyData.setClickIntent(onClick);
        }
        refreshNotification();
    }

    /**
     * 流量消息提示
     *
     * @param daytotal      当天已用流量
     * @param monthtotal    月使用流量
     * @param monthQuota    月流量配额
     * @param monthWarning  月流量警戒值
     * @param mobileIsFree  流量是否处于闲时状态
     * @param showWarning   是否显示提示文本
     * @param warningText   提示文本
     * @param netType       网络类型
     * @param notifyWarning 为1时重置提醒状态
     */
    @Override
    public void setNetTraffic(double daytotal, double monthtotal,
                              long monthQuota, int monthWarning, boolean mobileIsFree,
                              boolean showWarning, CharSequence warningText, int netType,
                              int notifyWarning) {
        // Any exception ends the call silently: steps already done stay in place, but no refresh
        // is posted.
        try {
            // A value of 1 re-arms both one-shot flags, so the next warning or over-quota pass
            // pushes its prompt again.
            if (notifyWarning == 1) {
                ChargeUtil.warningNotified = ChargeUtil.overQuotaNotified = false;
            }
            String status = "";
            if (mobileIsFree) {
                status = "(闲时)";
            }
            int currentNetWork = DualMainEntry.getCurrentNetwork(this.context);
            // Totals reported for another network are ignored entirely, with no refresh.
            if (currentNetWork == netType) {
                if (monthQuota != -1) {
                    // The quota is multiplied by 1024 (shift by 10); for example 1024 becomes
                    // 1048576, the value compared with monthtotal below.
                    final double quotaBytes = monthQuota << 10;
                    int alertThresholds = GprsQuotaManager.isMonthWarnSet(
                            currentNetWork) ? GprsQuotaManager.getMonthWarnValue(currentNetWork) : 90;
                    // The remaining amount at which warning starts: quota 1000 with 90 gives 1000
                    // - 900 = 100.
                    double remindThresholds = quotaBytes - alertThresholds * quotaBytes / 100;
                    double remaining = quotaBytes - monthtotal;
                    int percent = (int) (100 * monthtotal / quotaBytes);
                    // Any use above zero shows at least 2 percent: 5 of 1000 gives 0, which is
                    // raised to 2.
                    if (monthtotal > 0) {
                        percent = Math.max(2, percent);
                    } else if (remaining > 0) {
                        percent = Math.min(98, percent);
                    }
                    // With quota 1000 and threshold 100, remaining 300 takes this normal branch,
                    // 50 takes the warning branch, and 0 or less takes the over-quota branch.
                    if (remaining > remindThresholds) {
                        removeNotifyType(4);
                        notifyData.setStyle(0);
                        if (showWarning) {
                            pushNotifyType(5);
                            typeTexts.put(5, warningText);
                            // Message 5 reaches NotifyHandler after 120000 ms (two minutes) and
                            // clears the type-5 prompt.
                            handler.sendEmptyMessageDelayed(5, 120000);
                        }
                        ChargeUtil.warningNotified = false;
                        ChargeUtil.overQuotaNotified = false;
                    } else if (remaining <= remindThresholds && remaining > 0) {
                        // The warning prompt is pushed only on the first pass into this range;
                        // later calls leave the stack alone until a flag is reset.
                        if (ChargeUtil.warningNotified == false) {
                            ChargeUtil.warningNotified = true;
                            removeNotifyType(5);
                            pushNotifyType(4);
                            String show = status + this.context.getString(R.string.nett_province_notify_traffic_more);
                            typeTexts.put(4, show);
                        }
                        ChargeUtil.overQuotaNotified = false;
                        notifyData.setStyle(1);
                    } else {
                        if (ChargeUtil.overQuotaNotified == false) {
                            ChargeUtil.overQuotaNotified = true;
                            removeNotifyType(5);
                            pushNotifyType(4);
                            String show = status + this.context.getString(R.string.nett_province_notify_traffic_over);
                            typeTexts.put(4, show);
                        }
                        ChargeUtil.warningNotified = false;
                        notifyData.setStyle(1);
                    }
                    String summaryStr;
                    // Over quota, the summary shows the excess; otherwise it shows the amount
                    // left. Both are cast to int before formatting.
                    if (monthtotal > quotaBytes) {
                        summaryStr = this.context.getString(R.string.nett_notify_summary_today_used_over,
                                TrafficSettings.formatTrafficInt((int) daytotal),
                                TrafficSettings.formatTrafficInt((int) (monthtotal - quotaBytes)) + status);
                    } else {
                        summaryStr = this.context.getString(R.string.nett_notify_summary_today_used,
                                TrafficSettings.formatTrafficInt((int) daytotal),
                                TrafficSettings.formatTrafficInt((int) (quotaBytes - monthtotal)) + status);
                    }
                    notifyData.setSummary(summaryStr);
                    notifyData.setNetTrafficProgress(percent);
                } else {
                    if (showWarning) {
                        pushNotifyType(5);
                        typeTexts.put(5, warningText);
                        handler.sendEmptyMessageDelayed(5, 120000);
                    }
                    ChargeUtil.warningNotified = false;
                    ChargeUtil.overQuotaNotified = false;
                    removeNotifyType(4);
                    notifyData.setStyle(0);
                    notifyData.setNetTrafficProgress(0);
                    if (daytotal > 0) {
                        notifyData.setSummary(this.context.getString(
                                R.string.nett_notify_summary_today_used_noquota,
                                TrafficSettings.formatTrafficInt((int) daytotal)) + status);
                    } else {
                        notifyData.setSummary(this.context.getString(
                                R.string.nett_notify_summary_today_used_noinfo) + status);
                    }
                }
                refreshNotification();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 清除流量消耗状态
     */
    @Override
    public void disableNetTraffic() {
        // Style 2 is one of the two expanded styles in NotifyRunnable; progress and prompt 4 are
        // cleared along with it.
        notifyData.setStyle(2);
        notifyData.setNetTrafficProgress(0);
        notifyData.setSummary(context.getString(R.string.nett_notify_summary_clear));
        removeNotifyType(4);
        typeTexts.remove(4);
        refreshNotification();
    }

    /**
     * 流量校正通知栏通知
     */
    @Override
    public void setAjustTraffic(CharSequence text, boolean isMobile, int from,
                                int warningType) {
        // For mobile, the text goes through setNetTraffic with showWarning true, which also
        // recomputes quota state; otherwise it is pushed directly as prompt 5.
        if (isMobile) {
            int currentNetWork = DualMainEntry.getCurrentNetwork(this.context);
            INetTrafficDbAdapter netTrafficDbAdapter;
            try {
                // If the database adapter cannot be created, nothing is shown at all.
                netTrafficDbAdapter = new NetTrafficDbAdapterImpl(this.context);
            } catch (Exception e) {
                return;
            }
            final INetTrafficSettings settings = new NetTrafficSettingsImpl();
            final INetTrafficUtils util = new NetTrafficUtilsImpl();
            final int mDev = util.getDev(currentNetWork);
            double daytotal, monthtotal;
            long monthQuota;
            int monthWarning;
            boolean mobileIsFree;
            // When the free-time state equals the discount packet mode and a discount package is
            // in use, totals come from the free device and the free packet size acts as the quota,
            // with the idle marker on.
            if (settings.getFreeTimeState(currentNetWork) == settings.getDiscountFreePacketMode() && settings.isUsingDiscountPackage(this.context, currentNetWork)) {
                daytotal = netTrafficDbAdapter.queryByDay(util.getFreeDev(currentNetWork), util.getBytesTypeAll(), 0);
                monthtotal = netTrafficDbAdapter.queryMonthTraffic(util.getFreeDev(currentNetWork), util.getBytesTypeAll(), settings.getSettlementDay(this.context, currentNetWork));
                monthQuota = settings.getFreePacketSize(currentNetWork);
                monthWarning = settings.getTrafficMonthWarningPercent(currentNetWork);
                mobileIsFree = true;
            } else {
                daytotal = netTrafficDbAdapter.queryByDay(mDev, util.getBytesTypeAll(), 0);
                monthtotal = netTrafficDbAdapter.queryMonthTraffic(mDev, util.getBytesTypeAll(), settings.getSettlementDay(this.context, currentNetWork));
                monthQuota = settings.getTrafficMonthQuota(currentNetWork);
                monthWarning = settings.getTrafficMonthWarningPercent(currentNetWork);
                mobileIsFree = false;
            }
            // warningType is forwarded as notifyWarning, so 1 re-arms the one-shot warnings.
            setNetTraffic(daytotal, monthtotal, monthQuota, monthWarning, mobileIsFree, true, text, currentNetWork, warningType);
            INetTrafficEnv netTrafficEnv = new NetTrafficEnvImpl();
            // The front state is stored before broadcasting. The main UI is told to update only
            // when it is in front, and it receives the caller's card index.
            boolean val = netTrafficEnv.isTrafficMainInFront(this.context);
            netTrafficEnv.setStaticVarIsTrafficMainInFront(val);
            if (val) {
                Intent intentNettraffic = new Intent(netTrafficEnv.getUpdateTrafficMainUiAction());
                intentNettraffic.putExtra("card_index_extra", from);
                IPC.sendLocalBroadcast2PersistAndMainUI(this.context, intentNettraffic);
            }
        } else {
            pushNotifyType(5);
            typeTexts.put(5, text);
            handler.sendEmptyMessageDelayed(5, 120000);
            refreshNotification();
        }
    }

    /**
     * 是否处于流量校正提示
     */
    @Override
    public boolean isShowAjustTraffic() {
        return typeStack.contains(5);
    }

    /**
     * 清除流量校正提示
     */
    @Override
    public void clearAjustTraffic() {
        // Acts only when prompt 5 is present, so the delayed clear from NotifyHandler does nothing
        // after an earlier manual clear.
        if (typeStack.contains(5)) {
            removeNotifyType(5);
            typeTexts.remove(5);
            refreshNotification();
        }
    }

    /**
     * 清除流量使用状态提示
     */
    @Override
    public synchronized void clearNetTrafficPrompt() {
        // Same guard for the type-4 quota prompt, so repeated dismissals post no extra refresh.
        if (typeStack.contains(4)) {
            removeNotifyType(4);
            typeTexts.remove(4);
            refreshNotification();
        }

    }

    /**
     * 准备通知数据
     */
    private void refreshNotification() {
        // The icon is reset on every refresh.
        notifyData.icon = R.drawable.notify_message_warning;
        if (TextUtils.isEmpty(notifyData.getTitle())) {
            notifyData.setTitle(defaultText);
        }
        // The current prompt's text is the ticker of the next post.
        CharSequence prompt = (CharSequence) typeTexts.get(getCurrentNotifyType());
        if (!TextUtils.isEmpty(prompt)) {
            notifyData.tickerText = prompt;
        }

        // Before showNotification the data is only prepared; the next show posts it.
        if (notifying) {
            postNotificationUpdate();
        }
    }

    /**
     * tickerText is cleared right after posting, so a prompt's ticker is offered to one post only;
     * NotifyRunnable stores data.copy() taken before that.
     */
    private void postNotificationUpdate() {
        Runnable notifyRunnable = new NotifyRunnable(this, false, notifyData,
                false, null);
        handler.post(notifyRunnable);
        notifyData.tickerText = null;
    }

    /**
     * 显示通知
     */
    @Override
    public synchronized void showNotification(Service service) {
        if (context == null)
            return;
        if (!notifying) {

        }
        notifying = true;
        // From API 18 the notification is posted through the service as foreground; earlier
        // versions post it as an ordinary notification.
        if (Build.VERSION.SDK_INT >= 18) {
        	postServiceNotification(service);
        } else {
        	postNotificationUpdate();
        }
    }

    private void postServiceNotification(Service service) {
        Runnable notifyRunnable = new NotifyRunnable(this, false, notifyData,
                true, service);
        handler.post(notifyRunnable);
        notifyData.tickerText = null;
	}

	/**
     * 取消通知
     */
    @Override
    public synchronized void clearNotification(Service service) {
        // notifying is cleared before posting, so pending update jobs skip their display; the
        // clearing job stops foreground or cancels.
        notifying = false;
        Runnable notifyRunnable = new NotifyRunnable(this, true, notifyData, true, service);
        handler.post(notifyRunnable);
        notifyData.tickerText = null;
    }

    /**
     * The most recently pushed prompt wins; -1 means there is none.
     */
    @Override
    public synchronized int getCurrentNotifyType() {
        if (!typeStack.isEmpty())
            return (Integer) typeStack.getLast();
        return -1;
    }

    private void pushNotifyType(final int type) {
        // Each type appears at most once: an older entry is removed before the type is re-added at
        // the end, and a type already on top is left alone.
        if (typeStack.isEmpty()) {
            typeStack.add(type);
        } else {
            try {
                if ((Integer) typeStack.getLast() != type) {
                    removeNotifyType(type);
                    typeStack.add(type);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes only the first match; pushNotifyType keeps entries unique, so that is the only one.
     */
    private void removeNotifyType(final int type) {
        final Iterator it = typeStack.iterator();
        while (it.hasNext()) {
            if ((Integer) it.next() == type) {
                it.remove();
                return;
            }
        }
    }

    /**
     * Examples: null gives --null--, an empty string gives --empty--, and abc gives --abc--.
     */
    public static String wrapForLog(final CharSequence msg) {
        if (msg == null)
            return "--null--";
        else if (msg.length() == 0)
            return "--empty--";
        else
            return "--" + msg.toString() + "--";
    }

    @Override
    public void setNotificationSaveMode(int notificationSaveMode) {
        // Posts the current data at once without refreshNotification; NotifyRunnable still shows
        // nothing while notifying is false.
        postNotificationUpdate();
    }

    @Override
    public void startNotificationSaveMode() {
        postNotificationUpdate();
    }

}
