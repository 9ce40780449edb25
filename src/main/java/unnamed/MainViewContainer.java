/*
 * Drives the main traffic screen. It binds widgets from a supplied root view, colours the header
 * by network state, shows live speed and plan or remaining-traffic figures, and runs a five-step
 * compression slider whose levels 0..4 map to stored modes 17..20 (level = mode - 17 + 1). The
 * constructor wires everything in a fixed order: views, two service bindings, the TrafficMonitor
 * and its listeners, the initial network and screen state, receivers, the Wi‑Fi exam reader and a
 * periodic task. The host must forward onRestart, onResume, onPause, onStop and onDestroy:
 * onResume starts the handler loops, onStop cancels them, and onDestroy releases receivers,
 * services and the monitor. A level change goes through onLevelSelected, which applies the mode at
 * once when the VPN runs, or parks it in pendingMode and asks the callback to start the VPN so
 * that onVpnStateChanged can apply it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.LargeNumberView;
import com.qihoo.nettraffic.ui.NetworkSpeedMeasureActivity;
import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;
import com.qihoo.nettraffic.ui.firewall.FirewallManageActivity;
import com.qihoo.nettraffic.ui.lifecycle.ActivityLifecycle;
import com.qihoo.nettraffic.ui.main.NetState;
import com.qihoo.nettraffic.ui.traffic.order.TrafficOrder;
import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.settings.NetOptHelper;
import com.qihoo.vpnmaster.utils.BroadcastReceiverUtils;
import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.VpnUtils;
import com.qihoo.vpnmaster.views.BaseDialogFactory;
import com.qihoo.vpnmaster.views.MySeekBar;

/**
 * Owns every widget of the main screen and is the single click listener for its buttons. Helper
 * objects receive this instance so they can call back into its package-private methods.
 */
public class MainViewContainer implements View.OnClickListener {
    /**
     * Log tag used by the error logs in processTrafficPlan and handleAppRunaway.
     */
    static final String TAG = MainViewContainer.class.getSimpleName();
    /**
     * Header and status-bar colour for the normal Wi‑Fi and mobile states.
     */
    private static final int colorBlue = Color.parseColor("#ff2c74b6"); // 蓝色
    private static final int colorOrange = Color.parseColor("#ffe48720"); // 橙色
    /**
     * Header colour when there is no network or when updateWifiState decides to hide.
     */
    private static final int colorRed = Color.parseColor("#ffcc5239"); // 红色
    private static final int colorGreen = Color.parseColor("#3db878"); // 绿色
    private static final int colorCyan = Color.parseColor("#0096ff"); // 蓝色
    /**
     * Colour for the four compression-level labels that are not selected.
     */
    private static final int colorGray = Color.parseColor("#ff797f8c"); // 灰色
    /**
     * Colour that setCompressLevel gives to the one selected level label.
     */
    private static final int colorLime = Color.parseColor("#ff6dcf24");

    // 皮肤图片
    private View headerView;
    /**
     * The two accent lines are shown and tinted only on screens with densityDpi of at least 320;
     * on other screens they stay GONE and setAccentColor ignores them.
     */
    private View accentViewA;
    private View accentViewB;
    /**
     * Always painted with the same colour as headerView in every state method.
     */
    private View statusBarView;
    // 右上菜单和tips
    private ImageView modeIcon;
    /**
     * Shown with the card label and a per-card style only when refreshTrafficPlan sees two cards
     * with traffic available.
     */
    private TextView tagText;// Tips
    /**
     * Created lazily on the first showModeMenu call and then reused, so later calls only toggle
     * it.
     */
    private ItemPopupWindow modePopup; // 右上角点击弹出下拉窗口
    // 网络图标和网络名称
    private ImageView stateIcon;
    private TextView stateText;
    // 数字和单位
    private LargeNumberView speedView;
    /**
     * Visible only for the G and T units; for B, K and M the unit is carried by speedIcon instead.
     */
    private TextView speedUnitText;
    // 测试网络和自检开关
    private Button measureButton;
    /**
     * Its Integer tag picks the click action: 1 opens the firewall screen after a traffic check,
     * and 2 opens the confirm dialog. A missing tag is treated as 1.
     */
    private Button actionButton;
    // 网络速度图标
    private ImageView speedIcon;
    // 剩余流量
    private View quotaView;
    private TextView planStatusText; // 套餐状态
    private TextView planTotalText; // 套餐能用的流量值
    private TextView statusText; // 状态字段，当用户选择了无套餐或者尚未设置套餐时显示本字段
    private ProgressBar progressBar;
    /**
     * Filled by showTrafficAmount, so it may hold SIM, dynamic, static or flow-card remaining
     * traffic, depending on which branch of refreshTrafficPlan ran.
     */
    private TextView totalValueText; // 已用流量值
    private TextView totalUnitText; // 已用流量单位
    /**
     * A click here starts a SaveSettingThread off the UI thread.
     */
    private View refreshView;

    // 隐藏流量恶意扫描提醒
    private View firewallView; // 隐藏扫描
    private View orderView; // 订购流量
    /**
     * Written only by showCompressCount.
     */
    private TextView compressCountText; // 已隐藏流量恶意扫描提醒

    // 流量补偿
    private TextView levelTitleText;// 流量补偿标题

    private TextView levelHintText;// 流量补偿副标题
    /**
     * Written only by showRemainTraffic, which clamps negative values to zero.
     */
    private TextView remainValueText;// 流量补偿数值
    private TextView remainUnitText;// 流量补偿单位

    /**
     * The five labels, from levelTextZero to levelTextFour, match levels 0..4; setCompressLevel
     * makes exactly one of them lime.
     */
    private TextView levelTextZero;// 流量补偿档位暂停
    private TextView levelTextOne;// 流量补偿档位节约
    private TextView levelTextTwo;// 流量补偿档位标准
    private TextView levelTextThree;// 流量补偿档位加速
    private TextView levelTextFour;// 流量补偿档位极速
    /**
     * Levels 0..4 are drawn as progress 0, 25, 50, 75 and 100 by updateSeekBarLevel.
     */
    private MySeekBar levelSeekBar;// 拉动条

    /**
     * Built in the constructor and also registered as a TrafficMonitor listener. Its isVpnRunning
     * result decides whether a new level is applied at once or left pending.
     */
    final CompressController modeController;
    /**
     * Cached stored mode, normally 17..20. It is refreshed from preferences by getCompressMode and
     * getCompressLevel and written by saveCompressMode.
     */
    int compressMode;
    /**
     * Mode waiting for the VPN to come up, or -1 when there is none. onLevelSelected sets it and
     * onVpnStateChanged consumes it only when it is greater than 0.
     */
    int pendingMode = -1;
    /**
     * Stays -1 until setCompressLevel first runs. onLevelSelected compares against it to tell a
     * re-selection from a real change.
     */
    int currentLevel = -1;

    final Context context;
    /**
     * True when densityDpi is at least 320; it gates the accent views.
     */
    private final boolean isHighDensity;
    private final View rootView;

    /**
     * Seeded from PowerManager.isScreenOn in the constructor.
     */
    boolean screenOn = true;

    /**
     * Updated by each lifecycle method so other code can see which phase the host is in.
     */
    ActivityLifecycle lifecycleState = ActivityLifecycle.create;
    /**
     * Bound to the main looper, so handled messages run on the UI thread. onDestroy sets it to
     * null, which is why every method that posts to it checks for null first.
     */
    Handler uiHandler = new MainHandler(MainViewContainer.this, Looper.getMainLooper());
    /**
     * Client returned by ServiceBinder.bindVpnService; onDestroy unbinds it and sets it to null.
     */
    NetworkStateClient vpnConnection = null;
    /**
     * Written from lifecycle code and marked volatile so other threads see the change; onDestroy
     * sets it to false.
     */
    volatile boolean active = false;
    NetworkStateListener vpnStateListener;
    /**
     * Both connection objects exist before initServices runs, because field initializers complete
     * before the constructor body.
     */
    ServiceConnection vpnServiceConnection = new VpnServiceConnection(MainViewContainer.this);
    ServiceConnection trafficServiceConnection = new TrafficServiceConnection(MainViewContainer.this);
    /**
     * Client returned by ServiceBinder.bindTrafficService; onDestroy removes receiverListener only
     * while it is connected, then unbinds it.
     */
    TrafficServiceClient receiverHandle;
    ILeakingAppChangeListener receiverListener;

    /**
     * Released and set to null in onDestroy. Any later call into setCompressLevel,
     * refreshTrafficPlan or onResume would dereference null.
     */
    TrafficMonitor trafficMonitor;
    private final AdapterView.OnItemClickListener popupItemListener = new MenuItemClickListener(MainViewContainer.this);
    private final BroadcastReceiver netChangeReceiver = new NetworkChangeReceiver(MainViewContainer.this);
    private final BroadcastReceiver vpnSaveReceiver = new VpnSaveChangeReceiver(MainViewContainer.this);
    /**
     * Holds a NetState ordinal. None and Wifi are compared directly, and any ordinal greater than
     * Wifi's is treated as mobile.
     */
    int currentNetState;

    /**
     * Started and refreshed in the constructor, refreshed again on each onResume, and stopped in
     * onDestroy.
     */
    final WiFiExamResultReader wifiExamReader;
    /**
     * Rebuilt on each showCompressDialog, and destroyed when the VPN stops or the screen is
     * destroyed.
     */
    BaseDialogFactory compressDialog;
    /**
     * Kept so updateSeekBarLevel can put it back after moving the bar in code.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener;
    BaseDialogFactory confirmDialog;
    /**
     * Registered once in the constructor and unregistered in onDestroy.
     */
    private SmsContentObserver runawayMonitor;
    /**
     * May be null; every use below checks it first.
     */
    final MainCallback callback;

    /**
     * Construction order matters. Views must be bound before the density check touches the accent
     * views. currentNetState must be set before updateNetState, because updateMobileState reads
     * it. trafficMonitor and modeController must exist before initCompressState, because
     * setCompressLevel reads both.
     */
    public MainViewContainer(Context context, View rootView, MainCallback callback) {
        this.context = context;
        this.rootView = rootView;
        this.callback = callback;
        lifecycleState = ActivityLifecycle.create;
        bindViews();
        // The 320 dpi threshold decides isHighDensity once; it is not re-evaluated on
        // configuration changes here.
        if (this.context.getResources().getDisplayMetrics().densityDpi >= 320) {
            isHighDensity = true;
        } else {
            isHighDensity = false;
        }
        if (!isHighDensity) {
            accentViewA.setVisibility(View.GONE);
            accentViewB.setVisibility(View.GONE);
        } else {
            accentViewA.setVisibility(View.VISIBLE);
            accentViewB.setVisibility(View.VISIBLE);
        }
        // The services are bound before the monitor is created, so the connection callbacks may
        // arrive at any later point.
        initServices();
        // Uses the application context, so the monitor does not hold the screen's context.
        trafficMonitor = new TrafficMonitor(this.context.getApplicationContext());
        // The controller is added to the monitor first, ahead of the plan and stats listeners, so
        // all three receive updates from the same monitor.
        modeController = new MainCompressController(MainViewContainer.this);
        trafficMonitor.addListener(modeController);
        trafficMonitor.addListener(new PlanChangeListener(MainViewContainer.this));
        trafficMonitor.addListener(new StatsChangeListener(MainViewContainer.this));
        // The raw network type is both turned into a NetState and cached as currentNetState, which
        // is later compared with NetState ordinals.
        int netType = TrafficUtils.getNetworkType(this.context);
        NetState state = NetState.instance(netType);
        currentNetState = netType;
        // Captures whether the screen is on right now.
        screenOn = ((PowerManager) this.context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        // Paints the header, state text and action tag for the starting network.
        updateNetState(state);
        // Chooses the initial slider level from the VPN state and the stored mode.
        initCompressState();
        // Listeners are attached only after the initial paint, so the clicks and seek-bar events
        // handled here always find bound views.
        bindClickListeners();
        registerLocalReceiver();
        registerNetReceiver();
        // start is followed by an immediate refresh, so a result is requested without waiting for
        // the first onResume.
        wifiExamReader = new WifiExamReader(MainViewContainer.this, this.context);
        wifiExamReader.start();
        wifiExamReader.refresh();
        // Always null at this point during construction, so the periodic task is always created
        // and registered here.
        if (runawayMonitor == null) {
            runawayMonitor = new PeriodicRefreshTask(MainViewContainer.this, this.context.getApplicationContext());
            runawayMonitor.register();
        }
    }

    /**
     * Returns 3 by default, 1 when the VPN service reports ready and VpnService.prepare returns
     * null (user consent already granted), and 0 when prepare throws. If the service is ready but
     * prepare returns an Intent, the result stays 3.
     */
    public int getVpnState() {
        int serviceState = 3;

        if (TianjiFlowVpnService.isVpnReady(context)) {
            try {
                // VpnService.prepare returns null only when this app is already the prepared VPN.
                if (VpnService.prepare(context) == null) {
                    serviceState = 1;
                }
            } catch (Exception e) {
                // Any exception from prepare is reported as state 0 instead of being propagated.
                serviceState = 0;
            }
        }

        return serviceState;
    }

    /**
     * Listens for connectivity changes and screen on and off; this registration must be matched by
     * unregisterNetReceiver in onDestroy.
     */
    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Registered on the context that was passed in, so it has to be unregistered before that
        // context is gone.
        context.registerReceiver(netChangeReceiver, filter);
    }

    /**
     * Swallows any exception, such as unregistering a receiver that was never registered, so
     * onDestroy can continue with the rest of its cleanup.
     */
    private void unregisterNetReceiver() {
        try {
            context.unregisterReceiver(netChangeReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * These two actions go through LocalBroadcastManager and therefore reach only this process;
     * both go to vpnSaveReceiver.
     */
    private void registerLocalReceiver() {
        // The application context is used, so the same manager instance is found again in
        // unregisterLocalReceiver.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qihoo.vpnmaster.ACTION_TO_UI_VPN_SAVE_CHANGED");
        filter.addAction("com.qihoo.nettraffic.packageusage.changed");
        localBroadcastManager.registerReceiver(vpnSaveReceiver, filter);
    }

    /**
     * Exceptions are ignored, for the same reason as in unregisterNetReceiver.
     */
    private void unregisterLocalReceiver() {
        try {
            LocalBroadcastManager.getInstance(context.getApplicationContext()).unregisterReceiver(vpnSaveReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Binds both services and creates the listeners that onDestroy later removes. The listeners
     * are created here, but this method does not attach them.
     */
    private void initServices() {
        vpnConnection = ServiceBinder.bindVpnService(vpnServiceConnection);
        vpnStateListener = new SpeedListener(MainViewContainer.this);

        receiverHandle = ServiceBinder.bindTrafficService(trafficServiceConnection);
        receiverListener = new CellStatsListener(MainViewContainer.this);
    }

    /**
     * Every id must exist in the root layout; a missing one leaves its field null, and the first
     * use then throws.
     */
    private void bindViews() {
        accentViewA = rootView.findViewById(R.id.view_statusbar_line);
        accentViewB = rootView.findViewById(R.id.view_screentop_line);
        headerView = rootView.findViewById(R.id.layout_screentop);
        modeIcon = (ImageView) rootView.findViewById(R.id.btn_menu);
        statusBarView = rootView.findViewById(R.id.view_statustop);
        speedUnitText = (TextView) rootView.findViewById(R.id.tv_speed_dw);
        speedIcon = (ImageView) rootView.findViewById(R.id.iv_speed_dw);
        stateIcon = (ImageView) rootView.findViewById(R.id.iv_net_cur);
        stateText = (TextView) rootView.findViewById(R.id.tv_net_cur);
        speedView = (LargeNumberView) rootView.findViewById(R.id.tv_speed_value);
        measureButton = (Button) rootView.findViewById(R.id.btn_test);
        actionButton = (Button) rootView.findViewById(R.id.btn_disable);
        quotaView = rootView.findViewById(R.id.btn_quota);
        planStatusText = (TextView) rootView.findViewById(R.id.tv_quota_plan);
        tagText = (TextView) rootView.findViewById(R.id.iv_tag_state);
        totalValueText = (TextView) rootView.findViewById(R.id.tv_remaind_total);
        totalUnitText = (TextView) rootView.findViewById(R.id.tv_remaind_total_unit);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_total);
        planTotalText = (TextView) rootView.findViewById(R.id.tv_free_total);
        statusText = (TextView) rootView.findViewById(R.id.tv_status_remaind);
        refreshView = rootView.findViewById(R.id.tv_refresh);
        levelTitleText = (TextView) rootView.findViewById(R.id.tv_level);
        levelHintText = (TextView) rootView.findViewById(R.id.tv_statushint);
        remainValueText = (TextView) rootView.findViewById(R.id.tv_freecount);
        remainUnitText = (TextView) rootView.findViewById(R.id.tv_freecount_unit);
        levelTextZero = (TextView) rootView.findViewById(R.id.tv_text_none);
        levelTextOne = (TextView) rootView.findViewById(R.id.tv_text_one);
        levelTextTwo = (TextView) rootView.findViewById(R.id.tv_text_two);
        levelTextThree = (TextView) rootView.findViewById(R.id.tv_text_three);
        levelTextFour = (TextView) rootView.findViewById(R.id.tv_text_four);
        levelSeekBar = (MySeekBar) rootView.findViewById(R.id.sb_level);

        // These three views belong to the firewall and order actions and are used by onClick and
        // showCompressCount.
        firewallView = rootView.findViewById(R.id.btn_hide);
        orderView = rootView.findViewById(R.id.btn_order);
        compressCountText = (TextView) rootView.findViewById(R.id.iv_hidingcount);
    }

    /**
     * No network paints red, sets tag 1 and clears the count. Wi‑Fi only clears the count and
     * leaves the colours and text to updateWifiState. A mobile network sets tag 1, asks
     * LeakingUidProvider for leaking uids and passes the name of the last one, plus the count, to
     * updateMobileState.
     */
    void updateNetState(NetState state) {
        // Stays 0 on the no-network and Wi‑Fi paths, so the count view shows its empty text there.
        int cardCount = 0;
        // The state is compared by ordinal, matching how currentNetState is stored.
        if (NetState.None.ordinal() == state.ordinal()) {
            actionButton.setTag(Integer.valueOf(1));
            actionButton.setText(R.string.main_disablescan);
            stateIcon.setImageResource(R.drawable.main_state_none);
            stateText.setText(R.string.main_nonetwork);
            statusBarView.setBackgroundColor(colorRed);
            headerView.setBackgroundColor(colorRed);
            setAccentColor(colorRed);
            showCompressCount(cardCount);
        } else if (NetState.Wifi.ordinal() == state.ordinal()) {
            // wifi
            showCompressCount(cardCount);
        } else {
            // mobile net
            actionButton.setTag(Integer.valueOf(1));
            if (NetState.G2.ordinal() == state.ordinal() || NetState.G3.ordinal() == state.ordinal()
                    || NetState.G4.ordinal() != state.ordinal()) {

            }
            // Becomes true only when the provider reports at least one leaking uid.
            boolean mobileReady = false;

            // cardCount stays 0 unless a leaking uid is reported, which makes
            // showCompressCount show its empty text.
            LeakingUidSource leakingUids = new LeakingUidProvider(MainViewContainer.this);
            // When this is false, cardReady stays false and updateMobileState draws the normal
            // blue mobile state.
            if (leakingUids.hasLeakingUids()) {
                mobileReady = true;
            }

            boolean cardReady = false;
            String appName = "";
            if (mobileReady) {
                cardReady = true;
                // Only the most recently reported uid is named, even when several apps are
                // counted.
                appName = AppInfoManager.getInstance(context).getAppName(leakingUids.getLastLeakingUid());
                // The total number of leaking uids picks the singular or plural string later.
                cardCount = leakingUids.getLeakingUidCount();
            }

            // updateMobileState re-checks currentNetState, so this call has no effect if the
            // cached state is None or Wifi.
            updateMobileState(cardReady, appName, cardCount);
        }
    }

    /**
     * needHide is cancelled when VpnUtils reports VPN state 1 and Wi‑Fi encryption is on. A hidden
     * network is drawn red with tag 2 and reports an event; otherwise it is drawn blue with tag 1.
     */
    public void updateWifiState(String ssid, boolean needHide) {
        if (needHide) {
            // Both conditions must hold; with the VPN in any other state, the caller's needHide is
            // kept.
            if ((1 == VpnUtils.getCurVPNState(context)) && VpnUtils.isStartWiFiEnc(context)) {
                needHide = false;
            }
        }

        // Uses the value after the override above, not the caller's original flag.
        if (needHide) {
            headerView.setBackgroundColor(colorRed);
            statusBarView.setBackgroundColor(colorRed);
            setAccentColor(colorRed);
            // The SSID is wrapped in double quotes before being put into the format string.
            String netName = context.getString(R.string.main_hidewifi, "\"" + ssid + "\"");
            stateIcon.setImageResource(R.drawable.main_state_none);
            stateText.setText(netName);
            actionButton.setText(R.string.main_showcompress);
            // Tag 2 makes the next click on actionButton open showConfirmDialog instead of the
            // firewall screen.
            actionButton.setTag(Integer.valueOf(2));
            // Reported only for the hidden case; the blue branch reports nothing.
            reportEvent("12003");
        } else {
            // Normal Wi‑Fi state: blue colours and tag 1, so a click goes to the firewall screen
            // after the traffic check.
            headerView.setBackgroundColor(colorBlue);
            statusBarView.setBackgroundColor(colorBlue);
            setAccentColor(colorBlue);
            stateIcon.setImageResource(R.drawable.main_state);
            stateText.setText(context.getString(R.string.main_awonnetwork, "\"" + ssid + "\""));
            actionButton.setText(R.string.main_disablescan);
            actionButton.setTag(Integer.valueOf(1));
        }
    }

    /**
     * Paints only when currentNetState is a mobile type. cardReady false draws blue with the
     * generation label. cardReady true draws orange and names the app, using the singular string
     * for a count of 1 and the plural one for more.
     */
    void updateMobileState(boolean cardReady, String appName, int cardCount) {
        // Also guards calls from outside updateNetState, whose caller may have an older view of
        // the network state.
        if (currentNetState == NetState.None.ordinal() || currentNetState == NetState.Wifi.ordinal()) {
            return;
        }

        // The plain mobile state: no leaking app was reported.
        if (!cardReady) {
            headerView.setBackgroundColor(colorBlue);
            statusBarView.setBackgroundColor(colorBlue);
            setAccentColor(colorBlue);
            stateIcon.setImageResource(R.drawable.main_state);
            // Any mobile ordinal other than G2, G3 or G4 keeps the default label "3G".
            String mobileType = "3G";
            if (currentNetState == NetState.G2.ordinal()) {
                mobileType = "2G";
            } else if (currentNetState == NetState.G3.ordinal()) {
                mobileType = "3G";
            } else if (currentNetState == NetState.G4.ordinal()) {
                mobileType = "4G";
            }
            stateText.setText(context.getString(R.string.main_awonnetwork, mobileType));
            actionButton.setText(R.string.main_disablescan);
            // Forced to 0 so showCompressCount shows its empty text whatever the caller passed.
            cardCount = 0;
        } else {
            // The orange branch marks the state in which at least one leaking uid was reported.
            headerView.setBackgroundColor(colorOrange);
            statusBarView.setBackgroundColor(colorOrange);
            setAccentColor(colorOrange);
            String resultString = "";
            String cardString = "\"" + appName + "\"";
            // A count of exactly 1 uses main_hidemobile, a count above 1 uses main_hidesmobile,
            // and any other value leaves the text unfilled.
            if (cardCount == 1) {
                resultString = context.getString(R.string.main_hidemobile, cardString);
            } else if (cardCount > 1) {
                resultString = context.getString(R.string.main_hidesmobile, cardString);
            }

            stateText.setText(resultString);
            stateIcon.setImageResource(R.drawable.main_state_none);
            actionButton.setText(R.string.main_awdisablescan);
        }

        // Runs for both branches, so the count view always matches the state just drawn.
        showCompressCount(cardCount);
    }

    /**
     * A positive count is drawn as HTML, with the number and a counter suffix in orange followed
     * by the unit string in grey. For example, 3 shows "3" plus the suffix, then the unit. Zero or
     * a negative count shows compress_count_null.
     */
    private void showCompressCount(int cardCount) {
        String unit = context.getString(R.string.main_simunit);
        // Negative counts fall through to the empty text, the same as zero.
        if (cardCount > 0) {
            String tempString = String.valueOf(cardCount) + "个";
            // Html.fromHtml turns the two font tags into coloured spans.
            String formatUnit = "<font color=#e48720>" + tempString + "</font><font color=#a1a9ae>" + unit + "</font>";
            compressCountText.setText(Html.fromHtml(formatUnit));
        } else {
            // The same empty text is used by every caller that passes 0.
            compressCountText.setText(R.string.compress_count_null);
        }
    }

    /**
     * The speed is floored to a whole number and split by TrafficUtils into a number and a unit
     * letter. For B, K and M the unit text is hidden and the matching speed icon is used. For G
     * and T the unit text is shown and the icon is made invisible. An unknown unit letter leaves
     * visibilities as they were and writes "B/s".
     */
    void updateSpeed(float speed) {
        // Math.floor drops the fraction before the cast, so 12.9 becomes 12.
        long speedKb = (long) Math.floor(speed);

        String[] speedParts = new String[2];
        // The helper fills the array as {number, unit letter}; both elements are read below.
        TrafficUtils.splitSizeForDisplay(speedKb, speedParts);
        speedView.setNumberString(speedParts[0]);

        String unit = "B/s";
        // The comparisons are exact string matches on the unit letter.
        if (speedParts[1].equals("B")) {
            unit = "B/s";
            speedUnitText.setVisibility(View.GONE);
            speedIcon.setBackgroundResource(R.drawable.main_speed_down);
        } else if (speedParts[1].equals("K")) {
            unit = "K/s";
            speedIcon.setBackgroundResource(R.drawable.main_speed_down_k);
            speedUnitText.setVisibility(View.GONE);
        } else if (speedParts[1].equals("M")) {
            unit = "M/s";
            speedUnitText.setVisibility(View.GONE);
            speedIcon.setBackgroundResource(R.drawable.main_speed_down_m);
        } else if (speedParts[1].equals("G")) {
            unit = "G/s";
            speedUnitText.setVisibility(View.VISIBLE);
            speedIcon.setVisibility(View.INVISIBLE);
        } else if (speedParts[1].equals("T")) {
            unit = "T/s";
            speedUnitText.setVisibility(View.VISIBLE);
            speedIcon.setVisibility(View.INVISIBLE);
        }
        // Written even when the text is hidden, so it is correct if a later update shows it.
        speedUnitText.setText(unit);
    }

    /**
     * First the card tag is updated from the card count. Then one of four plan paths is chosen
     * from hasPlan and isSynced, and the sync state refines the choice inside them. Every path
     * ends by filling planStatusText and the value/unit pair, except the cases noted below that
     * leave them as they were.
     */
    final void refreshTrafficPlan() {
        TrafficPlan trafficPlan = trafficMonitor.getTrafficPlan();
        TrafficStats trafficStats = trafficMonitor.getTrafficStats();

        // Only counts of 1 and 2 are handled; any other count leaves the tag untouched.
        int planCount = trafficPlan.getCardCount();
        // With one card and no traffic available, the tag keeps its previous visibility.
        if (planCount == 1) {
            if (trafficPlan.getAvailableCount() > 0) {
                tagText.setVisibility(View.GONE);
            }
        } else if (planCount == 2) {
            if (trafficPlan.getAvailableCount() > 0) {
                tagText.setVisibility(View.VISIBLE);
                String cardNumber = trafficPlan.getCardLabel();
                int cardType = trafficPlan.getCardIndex();
                tagText.setText(cardNumber);
                if (cardType == 0) {
                    tagText.setBackgroundResource(R.drawable.text_tag);
                    tagText.setTextColor(colorGreen);
                } else if (cardType == 1) {
                    tagText.setBackgroundResource(R.drawable.text_tag_2);
                    tagText.setTextColor(colorCyan);
                }

            } else {
                tagText.setVisibility(View.GONE);
            }
        }

        // These four reads are taken once, so every branch below sees a consistent snapshot.
        boolean hasPlan = trafficPlan.hasPlan();
        boolean syncSuccess = trafficPlan.isSynced();
        long totalTrafficValue = trafficPlan.getTotalTraffic();
        // The progress ratio and the no-plan fallback both use the SIM traffic figure here.
        long totalLeftValue = trafficStats.getSimTraffic();

        // hasPlan with isSynced leads to either the sync-state-1 summary or the full progress
        // view. hasPlan without sync handles states 0, -1 and 1. No plan shows a status text, with
        // or without plan processing.
        if (hasPlan) {
            if (syncSuccess) {
                // 显示流量
                if (trafficPlan.getSyncState() == 1) {
                    // calMode true makes updateTrafficStatus choose among dynamic, static and
                    // flow-card figures instead of the SIM figure.
                    updateTrafficStatus(trafficPlan, trafficStats, true);
                } else {
                    // This is the only path that makes the progress bar visible.
                    progressBar.setVisibility(View.VISIBLE);
                    // The percentage is computed only when the value does not exceed the total; a
                    // larger value shows a full bar.
                    if (totalLeftValue <= totalTrafficValue) {
                        // Integer arithmetic on longs: a value of 995 with a total of 1000 gives
                        // 99500 / 1000 = 99. A zero total gives 0, which avoids a division by
                        // zero.
                        int finalValue = totalTrafficValue > 0 ? (int) (100 * totalLeftValue / totalTrafficValue) : 0;
                        // A small positive value is raised to at least 2 so it stays visible. For
                        // example, 10 of 1000 computes 1 and shows 2.
                        if(totalLeftValue > 0){
                            finalValue = Math.max(2, finalValue);
                        }else if(totalLeftValue < totalTrafficValue){
                            finalValue = Math.min(98, finalValue);
                        }
                        progressBar.setProgress(finalValue);
                    } else {
                        // A value above the total, such as 1200 of 1000, shows 100.
                        progressBar.setProgress(100);
                    }

                    // The drawable is chosen per plan type and replaced on every refresh.
                    if (trafficPlan.isNaturalMonth()) {// 自然月
                        // update view
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.progressbar);
                        // Bounds are set to the drawable's intrinsic size before it is handed to
                        // the progress bar.
                        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                        progressBar.setProgressDrawable(mDrawable);
                    } else {
                        // update view
                        Drawable mDrawable = context.getResources().getDrawable(R.drawable.progressbar_normal);
                        mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
                        progressBar.setProgressDrawable(mDrawable);
                    }

                    // The status line is hidden here because the bar and the plan total carry the
                    // information.
                    statusText.setVisibility(View.GONE);
                    planTotalText.setVisibility(View.VISIBLE);

                    // The total and value are passed on so the plan text and the remaining figure
                    // are drawn from the same snapshot.
                    processTrafficPlan(trafficPlan, trafficStats, planCount, totalTrafficValue, totalLeftValue);
                }
            } else {// 用户有套餐类别 套餐同步没成功
                // 显示流量
                int syncFlowState = trafficPlan.getSyncState();
                // -1 and 0 are handled the same way.
                if (syncFlowState == 0 || syncFlowState == -1) {
                    progressBar.setVisibility(View.GONE);
                    planTotalText.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.quota_sync_failed);
                    planStatusText.setText(R.string.quota_left_sim);
                    showTrafficAmount(trafficStats.getSimTraffic());
                } else if (syncFlowState == 1) {
                    // 显示剩余流量
                    updateTrafficStatus(trafficPlan, trafficStats, false);
                }
            }
        } else {// 用户无套餐
            // Without a plan, both branches show quota_sync_failed_1; only the synced case goes on
            // to the plan and remaining figures.
            if (syncSuccess) {
                // 显示剩余流量
                progressBar.setVisibility(View.GONE);
                planTotalText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.quota_sync_failed_1);
                // The progress bar stays hidden here even though the plan text is filled.
                processTrafficPlan(trafficPlan, trafficStats, planCount, totalTrafficValue, totalLeftValue);
            } else {

                // The unsynced no-plan case falls back to SIM traffic, the same as the failed-sync
                // path above.
                progressBar.setVisibility(View.GONE);
                planTotalText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(R.string.quota_sync_failed_1);
                planStatusText.setText(R.string.quota_left_sim);
                showTrafficAmount(trafficStats.getSimTraffic());
            }
        }
    }

    /**
     * Writes the plan total into planTotalText, then picks the remaining figure. For flow-card
     * users with dynamic priority, a non-negative dynamic value wins; otherwise the static or
     * flow-card value is used, depending on isFlowCardMode. Flow-card users without dynamic
     * priority go straight to that static-or-flow-card choice. A negative value leaves the label
     * and amount as they were. Users who are not flow-card users get the quota_left_1 variants of
     * the labels.
     */
    private void processTrafficPlan(TrafficPlan trafficPlan, TrafficStats trafficStats, int cardCount,
            long totalTrafficValue, long totalLeftValue) {
        // A zero total is only logged; the method still formats and shows it.
        if (totalTrafficValue == 0) {
            Log.e(TAG, "MainViewContainer->processTrafficPlan : totaltrafficvalue is not valid , and totatrafficvalue must be more than 0!");
        }

        String[] totalText = new String[2];
        // splitSizeRaw fills {number, unit}; unlike updateSpeed, no "/s" suffix is added.
        TrafficUtils.splitSizeRaw(totalTrafficValue, totalText);

        // The number and unit are joined with no separator before being placed in the format
        // string.
        String mPlan = totalText[0] + totalText[1];
        String mPlanStatus = context.getString(R.string.quota_left_people, mPlan);

        // planTotalText is set even when the remaining figure below is skipped.
        planTotalText.setText(mPlanStatus);

        // 是否是充流量郎用户

        if (trafficPlan.isFlowCardUser()) {
            // Dynamic priority only applies to flow-card users.
            if (trafficPlan.isDynamicFirst()) {
                // 优先使用动态剩余
                long dynamicFlowValue = trafficStats.getDynamicRemain();
                // A negative dynamic value means it is not used, so the static or flow-card value
                // is tried next.
                if (dynamicFlowValue >= 0) {
                    planStatusText.setText(R.string.quota_left_dynamic);
                    showTrafficAmount(dynamicFlowValue);
                } else if (!trafficStats.isFlowCardMode()) {
                    // Reached when the dynamic value is negative and the stats are not in
                    // flow-card mode.
                    long staticFlowValue = trafficStats.getStaticRemain();
                    if (staticFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_package);
                        showTrafficAmount(staticFlowValue);
                    }
                } else {
                    // Reached when the dynamic value is negative and the stats are in flow-card
                    // mode.
                    long cardFlowValue = trafficStats.getFlowCardRemain();
                    if (cardFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_flowcard);
                        showTrafficAmount(cardFlowValue);
                    }
                }
            } else {
                // 优先使用静态剩余
                if (!trafficStats.isFlowCardMode()) {
                    // The static remaining value is used when flow-card mode is off; a negative
                    // value shows nothing new.
                    long staticFlowValue = trafficStats.getStaticRemain();
                    if (staticFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_package);
                        showTrafficAmount(staticFlowValue);
                    }
                } else {
                    long cardFlowValue = trafficStats.getFlowCardRemain();
                    if (cardFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_flowcard);
                        showTrafficAmount(cardFlowValue);
                    }
                }
            }
        } else {
            // 优先使用静态剩余
            if (!trafficStats.isFlowCardMode()) {
                // Users who are not flow-card users get quota_left_1_package for the static value.
                long staticFlowValue = trafficStats.getStaticRemain();
                if (staticFlowValue >= 0) {
                    // When the condition above fails, the label from the previous refresh remains.
                    planStatusText.setText(R.string.quota_left_1_package);
                    showTrafficAmount(staticFlowValue);
                }
            } else {
                long cardFlowValue = trafficStats.getFlowCardRemain();
                if (cardFlowValue >= 0) {
                    planStatusText.setText(R.string.quota_left_1_flowcard);
                    showTrafficAmount(cardFlowValue);
                }
            }
        }
    }

    /**
     * Splits the amount into number and unit and writes both views. No clamping is done here,
     * unlike showRemainTraffic.
     */
    private void showTrafficAmount(long remaingVlue) {
        String[] remainText = new String[2];
        // Same split helper as in processTrafficPlan, so units stay consistent between the plan
        // total and the remaining value.
        TrafficUtils.splitSizeRaw(remaingVlue, remainText);
        totalValueText.setText(remainText[0]);
        totalUnitText.setText(remainText[1]);
    }

    /**
     * Always hides the bar and the plan total and shows quota_left_sim_zero. With calMode it
     * repeats the dynamic, static and flow-card choice of processTrafficPlan, but the flow-card
     * fallbacks use the quota_left_1_flowcard label. Without calMode it shows the SIM figure.
     */
    private void updateTrafficStatus(TrafficPlan trafficPlan, TrafficStats trafficStats, boolean calMode) {
        progressBar.setVisibility(View.GONE);
        planTotalText.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        // This status text is shown for both calMode values.
        statusText.setText(R.string.quota_left_sim_zero);

        // calMode is true only when refreshTrafficPlan saw a synced plan with sync state 1.
        if (calMode) {
            // Flow-card users take the same priority order as in processTrafficPlan.
            if (trafficPlan.isFlowCardUser()) {
                if (trafficPlan.isDynamicFirst()) {
                    // 优先使用动态剩余
                    long dynamicFlowValue = trafficStats.getDynamicRemain();
                    if (dynamicFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_dynamic);
                        showTrafficAmount(dynamicFlowValue);
                    } else if (!trafficStats.isFlowCardMode()) {
                        long staticFlowValue = trafficStats.getStaticRemain();
                        if (staticFlowValue >= 0) {
                            planStatusText.setText(R.string.quota_left_package);
                            showTrafficAmount(staticFlowValue);
                        }
                    } else {
                        long cardFlowValue = trafficStats.getFlowCardRemain();
                        if (cardFlowValue >= 0) {
                            // In this method, both flow-card-user paths label the flow-card value
                            // with quota_left_1_flowcard.
                            planStatusText.setText(R.string.quota_left_1_flowcard);
                            showTrafficAmount(cardFlowValue);
                        }
                    }
                } else {
                    // 优先使用静态剩余
                    if (!trafficStats.isFlowCardMode()) {
                        long staticFlowValue = trafficStats.getStaticRemain();
                        if (staticFlowValue >= 0) {
                            planStatusText.setText(R.string.quota_left_package);
                            showTrafficAmount(staticFlowValue);
                        }
                    } else {
                        long cardFlowValue = trafficStats.getFlowCardRemain();
                        if (cardFlowValue >= 0) {
                            planStatusText.setText(R.string.quota_left_1_flowcard);
                            showTrafficAmount(cardFlowValue);
                        }
                    }
                }
            } else {
                // 优先使用静态剩余
                if (!trafficStats.isFlowCardMode()) {
                    long staticFlowValue = trafficStats.getStaticRemain();
                    if (staticFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_1_package);
                        showTrafficAmount(staticFlowValue);
                    }
                } else {
                    long cardFlowValue = trafficStats.getFlowCardRemain();
                    if (cardFlowValue >= 0) {
                        planStatusText.setText(R.string.quota_left_1_flowcard);
                        showTrafficAmount(cardFlowValue);
                    }
                }
            }
        } else {
            // 手机流量使用情况
            planStatusText.setText(R.string.quota_left_sim);
            // The unsynced state-1 path shows SIM traffic under quota_left_sim.
            showTrafficAmount(trafficStats.getSimTraffic());
        }
    }

    /**
     * Reads the stored mode, then acts on the VPN state from VpnUtils. State 3 selects level 0.
     * State 2 asks the callback to start the VPN without painting a level. State 1 tells the
     * callback which network the VPN runs on and paints the stored level. Any other state leaves
     * currentLevel at -1.
     */
    private void initCompressState() {
        // Loads the cache first so state 1 can turn it into a level.
        compressMode = getCompressMode();
        int curVPNState = VpnUtils.getCurVPNState(context);
        // Only the three states 3, 2 and 1 are handled.
        if (curVPNState == 3) {
            setCompressLevel(0);
        } else if (curVPNState == 2) {
            // With a null callback, state 2 does nothing.
            if (callback != null) {
                callback.startVpn();
            }
        } else if (curVPNState == 1) {
            // The network type is read again here instead of using currentNetState.
            int netType = TrafficUtils.getNetworkType(context);
            // Type 1 passes the Wi‑Fi encryption flag to the callback, and types above 1 call the
            // mobile callback; types below 1 call neither.
            if (netType == 1) {
                if (callback != null) {
                    callback.onVpnRunningOnWifi(VpnUtils.isStartWiFiEnc(context));
                }
            } else if (netType > 1 && callback != null) {
                callback.onVpnRunningOnMobile();
            }
            // Mode to level: a stored mode of 19 gives 19 - 17 + 1 = 3.
            setCompressLevel(compressMode - 17 + 1);
        }
    }

    /**
     * Records the level, highlights its label and writes the title with the matching percentage.
     * For levels 1..4 the hint and value show saved traffic when isCompressEnabled is true and
     * free traffic otherwise; level 0 always shows free traffic. The method then moves the seek
     * bar. Values outside 0..4 only update currentLevel.
     */
    public void setCompressLevel(int level) {
        // Assigned before the switch, so even an out-of-range level is recorded.
        currentLevel = level;
        switch (level) {
        // Level 0 uses the off title and always shows free traffic, whatever the VPN state.
        case 0:
            levelTextZero.setTextColor(colorLime);
            levelTextOne.setTextColor(colorGray);
            levelTextTwo.setTextColor(colorGray);
            levelTextThree.setTextColor(colorGray);
            levelTextFour.setTextColor(colorGray);
            levelTitleText.setText(context.getString(R.string.level_title_off));
            levelHintText.setText(R.string.level_remaind_hint);
            // Reads trafficMonitor, which onDestroy sets to null, so this must not run after
            // destruction.
            showRemainTraffic(trafficMonitor.getTrafficStats().getFreeTraffic());
            updateSeekBarLevel(0);
            break;
        case 1: {
            levelTextZero.setTextColor(colorGray);
            levelTextOne.setTextColor(colorLime);
            levelTextTwo.setTextColor(colorGray);
            levelTextThree.setTextColor(colorGray);
            levelTextFour.setTextColor(colorGray);
            levelTitleText.setText(context.getString(R.string.level_title_save, "30%"));
            TrafficStats trafficStats = trafficMonitor.getTrafficStats();
            // The saved figure is shown only when the network is mobile and the controller reports
            // the VPN running.
            if (isCompressEnabled()) {
                levelHintText.setText(R.string.level_saved_hint);
                showRemainTraffic(trafficStats.getSavedTraffic());
            } else {
                levelHintText.setText(R.string.level_remaind_hint);
                showRemainTraffic(trafficStats.getFreeTraffic());
            }
            updateSeekBarLevel(1);
            break;
        }
        case 2: {
            levelTextZero.setTextColor(colorGray);
            levelTextOne.setTextColor(colorGray);
            levelTextTwo.setTextColor(colorLime);
            levelTextThree.setTextColor(colorGray);
            levelTextFour.setTextColor(colorGray);
            levelTitleText.setText(context.getString(R.string.level_title_save, "50%"));
            TrafficStats trafficStats = trafficMonitor.getTrafficStats();
            if (isCompressEnabled()) {
                levelHintText.setText(R.string.level_saved_hint);
                showRemainTraffic(trafficStats.getSavedTraffic());
            } else {
                levelHintText.setText(R.string.level_remaind_hint);
                showRemainTraffic(trafficStats.getFreeTraffic());
            }
            updateSeekBarLevel(2);
            break;
        }
        case 3: {
            levelTextZero.setTextColor(colorGray);
            levelTextOne.setTextColor(colorGray);
            levelTextTwo.setTextColor(colorGray);
            levelTextThree.setTextColor(colorLime);
            levelTextFour.setTextColor(colorGray);
            levelTitleText.setText(context.getString(R.string.level_title_off));
            levelTitleText.setText(context.getString(R.string.level_title_save, "70%"));
            TrafficStats trafficStats = trafficMonitor.getTrafficStats();
            if (isCompressEnabled()) {
                levelHintText.setText(R.string.level_saved_hint);
                showRemainTraffic(trafficStats.getSavedTraffic());
            } else {
                levelHintText.setText(R.string.level_remaind_hint);
                showRemainTraffic(trafficStats.getFreeTraffic());
            }
            updateSeekBarLevel(3);
            break;
        }
        case 4: {
            levelTextZero.setTextColor(colorGray);
            levelTextOne.setTextColor(colorGray);
            levelTextTwo.setTextColor(colorGray);
            levelTextThree.setTextColor(colorGray);
            levelTextFour.setTextColor(colorLime);
            levelTitleText.setText(context.getString(R.string.level_title_save, "90%"));
            TrafficStats trafficStats = trafficMonitor.getTrafficStats();
            if (isCompressEnabled()) {
                levelHintText.setText(R.string.level_saved_hint);
                showRemainTraffic(trafficStats.getSavedTraffic());
            } else {
                levelHintText.setText(R.string.level_remaind_hint);
                showRemainTraffic(trafficStats.getFreeTraffic());
            }
            updateSeekBarLevel(4);
            break;
        }
        // Unknown levels leave all labels, texts and the seek bar unchanged.
        default:
            break;
        }
    }

    /**
     * Clamps negative values to zero before splitting, so -5 is shown as 0 with the helper's unit.
     */
    private void showRemainTraffic(long remain) {
        // Only this display path clamps; showTrafficAmount passes negatives through.
        if (remain < 0) {
            remain = 0;
        }
        String[] amountParts = new String[2];
        TrafficUtils.splitSizeRaw(remain, amountParts);
        remainValueText.setText(amountParts[0]);
        remainUnitText.setText(amountParts[1]);
    }

    /**
     * All three conditions must hold: a controller exists, the network ordinal is above Wifi's
     * (mobile), and the VPN is running.
     */
    private boolean isCompressEnabled() {
        return (modeController != null) && (currentNetState > NetState.Wifi.ordinal()) && (modeController.isVpnRunning());
    }

    private boolean hasTrafficLeft() {
        // Reads the plan on each call, so it reflects the latest data the monitor holds.
        return trafficMonitor.getTrafficPlan().getAvailableCount() > 0;
    }

    /**
     * Shows a long toast and returns false when no traffic is available; callers skip their action
     * on false.
     */
    private boolean checkTrafficAvailable() {
        if (!hasTrafficLeft()) {
            Toast.makeText(context, R.string.no_traffic_remind, Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }

    /**
     * Reads the stored mode, passing 17, which is also the lowest mode this class writes.
     */
    final int getCompressMode() {
        // Every call goes to preferences; callers that need the cached value read compressMode
        // instead.
        return SharedPreferencesUtil.getCompressCompat(context, 17);
    }

    /**
     * Refreshes the cache and converts to a level; a stored mode of 20 gives 4.
     */
    public int getCompressLevel() {
        compressMode = getCompressMode();
        // Keep this offset in step with onLevelSelected, applyCompressMode and onVpnStateChanged,
        // which all use the same mapping.
        return compressMode - 17 + 1;
    }

    /**
     * Updates the cache and the preference in one place, so both agree after applyCompressMode.
     */
    private void saveCompressMode(int mode) {
        compressMode = mode;
        // Written under the key "compress_mode".
        SharedPreferencesUtil.putCompress(context, "compress_mode", mode);
    }

    /**
     * All plain views use this object as their listener. The seek bar gets a separate click
     * listener and a change listener; the change listener is also kept in seekBarListener.
     */
    private void bindClickListeners() {
        modeIcon.setOnClickListener(this);
        measureButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        refreshView.setOnClickListener(this);

        firewallView.setOnClickListener(this);
        orderView.setOnClickListener(this);
        quotaView.setOnClickListener(this);
        // 流量优化
        levelSeekBar.setListener(new SeekBarClickListener(MainViewContainer.this));
        // Stored in a field because updateSeekBarLevel removes and restores it.
        seekBarListener = new ProgressSnapListener(MainViewContainer.this);
        levelSeekBar.setOnSeekBarChangeListener(seekBarListener);
    }

    /**
     * Dispatches by view id. Actions that open traffic-dependent screens first pass
     * checkTrafficAvailable, and each opened screen reports its own event id.
     */
    @Override
    public void onClick(View v) {
        // Ids that match no branch are ignored.
        int vId = v.getId();
        if (vId == R.id.btn_menu) { // menu--drop_down
            showModeMenu();
        } else if (vId == R.id.btn_test) { // test--measure---click
            Intent intent = new Intent(context, NetworkSpeedMeasureActivity.class);
            context.startActivity(intent);
            reportEvent("12002");
        } else if(vId == R.id.btn_disable){
            // The tag is written by the state-painting methods; this cast assumes it is always an
            // Integer.
            Integer tag = (Integer) actionButton.getTag();
            // No tag yet counts as 1, the firewall action.
            if (tag == null) {
                tag = 1;
            }
            // Tag 1 only proceeds when traffic is available; the toast from checkTrafficAvailable
            // explains a refusal.
            if (tag.intValue() == 1) { // disable/wake
                if (checkTrafficAvailable()) {
                    Intent enterintent = new Intent(context, FirewallManageActivity.class);
                    context.startActivity(enterintent);
                    reportEvent("12011");
                }
            } else if (tag.intValue() == 2) {
                // Tag 2 is set only by the hidden Wi‑Fi branch of updateWifiState.
                showConfirmDialog();
            }
        } else if (vId == R.id.btn_quota) { // more--plan
            Intent intent = new Intent(context, QuotaDetailActivityV3.class);
            context.startActivity(intent);
            reportEvent("12005");
        } else if (vId == R.id.tv_refresh) { // 用户再次点击刷新流量按钮的时候进行刷新
            // A new thread is started on every click; nothing here prevents two from running at
            // once.
            SaveSettingThread thread = new SaveSettingThread(MainViewContainer.this);
            thread.start();
        } else if (vId == R.id.btn_hide) { // 隐藏--流量恶意扫描按钮
            if (checkTrafficAvailable()) {
                Intent intent = new Intent(context, FirewallManageActivity.class);
                // Marks the launch as coming from inside the monitor, using the key and value
                // provided by the plugin environment.
                intent.putExtra(NetTrafficPlugin.getInstance().getAppEnv().IntentExtra_KEY_From(), NetTrafficPlugin.getInstance()
                        .getActivityForTraffic().getLAUNCH_FROM_INTERNAL_TRAFFIC_MONITOR());
                context.startActivity(intent);
                reportEvent("12011");
            }
        } else if (vId == R.id.btn_order) { // 隐藏--訂購流量按鈕
            if (checkTrafficAvailable()) {
                // The card index and card count sent to the order screen are read at click time.
                TrafficPlan trafficPlan = trafficMonitor.getTrafficPlan();
                Intent intent = new Intent(context, TrafficOrder.class);
                int card_index = trafficPlan.getCardIndex();
                // coming_type is 1 when TrafficOrderHelper reports an order activity for this
                // card, otherwise 2.
                int coming_type = TrafficOrderHelper.isOrderHasActivity(card_index) ? 1 : 2;
                int card_count = trafficPlan.getCardCount();
                intent.putExtra("card_index_extra", card_index);
                intent.putExtra("coming_type", coming_type);
                intent.putExtra("simCardCount", card_count);
                context.startActivity(intent);
                reportEvent("12012");
            }
        }
    }

    /**
     * The first call creates the popup from the menu string array and shows it. Later calls
     * dismiss it when it is showing and show it again otherwise. The event is reported only when
     * the popup is shown.
     */
    public void showModeMenu() {
        boolean firstTime = false;
        // The click listener is attached once, when the popup is created.
        if (null == modePopup) {
            firstTime = true;
            String[] menuItems = context.getResources().getStringArray(R.array.traffic_monitor_promotion_menu_items);
            modePopup = new ItemPopupWindow(context, menuItems);
            modePopup.setOnItemClickListener(popupItemListener);
            // dip2px turns 88dp into pixels so the horizontal offset is the same on every density;
            // the negative value shifts the popup to the left of modeIcon.
            int x = -CommonUIUtils.dip2px(context, 88F);
            modePopup.showAsDropDown(modeIcon, x, 0);
        } else {
            // While the popup is showing, a tap on the icon dismisses it.
            if (modePopup.isShowing()) {
                firstTime = false;
                modePopup.dismiss();
            } else {
                firstTime = true;
                int x = -CommonUIUtils.dip2px(context, 88F);
                modePopup.showAsDropDown(modeIcon, x, 0);
            }
        }

        // Dismissals leave firstTime false, so they report nothing.
        if (firstTime) {
            reportEvent("12001");
        }
    }

    /**
     * Low-density screens keep the accent views GONE, so their colour is not changed.
     */
    private void setAccentColor(int color) {
        if (isHighDensity) {
            accentViewA.setBackgroundColor(color);
            accentViewB.setBackgroundColor(color);
        }
    }

    /**
     * Maps levels 0..4 to progress 0, 25, 50, 75 and 100. The change listener is detached while
     * the bar moves so it does not see the move made in code; any other level leaves the progress
     * as it is.
     */
    private void updateSeekBarLevel(int level) {
        if (levelSeekBar != null) {
            // Without detaching, this setProgress would reach seekBarListener as an ordinary
            // progress change.
            levelSeekBar.setOnSeekBarChangeListener(null);
            switch (level) {
            case 0:
                levelSeekBar.setProgress(0);
                break;
            case 1:
                levelSeekBar.setProgress(25);
                break;
            case 2:
                levelSeekBar.setProgress(50);
                break;
            case 3:
                levelSeekBar.setProgress(75);
                break;
            case 4:
                levelSeekBar.setProgress(100);
                break;
            }
            // Restored even when the level was out of range and the progress did not change.
            levelSeekBar.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    /**
     * Handles a level picked from the seek bar. Any earlier pending mode is cleared first.
     * Re-selecting the current level just snaps the bar back. Level 0 opens the stop dialog.
     * Levels 1..4 map to modes 17..20, applied now when the VPN runs; otherwise the mode becomes
     * pending and the callback is asked to start the VPN.
     */
    final void onLevelSelected(int level) {
        // Cleared on every selection, so only the latest choice can be pending.
        pendingMode = -1;
        // Re-selecting the same level only moves the bar back to the exact step for that level.
        if (currentLevel == level) {
            updateSeekBarLevel(currentLevel);
        } else {
            // Stored before painting, and setCompressLevel stores it again.
            currentLevel = level;
            setCompressLevel(level);
            // Level 0 is painted at once, and the stop is confirmed through the dialog.
            if (level == 0) { // 停止压缩
                showCompressDialog();
            } else {
                // With no controller, the level is painted but no mode is applied or kept pending.
                if (modeController != null) {
                    if (modeController.isVpnRunning()) {
                        // Levels 1, 2, 3 and 4 become modes 17, 18, 19 and 20; the default 17
                        // covers any other value.
                        int mode = 17;
                        switch (level) {
                        case 1:
                            mode = 17;
                            break;
                        case 2:
                            mode = 18;
                            break;
                        case 3:
                            mode = 19;
                            break;
                        case 4:
                            mode = 20;
                            break;
                        }
                        // applyCompressMode saves, informs the controller and may broadcast.
                        applyCompressMode(mode);
                    } else {
                        // For example, level 3 with the VPN stopped stores 3 + 17 - 1 = 19, which
                        // onVpnStateChanged applies once the VPN reports it has started.
                        pendingMode = (level + 17 - 1);
                        if (callback != null) {
                            callback.startVpn();
                        }
                    }
                }
            }
        }
    }

    /**
     * Destroys any existing dialog and builds a new one, so only one stop dialog exists at a time.
     * Both buttons share one MainClickListener, and cancelling is handled by
     * DialogCancelListener2.
     */
    private void showCompressDialog() {
        // The old dialog is destroyed before the field is reused, so it is not left open behind
        // the new one.
        if (compressDialog != null) {
            compressDialog.destory();
            compressDialog = null;
        }
        // The dialog uses the shared common_dialog_layout.
        compressDialog = new BaseDialogFactory(context, R.layout.common_dialog_layout);
        // createDialog must run before getDialogContentView so the content view exists.
        compressDialog.createDialog().setOnCancelListener(new DialogCancelListener2(MainViewContainer.this));

        View mDialogContentView = compressDialog.getDialogContentView();
        // The right-hand button id is used as the cancel button and the left-hand id as OK.
        Button btnCancel = (Button) mDialogContentView.findViewById(R.id.ios_dialog_button_right);
        Button btnOk = (Button) mDialogContentView.findViewById(R.id.ios_dialog_button_left);
        MainClickListener maintListener = new MainClickListener(MainViewContainer.this);
        btnCancel.setOnClickListener(maintListener);
        btnOk.setOnClickListener(maintListener);
        compressDialog.show();
    }

    /**
     * Rebuilds the confirm dialog each time it is shown, sets the risk texts, shares one
     * RiskClickListener for both buttons, cancels the Wi‑Fi danger alert and reports an event.
     */
    public void showConfirmDialog() {
        // On the first call nothing is destroyed; on later calls the previous dialog is destroyed
        // first.
        if (confirmDialog == null) {
            confirmDialog = new BaseDialogFactory(context, R.layout.common_dialog_layout);
        } else {
            confirmDialog.destory();
            confirmDialog = new BaseDialogFactory(context, R.layout.common_dialog_layout);
        }

        // createDialog must come before the content view lookups below.
        confirmDialog.createDialog().setOnCancelListener(new ServiceDialogCancelListener(MainViewContainer.this));

        View mDialogContentView = confirmDialog.getDialogContentView();
        Button leftBtn = (Button) mDialogContentView.findViewById(R.id.ios_dialog_button_right);
        Button rightBtn = (Button) mDialogContentView.findViewById(R.id.ios_dialog_button_left);
        TextView titleTextView = (TextView) mDialogContentView.findViewById(R.id.dialog_title);
        TextView messageTextView = (TextView) mDialogContentView.findViewById(R.id.dialog_content);

        leftBtn.setText(R.string.risk_startlater);
        rightBtn.setText(R.string.risk_checknow);

        titleTextView.setText(R.string.risk_title);
        messageTextView.setText(R.string.risk_message);

        // One listener serves both buttons and tells them apart by the clicked view.
        RiskClickListener riskListener = new RiskClickListener(MainViewContainer.this);
        leftBtn.setOnClickListener(riskListener);
        rightBtn.setOnClickListener(riskListener);

        confirmDialog.show();
        // The notification helper is looked up from the GlobalConfig module registry on each show.
        INotifyCancelHelper notifyCancelHelper = (INotifyCancelHelper) GlobalConfig.instance().getModule(INotifyCancelHelper.class);
        notifyCancelHelper.cancelWifiDangerAlert(context);

        // Reported every time the dialog is shown.
        reportEvent("10011");
    }

    /**
     * Saves the mode, passes it to the controller and, only while mobile data is connected,
     * broadcasts the matching level. For example, mode 18 sends level 2.
     */
    private void applyCompressMode(int mode) {
        // Saved before anything else, so the cache and the preference are updated even if the
        // later steps are skipped.
        saveCompressMode(mode);
        if (modeController != null) {
            modeController.setCompressMode(mode);
        }

        // On Wi‑Fi or with no connection, no broadcast is sent.
        if (NetOptHelper.isMobileConnected(context)) {
            // Same mode-to-level mapping as getCompressLevel.
            int level = mode - 17 + 1;
            sendCompressBroadcast(level);
        }
    }

    /**
     * Sends the level with the key "key_vpn_save_mode" using
     * BroadcastReceiverUtils.sendRemoteBroadcast.
     */
    final void sendCompressBroadcast(int levelNumber) {
        Intent broadcastIntent = new Intent("com.qihoo.vpnmaster.ACTION_TO_NOTIFICATION_VPN_SAVE_CHANGED");
        broadcastIntent.putExtra("key_vpn_save_mode", levelNumber);
        // Sent through BroadcastReceiverUtils instead of the LocalBroadcastManager used for
        // incoming events.
        BroadcastReceiverUtils.sendRemoteBroadcast(context, broadcastIntent);
    }

    /**
     * On start, a pending mode wins; otherwise the cached mode is reapplied, reloading it from
     * preferences if it is below 17. On stop, the dialog is closed, the pending mode is cleared
     * and level 0 is drawn. The controller is notified in both directions only when the change was
     * not made by the user.
     */
    public void onVpnStateChanged(boolean state, boolean byUser) {
        if (modeController != null) {
            if (state) {
                // Changes made by the user skip the controller notification.
                if (!byUser) {
                    modeController.onVpnStarted();
                }
                // For example, a pendingMode of 19 paints level 3, applies 19, and is then cleared
                // so it runs only once.
                if (pendingMode > 0) {
                    int mode = pendingMode;
                    setCompressLevel(pendingMode - 17 + 1);
                    applyCompressMode(mode);
                    pendingMode = -1;
                } else {
                    // A cached mode of 17 or more is trusted as it is.
                    if (compressMode >= 17) {
                        setCompressLevel(compressMode - 17 + 1);
                        applyCompressMode(compressMode);
                    } else {
                        // A lower cached value, such as one that was never loaded, is replaced
                        // from preferences before use.
                        compressMode = getCompressMode();
                        setCompressLevel(compressMode - 17 + 1);
                        applyCompressMode(compressMode);
                    }
                }
            } else {
                // A stop dialog left open would refer to a VPN that has already stopped, so it is
                // destroyed.
                if (compressDialog != null) {
                    compressDialog.destory();
                    compressDialog = null;
                }
                // Clears the pending choice so a later start does not apply it.
                pendingMode = -1;
                if (!byUser) {
                    modeController.onVpnStopped();
                }
                // Always drawn as level 0 after a stop, whatever was selected before.
                setCompressLevel(0);
            }
        }
    }

    /**
     * Works only on mobile networks while the handler exists. A null or empty list posts message
     * 64 with arg1 0. Otherwise the last uid is used. A system uid below
     * Process.FIRST_APPLICATION_UID is logged and dropped. A resolved, non-empty app name posts
     * message 64 with arg1 1, arg2 set to the list length and the name in obj.
     */
    void handleAppRunaway(int[] runawayApps) {
        // The handler check makes this a no-op after onDestroy.
        if (currentNetState <= NetState.Wifi.ordinal() || uiHandler == null) {
            return;
        }

        // An empty report still posts a message, so the receiver can clear an earlier warning.
        if(runawayApps == null || runawayApps.length == 0){
            Message message = Message.obtain();
            message.what = 64;
            message.arg1 = 0;
            uiHandler.sendMessage(message);
        }else{
            // For example, {10023, 10045} looks up 10045 and sends arg2 = 2.
            int runawayUid = runawayApps[runawayApps.length-1];
            // Uids below the first application uid belong to the system and are not named.
            if (runawayUid < Process.FIRST_APPLICATION_UID) {
                Log.e(TAG, "MainViewContainer->handeapprunaway : system app run away is error!");
            } else {
                // The name lookup runs on the calling thread before the message is posted.
                String mRunawayName = AppInfoManager.getInstance(context).getAppName(runawayUid);
                // A uid without a name posts nothing at all.
                if (!TextUtils.isEmpty(mRunawayName) && uiHandler != null) {
                    Message message = Message.obtain();
                    message.what = 64;
                    message.arg1 = 1;
                    // The count covers every reported uid, not only the one that is named.
                    message.arg2 = runawayApps.length;
                    message.obj = mRunawayName;
                    uiHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * Only the lifecycle marker changes; the real work happens in onResume.
     */
    public void onRestart() {
        lifecycleState = ActivityLifecycle.restart;
    }

    /**
     * Starts or stops the handler loops for the cached network type, then refreshes the plan, the
     * saved-or-free figure, the Wi‑Fi exam result and the network header.
     */
    public void onResume() {
        lifecycleState = ActivityLifecycle.resume;

        // No network stops both loops. Wi‑Fi runs only the message-32 loop. Mobile runs both the
        // message-32 and message-65 loops.
        if (currentNetState == NetState.None.ordinal()) {
            cancelSpeedUpdates();
            stopRunawayCheck();
        } else if (currentNetState == NetState.Wifi.ordinal()) {
            startSpeedUpdates();
            stopRunawayCheck();
        } else if (currentNetState > NetState.Wifi.ordinal()) {
            startSpeedUpdates();
            startRunawayCheck();
        }

        // Reads trafficMonitor, so onResume must not follow onDestroy.
        refreshTrafficPlan();
        TrafficStats trafficStats = trafficMonitor.getTrafficStats();
        // Repeats the hint choice of setCompressLevel without changing the selected level.
        if (isCompressEnabled()) {
            levelHintText.setText(R.string.level_saved_hint);
            showRemainTraffic(trafficStats.getSavedTraffic());
        } else {
            levelHintText.setText(R.string.level_remaind_hint);
            showRemainTraffic(trafficStats.getFreeTraffic());
        }

        // Each resume asks the reader for a new result.
        wifiExamReader.refresh();
        // Repaints from the cached state, which may have changed while the screen was paused.
        updateNetState(NetState.instance(currentNetState));
    }

    /**
     * Nothing is stopped here; the loops keep running until onStop.
     */
    public void onPause() {
        lifecycleState = ActivityLifecycle.pause;
    }

    /**
     * Cancels both handler loops; they are restarted on the next onResume.
     */
    public void onStop() {
        lifecycleState = ActivityLifecycle.stop;
        cancelSpeedUpdates();
        stopRunawayCheck();
    }

    /**
     * Teardown order: clear the flag, stop the reader, destroy the dialogs, unregister the
     * periodic task and both receivers, detach the handler, unbind both services, and release the
     * monitor last. After this, no method that reads trafficMonitor may be called.
     */
    public void onDestroy() {
        lifecycleState = ActivityLifecycle.destory;
        // Cleared first, so other threads see that teardown has started.
        active = false;

        // Stopped before anything else is released.
        wifiExamReader.stop();

        if (compressDialog != null) {
            compressDialog.destory();
            compressDialog = null;
        }

        if (confirmDialog != null) {
            confirmDialog.destory();
            confirmDialog = null;
        }

        // Unregistered once and set to null, so a second onDestroy skips it.
        if (runawayMonitor != null) {
            runawayMonitor.unregister();
            runawayMonitor = null;
        }

        // Both unregister helpers swallow errors, so a failure here does not stop the rest of the
        // cleanup.
        unregisterLocalReceiver();
        unregisterNetReceiver();

        // The field is set to null before queued messages are removed, so the post helpers and
        // handleAppRunaway return early from now on.
        Handler mainHandler = uiHandler;
        // From here on, cancelSpeedUpdates, startSpeedUpdates, startRunawayCheck and
        // stopRunawayCheck do nothing.
        uiHandler = null;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }

        // The listener is removed only while the client is connected; unbind runs in either case.
        if (vpnConnection != null) {
            // A client that never connected has no listener to remove.
            if (vpnConnection.isConnected()) {
                vpnConnection.removeListener(vpnStateListener);
            }
            vpnConnection.unbind();
            vpnConnection = null;
        }

        // Same pattern as the VPN client, with receiverListener.
        if (receiverHandle != null) {
            if (receiverHandle.isConnected()) {
                receiverHandle.removeListener(receiverListener);
            }
            receiverHandle.unbind();
            receiverHandle = null;
        }

        // Released last, because the cleanup above may still need it.
        if (trafficMonitor != null) {
            trafficMonitor.release();
            trafficMonitor = null;
        }
    }

    /**
     * Forwards the event name to StatsReporter.onEvent with this screen's context.
     */
    void reportEvent(String name) {
        StatsReporter.onEvent(context, name);
    }

    /**
     * Removes any queued message 32; after onDestroy this is a no-op.
     */
    final void cancelSpeedUpdates() {
        if (uiHandler != null) {
            uiHandler.removeMessages(32);
        }
    }

    /**
     * Removes any queued message 32 before posting a new one, so at most one is pending.
     */
    final void startSpeedUpdates() {
        if (uiHandler != null) {
            // Without this removal, repeated resumes would queue several copies.
            uiHandler.removeMessages(32);
            uiHandler.sendEmptyMessage(32);
        }
    }

    /**
     * Same replace-then-post pattern for message 65.
     */
    final void startRunawayCheck() {
        if (uiHandler != null) {
            uiHandler.removeMessages(65);
            uiHandler.sendEmptyMessage(65);
        }
    }

    /**
     * Removes any queued message 65; safe to call when none is queued.
     */
    final void stopRunawayCheck() {
        if (uiHandler != null) {
            uiHandler.removeMessages(65);
        }
    }
}
