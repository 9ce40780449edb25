package com.qihoo.nettraffic.vpn.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.vpnmaster.MainActivity;
import com.qihoo.vpnmaster.OneAppFlowDetailsActivity2;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.adapter.FlowAndWifiTimeStampInfoAdapter;
import com.qihoo.vpnmaster.adapter.HistoryMonthFlowAdapter;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.entity.OneDayFlowEntity;
import com.qihoo.vpnmaster.entity.WiFiAppEntity;
import com.qihoo.vpnmaster.model.AppFlow;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.share.SharePopupWindow;
import com.qihoo.vpnmaster.utils.AnimationFlowView;
import com.qihoo.vpnmaster.utils.NetState;
import com.qihoo.vpnmaster.utils.OverTurnAnim;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.Utils;
import com.qihoo.vpnmaster.utils.VpnState;
import com.qihoo.vpnmaster.views.ArcAnim;
import com.qihoo.vpnmaster.views.ManagementListView;
import com.qihoo.vpnmaster.views.MultiDirectionSlidingDrawer;
import com.qihoo.vpnmaster.views.MySeekBar;
import com.qihoo.vpnmaster.views.WaveView;
import com.qihoo360.mobilesafe.api.IPC;
import com.qihoo360.mobilesafe.ui.common.other.CommonUIUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.NetTrafficUtils;
import unnamed.TrafficQuery;
import unnamed.AppDaySaved;
import unnamed.SaveSettingEntryAnimator;
import unnamed.SaveSettingDrawerCloseListener;
import unnamed.SaveSettingGroupExpandListener;
import unnamed.SaveSettingSeekBarListener;
import unnamed.SaveSettingPageChangeListener;
import unnamed.SaveSettingCloseClickListener;
import unnamed.SaveSettingLevelClickListener;
import unnamed.SaveSettingRefreshTask;
import unnamed.SaveSettingResumeTask;
import unnamed.SaveSettingValueLoader;
import unnamed.SaveSettingHandler;
import unnamed.SaveSettingDailyLoader;
import unnamed.ExpandGroupRunnable;
import unnamed.RefreshDayRunnable;
import unnamed.ResetFlagRunnable;
import unnamed.FlowServiceConnection2;
import unnamed.DrawerToggleClickListener;
import unnamed.SpeedTestReceiver;
import unnamed.RefreshReceiver;
import unnamed.ItemActionListener;
import unnamed.SaveSettingMenuClickListener;
import unnamed.DrawerOpenListener;
import unnamed.ZipLevelHandler2;
import unnamed.SaveFlowComparator;
import unnamed.PageAdapter;
import unnamed.BoolCallback;
import unnamed.FlowMarker;
import unnamed.OnActionListener;
import unnamed.ItemPopupWindow;
import unnamed.ToastHelper;
import unnamed.ViewPositionListener;

/**
 * Vpn省流量设置界面
 *
 */
@SuppressWarnings("Deprecated")
public class VpnFlowSaveSettingFragment extends Fragment implements OnGestureListener, OnClickListener,
        OnTouchListener, OnScrollListener, OnChildClickListener,
        OnGroupClickListener, MainActivity.OnButtonListener, MainActivity.OnKeyDownListener,
        MainActivity.OnViewPagerListener, ArcAnim.OnAnimFinishListener,
        ManagementListView.OnScrollTopListener {

    private static final String TAG = "VpnFlowSaveSettingFragment";
    private static final boolean DEBUG = false;
    private static final float KB = 1024;
    private static final float MB = 1024 * 1024;
    private static final float GB = 1024 * 1024 * 1024;
    /**
     * The L on the last factor makes only the final multiply a long one; the first three products
     * stay int and fit, since 1024 * 1024 * 1024 is 1,073,741,824, below the int limit of
     * 2,147,483,647, and the long result 1,099,511,627,776 is then widened to float.
     */
    private static final float TB = 1024 * 1024 * 1024 * 1024L;
    private static final boolean NEW_UI = true;
    private TextView tv_wifi_net_prompt, iv_net_name, iv_save_prompt_content, no_data_prompt_details;
    private ImageView iv_net_type;
    public Button btn_big_switch;
    private View flow_net_intercept_headview;
    private FrameLayout flow_net_no_vpn_tip_layout;
    private LinearLayout flow_net_start_vpn;
    private TextView tv_money, tv_content_text, tv_no_data_prompt;
    public TextView tv_save_text;
    private String flow_back;
    private String flow_save;
    private String flow_used;
    private View view;
    private LinearLayout rl_back_percent_model, rl_used_model;
    private RelativeLayout rl_save_flow_module, rootlayout, ll_back_app_module;
    private LinearLayout ll_no_data_prompt_module;
    // 内部是否打开Drawer
    public static boolean IS_OPEN_DRAWER = false;
    private RelativeLayout rl_handle;
    private ImageView iv_handle_icon, iv_handle_icon_down, vpn_flow_tv_share;
    private ImageView iv_wifi_icon, iv_wifi_prompt_icon;
    private LinearLayout ll_handle_top_prompt;
    private RelativeLayout ll_handle_down_prompt, rl_save_flow_small_module;
    private ManagementListView elv_time_stamp_list;
    private FlowAndWifiTimeStampInfoAdapter adapter;
    public List groupList;
    public List itemList;
    /**
     * Byte count of saved traffic; refreshUI2 reloads it from the "vpn_flow_save_value" preference
     * each time, overwriting whatever setSaveFlowValue stored, and TurnAnim reads it to decide
     * whether to flip the card.
     */
    private float saveFlowValue;
    private float lastSaveFlowValue;
    private MultiDirectionSlidingDrawer mDrawer;
    /**
     * Which side of the flip card is showing; TurnAnim toggles it, and onPageChanged calls
     * TurnAnim only while it is true, which turns the card back.
     */
    private boolean isFront;
    private boolean isOpen;
    private float usedFlowValue;
    private float backFlowValue;
    private RelativeLayout rl_save_model, rl_back_flow_model;
    private LinearLayout iv_outer_ring;
    private WaveView wave_view;
    private TextView tv_run_away_flow, tv_flow_save_value_unit, tv_flow_back_value_unit, tv_back_title,
            tv_save_title, tv_share,
            tv_open_save, tv_handle_text, tv_back_app, tv_save_time;
    private TextView tv_open_prompt, tv_protect_status_text, tv_safe_status_prompt, tv_wifi_name;
    private AnimationFlowView flowView;
    private AnimationSet animationSet;
    private boolean vpnIsReady;
    private RelativeLayout rl_mark_model;
    private boolean isFirstInstall;
    private ListView listView;
    private List historyMonthList;
    private HistoryMonthFlowAdapter monthFlowAdapter;
    @Deprecated
    private TextView tv_percent_value;
    private TextView tv_history_save_value, tv_save_value_big;
    @Deprecated
    private TextView tv_back_used_flow, tv_all_used_flow, tv_all_used_flow_unit;
    private Dialog custumDialog;
    private List pageViewList;
    public OnActionListener saveModeCallBack;
    private LinearLayout ll_all_bottom_view;
    private ViewPager vp_pic;
    private LinearLayout ll_ori, ll_strong, ll_gray, ll_nopic, ll_high;
    private BoolCallback switchChangedListener;
    private long allEncTime;
    private FlowMarker buttonChangedListener;
    private static final String ZERO_SUFFIX = "0";
    //省流模式
    // 原始布局
    private static final int CURRENT_ITEM_ORI = 0;
    //最强压缩
    private static final int CURRENT_ITEM_STRONG = 1;
    //黑白压缩
    private static final int CURRENT_ITEM_GRAY = 3;
    //无图
    private static final int CURRENT_ITEM_NOPIC = 4;
    //极限压缩
    private static final int CURRENT_ITEM_HIGH = 2;

    /**
     * Recreated on a new HandlerThread in each onCreateView and cleared by quitAsynTaskThread;
     * setZipLevel posts only while it is non-null.
     */
    ZipLevelHandler2 workerHandler;

    /**
     * Preference key under which setCompress stores the mode number and initSaveModeView reads it
     * back.
     */
    public static final String COMPRESS_MODE = "compress_mode";
    // 原始
    private static final int ORI = 0;
    //最强压缩
    public static final int STRONG = 1;
    //黑白压缩
    private static final int GRAY = 2;
    //无图
    private static final int NOPIC = 3;
    //极限压缩
    public static final int HIGH = 4;
    /**
     * Page shown before the stored mode is applied; it is 0 unless set elsewhere, and the mode
     * branches in initSaveModeView then replace it.
     */
    private int current_page;
    private int mode;

    public List flowList;
    public List appList;
    private long backAppUsedFlow = 0;
    private long backAppSaveFlow = 0;
    private long backAppNewTime = 0;
    private long sysAppUsedFlow = 0;
    private long sysAppSaveFlow = 0;
    private final long noVpnAppUsedFlow = 0;
    private final long noVpnAppNewTime = 0;
    private final long noVpnSysAppUsedFlow = 0;
    /**
     * Recreated empty by initData on each onCreateView and handed to helper classes through
     * getOneDayDataList.
     */
    private List oneDayDataList;
    /**
     * Copied into every day entity by upDateChildViewData2 before the list is expanded.
     */
    protected long oneDayMaxFlow;
    private long historySaveFlowValue;
    private String saveMoney;
    /**
     * The group most recently loaded by upDateChildViewData2, readable through getMyGroupPosition.
     */
    private int myGroupPosition = 0;
    /**
     * Exposed only through getLock; the methods in this class do not synchronize on it themselves,
     * and upDateChildViewData2 locks the activity instead.
     */
    private final Object lock = new Object();
    private Map prohibitBackAppMap;
    /**
     * When true, onResume also posts SaveSettingResumeTask after the usual refresh.
     */
    private boolean isHold;
    private boolean isShow;

    private SharedPreferences sharedPreferences = null;
    public static int MAX = 0;
    public static int OFF_SET_DAY = 0;
    private AnimationSet textAnimationSet;
    private SharePopupWindow menuWindow;
    private TranslateAnimation translateAnimation;
    /**
     * Set in onAttach and kept after onDetach; nearly every method dereferences it, so none of
     * them can run before the fragment is first attached.
     */
    private Activity context;
    /**
     * Fades from full to 0.1 opacity; onAnimFinish restarts it. initData declares a local of the
     * same name, so that method does not touch this field.
     */
    private final Animation alphaAnimation = new AlphaAnimation(1, 0.1f);
    /**
     * Pattern "0.0" keeps one decimal place, so 12.345 formats as "12.3".
     */
    private DecimalFormat decimal;

    /**
     * Keeps repeated taps on an empty day from stacking toasts; onGroupClick sets it and posts
     * ResetFlagRunnable one second later.
     */
    public boolean toastShown = false;
    /**
     * TurnAnim sets it false at the start of a flip and schedules SaveSettingRefreshTask 1000 ms
     * later, matching the flip's timing.
     */
    private boolean isExecRefresh = true;
    private boolean isRefreshTimeShaft = false;
    /**
     * Set by setUserVisibleHint and cleared by onPause; it also drives wave_view's animation.
     */
    private boolean isVisible = false;
    /**
     * Starts unknown and changes only in updateNetState, which prefers Wi-Fi when both networks
     * are up.
     */
    private NetState netState = NetState.NETSTATE_UNKOWN;
    private VpnState vpnState = VpnState.STATE_OFF;
    private final int EXECUTE_ANIM = 8888;
    private final int SHARE_SUCCESS = 111;
    private final int SHARE_FAIL = 222;
    private ImageView iv_desc;
    private final Runnable runnableTop = new SaveSettingEntryAnimator(this);
    /**
     * Starts as a SaveSettingHandler but onCreate swaps in a plain Handler on the main thread, so
     * from then on it serves for posting runnables such as SaveSettingResumeTask and
     * ResetFlagRunnable.
     */
    private Handler handler = new SaveSettingHandler(this);

    /**
     * Static accessors like this one let the listener, receiver and runnable classes built with
     * this fragment read and write its private state; each returns the field as is, so view fields
     * come back null before onCreateView has run.
     */
    public static ViewPager getViewPager(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.vp_pic;
    }

    public static MySeekBar getSaveSeekBar(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.sb_mode;
    }

    public static List getPageViewList(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.pageViewList;
    }

    /**
     * mService is volatile, so a value stored on one thread is seen at once by readers on others.
     */
    public static IFlowCtrlService getFlowService(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.mService;
    }

    public static View getRootView(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.view;
    }

    public static AnimationFlowView getFlowView(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.flowView;
    }

    public static Activity getContext(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.context;
    }

    /**
     * bgService decides in onDestroy whether the state listener gets unregistered, so set it
     * together with setFlowServiceListener.
     */
    public static void setBgService(VpnFlowSaveSettingFragment saveSettingFragment, IFlowCtrlService iFlowCtrlService) {
        saveSettingFragment.bgService = iFlowCtrlService;
    }

    public static IFlowCtrlService getBgService(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.bgService;
    }

    public static ManagementListView getTimeStampList(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.elv_time_stamp_list;
    }

    public static FlowAndWifiTimeStampInfoAdapter getAdapter(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.adapter;
    }

    public static SharedPreferences getSharedPreferences(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.sharedPreferences;
    }

    /**
     * Only holds until the next refreshUI2, which reloads the value from preferences.
     */
    public static void setSaveFlowValue(VpnFlowSaveSettingFragment saveSettingFragment, float saveFlowValue) {
        saveSettingFragment.saveFlowValue = saveFlowValue;
    }

    public static float getSaveFlowValue(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.saveFlowValue;
    }

    public static void setLastSaveFlowValue(VpnFlowSaveSettingFragment saveSettingFragment, float lastSaveFlowValue) {
        saveSettingFragment.lastSaveFlowValue = lastSaveFlowValue;
    }

    public static float getUsedFlowValue(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.usedFlowValue;
    }

    public static void setUsedFlowValue(VpnFlowSaveSettingFragment saveSettingFragment, float usedFlowValue) {
        saveSettingFragment.usedFlowValue = usedFlowValue;
    }

    public static float getBackFlowValue(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.backFlowValue;
    }

    public static void setBackFlowValue(VpnFlowSaveSettingFragment saveSettingFragment, float backFlowValue) {
        saveSettingFragment.backFlowValue = backFlowValue;
    }

    public static boolean isVpnReady(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.vpnIsReady;
    }

    public static void setHistorySaveFlowValue(VpnFlowSaveSettingFragment saveSettingFragment, long historySaveFlowValue) {
        saveSettingFragment.historySaveFlowValue = historySaveFlowValue;
    }

    public static void setFirstInstall(VpnFlowSaveSettingFragment saveSettingFragment, boolean firstInstall) {
        saveSettingFragment.isFirstInstall = firstInstall;
    }

    public static List getOneDayDataList(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.oneDayDataList;
    }

    public static int getMyGroupPosition(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.myGroupPosition;
    }

    public static void setHold(VpnFlowSaveSettingFragment saveSettingFragment, boolean hold) {
        saveSettingFragment.isHold = hold;
    }

    public static boolean isHold(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.isHold;
    }

    public static Object getLock(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.lock;
    }

    public static void setAnimationSet(VpnFlowSaveSettingFragment saveSettingFragment, AnimationSet animationSet) {
        saveSettingFragment.animationSet = animationSet;
    }

    public static AnimationSet getAnimationSet(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.animationSet;
    }

    public static void setTextAnimationSet(VpnFlowSaveSettingFragment saveSettingFragment, AnimationSet animationSet) {
        saveSettingFragment.textAnimationSet = animationSet;
    }

    public static AnimationSet getTextAnimationSet(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.textAnimationSet;
    }

    public static void setTranslateAnimation(VpnFlowSaveSettingFragment saveSettingFragment, TranslateAnimation translateAnimation) {
        saveSettingFragment.translateAnimation = translateAnimation;
    }

    public static TranslateAnimation getTranslateAnimation(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.translateAnimation;
    }

    public static ImageView getHandleIcon(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.iv_handle_icon;
    }

    public static RelativeLayout getRlHandle(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.rl_handle;
    }

    public static LinearLayout getLlHandleTopPrompt(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.ll_handle_top_prompt;
    }

    public static RelativeLayout getLlHandleDownPrompt(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.ll_handle_down_prompt;
    }

    public static TextView getHandleText(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.tv_handle_text;
    }

    public static boolean isFront(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.isFront;
    }

    public static void setExecRefresh(VpnFlowSaveSettingFragment saveSettingFragment, boolean execRefresh) {
        saveSettingFragment.isExecRefresh = execRefresh;
    }

    public static boolean isExecRefresh(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.isExecRefresh;
    }

    public static void setRefreshTimeShaft(VpnFlowSaveSettingFragment saveSettingFragment, boolean refreshTimeShaft) {
        saveSettingFragment.isRefreshTimeShaft = refreshTimeShaft;
    }

    public static boolean isRefreshTimeShaft(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.isRefreshTimeShaft;
    }

    public static boolean isVisible(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.isVisible;
    }

    public static NetState getNetState(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.netState;
    }

    public static void setVpnState(VpnFlowSaveSettingFragment saveSettingFragment, VpnState vpnState) {
        saveSettingFragment.vpnState = vpnState;
    }

    public static VpnState getVpnState(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.vpnState;
    }

    public static BoolCallback getSwitchChangedListener(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.switchChangedListener;
    }

    public static RelativeLayout getRlMarkModel(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.rl_mark_model;
    }

    public static ImageView getShareIcon(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.vpn_flow_tv_share;
    }

    public static void setMenuWindow(VpnFlowSaveSettingFragment saveSettingFragment, SharePopupWindow sharePopupWindow) {
        saveSettingFragment.menuWindow = sharePopupWindow;
    }

    public static SharePopupWindow getMenuWindow(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.menuWindow;
    }

    /**
     * The listener stored here is the one onDestroy removes from bgService.
     */
    public static void setFlowServiceListener(VpnFlowSaveSettingFragment saveSettingFragment, IVpnStateChangeListener flowStateListener) {
        saveSettingFragment.mFlowServiceListener = flowStateListener;
    }

    public static IVpnStateChangeListener getFlowServiceListener(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.mFlowServiceListener;
    }

    public static Handler getHandler(VpnFlowSaveSettingFragment saveSettingFragment) {
        return saveSettingFragment.handler;
    }

    /**
     * onCreate calls this, replacing the handler created with the fragment.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Runs before onCreateView, so context is in place for the inflating and binding done there.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        // Only an activity implementing BoolCallback becomes the switch listener; otherwise the
        // field keeps its old value, which is null after onDetach, so getSwitchChangedListener can
        // return null.
        if (context instanceof BoolCallback) {
            switchChangedListener = (BoolCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // context is not cleared here, so it keeps pointing at the old activity until the next
        // onAttach.
        switchChangedListener = null;
    }

    private volatile IFlowCtrlService mService;//后台服务对象
    /**
     * Equal to IFlowCtrlService.class.getName(), the action bindService puts on its intent.
     */
    private static final String BIND_SERVICE_ACTION = "com.qihoo.vpnmaster.aidl.IFlowCtrlService";
    private IVpnStateChangeListener mFlowServiceListener;//省流流量监听
    /**
     * One label per compression mode; the display methods show one of them at a time.
     */
    private TextView tv_save10, tv_save50, tv_save30, tv_save60, tv_save80;
    /**
     * Numbers under the labels; the display methods recolor them but never hide them.
     */
    private TextView tv_save10_number, tv_save30_number, tv_save50_number, tv_save60_number, tv_save80_number;
    private int mSaveColorBlack;
    private int mSaveColorGreen;
    /**
     * The five mode labels in the order 10, 30, 50, 60, 80; initSaveModeView clears and refills
     * it, so a recreated view does not keep the old view's labels.
     */
    private final ArrayList mSaveModeTextViews = new ArrayList();
    private final ArrayList mSaveModeNumberTextViews = new ArrayList();
    /**
     * Cleared at the start of onCreateView and refilled by initSaveModeView with the saved-value
     * views.
     */
    private final ArrayList mSaveModeOpenedViews = new ArrayList();
    /**
     * Cleared at the start of onCreateView; refreshUI2 hides every view it holds, whatever the VPN
     * state.
     */
    private final ArrayList mPromptSaveViews = new ArrayList();
    private Button mButtonOpenSaveMode;
    private TextView tv_open_save_text;
    private MySeekBar sb_mode;
    private IFlowCtrlService bgService;

    /**
     * Binds through the application context, so the binding is not tied to the activity, and
     * onDestroy unbinds through that same context. BIND_AUTO_CREATE creates the service if it is
     * not running.
     */
    private void bindService() {
        Intent intent = new Intent(getActivity(), TianjiFlowVpnService.class);
        intent.setAction(IFlowCtrlService.class.getName());
        context.getApplicationContext().bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Built when the fragment is constructed, so it exists before bindService and onDestroy pass
     * it to the system.
     */
    private final ServiceConnection mServiceConnection = new FlowServiceConnection2(this);

    /**
     * Field initializers run at construction, so this listener is ready when initSaveModeView
     * attaches it to the open-saving button.
     */
    private final View.OnClickListener switchOnClickListener = new DrawerToggleClickListener(this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the SaveSettingHandler set at construction with a Handler on the main thread's
        // Looper.
        setHandler(new Handler());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Both lists are fields that outlive the view; clearing them drops views from an earlier
        // onCreateView before the new ones are added.
        mSaveModeOpenedViews.clear();
        mPromptSaveViews.clear();
        // Inflated without a parent, so the root's layout parameters from the layout file are not
        // applied here.
        view = layoutInflater.inflate(R.layout.fragment_vpn_flow_save_setting, null);

        if (NEW_UI) {
            NetTrafficTitleBar titleBar = (NetTrafficTitleBar) view.findViewById(R.id.fragment_set_title);
            titleBar.setButtonVisibility(3, View.GONE);
            // The title bar's clicks go to mTitleBarOnClickCallBack, an ItemActionListener built
            // with this fragment.
            titleBar.setTitleClickCallback(mTitleBarOnClickCallBack);
        }

        // initSaveModeView must run before initOnClickListener, because it assigns sb_mode, vp_pic
        // and flow_net_start_vpn, which get the listeners. It also calls setCompress, and
        // setZipLevel sends nothing while workerHandler is null. On each onCreateView that
        // handler is only created a few lines below, so the mode is stored but not posted.
        initSaveModeView(view);

        // Each onCreateView starts its own thread; the previous one was handed message 16 in
        // onDestroyView through quitAsynTaskThread.
        HandlerThread handlerthread = new HandlerThread("SaveModeFragment");
        handlerthread.start();
        workerHandler = new ZipLevelHandler2(this, handlerthread.getLooper());
        // Needs sb_mode, vp_pic and flow_net_start_vpn, which initSaveModeView has just assigned.
        initOnClickListener();
        rl_mark_model = (RelativeLayout) view.findViewById(R.id.rl_mark_model);
        mDrawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.slidingdrawer);
        rl_handle = (RelativeLayout) view.findViewById(R.id.rl_handle);
        ll_handle_top_prompt = (LinearLayout) view.findViewById(R.id.ll_handle_top_prompt);
        ll_handle_down_prompt = (RelativeLayout) view.findViewById(R.id.ll_handle_down_prompt);
        iv_handle_icon = (ImageView) view.findViewById(R.id.iv_handle_icon);
        elv_time_stamp_list = (ManagementListView) view.findViewById(R.id.elv_time_stamp_list);
        elv_time_stamp_list.setOnScrollTopListener(this);
        elv_time_stamp_list.setOnChildClickListener(this);
        elv_time_stamp_list.setOnGroupClickListener(this);
        mDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
        mDrawer.setOnDrawerCloseListener(new SaveSettingDrawerCloseListener(this));
        // Built after context is set; onTouch forwards touches on rl_handle and, at the top of the
        // list, on the list itself to this detector, whose onFling opens or closes the drawer.
        gestureDetector = new GestureDetector(context, this);
        rl_handle.setOnTouchListener(this);
        // onDown returns false, so the touch listener does not claim ACTION_DOWN; being
        // long-clickable makes the handle's own onTouchEvent take the down event, so the rest of
        // the gesture still reaches the detector.
        rl_handle.setLongClickable(true);
        // Only the list inside the month-history layout is kept; that layout is not added to this
        // fragment's view here, and initData gives the list its adapter.
        listView = (ListView) layoutInflater.inflate(R.layout.vpn_month_history_list_item, null)
                .findViewById(R.id.list);
        // Inflated against the list for its layout parameters but not attached; the list's
        // setHeaderView takes it instead.
        elv_time_stamp_list.setHeaderView(context.getLayoutInflater().inflate(
                R.layout.management_list_header_view, elv_time_stamp_list, false));
        elv_time_stamp_list.setOnGroupExpandListener(new SaveSettingGroupExpandListener(this));
        // Must follow the findViewById calls above, since it starts the handle animation and sets
        // the time-stamp list's adapter.
        initData();
        // Bound last, after all views and adapters exist for the connection callback to use.
        bindService();
        return view;
    }

    /**
     * Records the flag, and only when showing does it clear iv_outer_ring and add a fresh ArcAnim,
     * so hiding leaves the current arc in place.
     */
    private void roundAnim(boolean isShow) {
        this.isShow = isShow;
        if (isShow) {
            iv_outer_ring.removeAllViews();
            ArcAnim arcAnim = new ArcAnim(context, 100);
            iv_outer_ring.addView(arcAnim);
        }
    }

    public void setBigSwitchStatus(boolean isChecked) {
    }

    /**
     * Stores the callback where helper classes reach it through the public field.
     */
    public void setSaveModeCallBack(OnActionListener onactionlistener) {
        saveModeCallBack = onactionlistener;
    }

    /**
     * Static entry point for helper classes; shows the tv_save80 pair, used for NOPIC at progress
     * 100.
     */
    public static void displaySave80(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.display80();
    }

    // 显示80%
    private void display80() {
        // Every label and number is reset to black and every label hidden before the chosen pair
        // is shown in green, so only one label is visible afterwards; the same order applies to
        // the four display methods below.
        setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
        setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);
        setViewsVisibility(mSaveModeTextViews, View.GONE);

        tv_save80.setVisibility(View.VISIBLE);
        tv_save80.setTextColor(mSaveColorGreen);
        tv_save80_number.setTextColor(mSaveColorGreen);
    }

    /**
     * Static entry point; shows the tv_save60 pair, used for GRAY at progress 75.
     */
    public static void displaySave60(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.display60();
    }

    // 显示60%
    private void display60() {
        setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
        setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);
        setViewsVisibility(mSaveModeTextViews, View.GONE);

        tv_save60.setVisibility(View.VISIBLE);
        tv_save60.setTextColor(mSaveColorGreen);
        tv_save60_number.setTextColor(mSaveColorGreen);
    }

    /**
     * Static entry point; shows the tv_save30 pair, used for STRONG at progress 25.
     */
    public static void displaySave30(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.display30();
    }

    // 显示30%
    private void display30() {
        setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
        setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);
        setViewsVisibility(mSaveModeTextViews, View.GONE);

        tv_save30.setVisibility(View.VISIBLE);
        tv_save30.setTextColor(mSaveColorGreen);
        tv_save30_number.setTextColor(mSaveColorGreen);
    }

    /**
     * Static entry point; shows the tv_save10 pair through display0, used for ORI at progress 0.
     */
    public static void displaySave10(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.display0();
    }

    // 显示0%
    private void display0() {
        setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
        setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);
        setViewsVisibility(mSaveModeTextViews, View.GONE);

        tv_save10.setVisibility(View.VISIBLE);
        tv_save10.setTextColor(mSaveColorGreen);
        tv_save10_number.setTextColor(mSaveColorGreen);
    }

    /**
     * Static entry point; shows the tv_save50 pair, used for HIGH at progress 50.
     */
    public static void displaySave50(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.display50();
    }

    // 显示50%
    private void display50() {
        setTextViewsColor(mSaveModeTextViews, mSaveColorBlack);
        setTextViewsColor(mSaveModeNumberTextViews, mSaveColorBlack);
        setViewsVisibility(mSaveModeTextViews, View.GONE);

        tv_save50.setVisibility(View.VISIBLE);
        tv_save50.setTextColor(mSaveColorGreen);
        tv_save50_number.setTextColor(mSaveColorGreen);
    }

    /**
     * The collection is raw, so each element is cast to View; an element of another type would
     * throw ClassCastException.
     */
    private void setViewsVisibility(Collection tvs, int visibility) {
        Iterator tvsIterator = tvs.iterator();
        while (tvsIterator.hasNext()) {
            View view = (View) tvsIterator.next();
            view.setVisibility(visibility);
        }
    }

    /**
     * Each element is cast to TextView, so only text views may be put into the collections passed
     * here.
     */
    private void setTextViewsColor(Collection tvs, int color) {
        Iterator tvsIterator = tvs.iterator();
        while (tvsIterator.hasNext()) {
            TextView textView = (TextView) tvsIterator.next();
            textView.setTextColor(color);
        }
    }

    /**
     * 初始化省流模式界面
     *
     * @param view
     */
    private void initSaveModeView(View view) {
        tv_save_time = (TextView) view.findViewById(R.id.tv_save_time);
        tv_save_value_big = (TextView) view.findViewById(R.id.tv_save_value_big);

        tv_flow_save_value_unit = (TextView) view.findViewById(R.id.tv_flow_save_value_unit);
        // The open-saving button; refreshUI2 later sets its label from the VPN state.
        mButtonOpenSaveMode = (Button) view.findViewById(R.id.btn_open_save_view);
        mButtonOpenSaveMode.setOnClickListener(switchOnClickListener);
        // getResources needs an attached fragment, which holds while onCreateView runs.
        mSaveColorBlack = getResources().getColor(R.color.black);
        mSaveColorGreen = getResources().getColor(R.color.save_mode_green);

        vp_pic = (ViewPager) view.findViewById(R.id.vp_pic);
        sb_mode = (MySeekBar) view.findViewById(R.id.sb_mode);

        ll_ori = (LinearLayout) view.findViewById(R.id.ll_ori);
        ll_strong = (LinearLayout) view.findViewById(R.id.ll_strong);
        ll_gray = (LinearLayout) view.findViewById(R.id.ll_gray);
        ll_nopic = (LinearLayout) view.findViewById(R.id.ll_nopic);
        ll_high = (LinearLayout) view.findViewById(R.id.ll_high);

        mSaveModeOpenedViews.add(tv_save_time);
        mSaveModeOpenedViews.add(tv_save_value_big);
        mSaveModeOpenedViews.add(tv_flow_save_value_unit);

        flow_net_no_vpn_tip_layout = (FrameLayout) view.findViewById(R.id.flow_net_no_vpn_tip_layout);
        tv_open_save_text = (TextView) view.findViewById(R.id.tv_open_save_text);
        tv_open_save_text.setText(getResources().getString(R.string.flow_net_no_vpn_text));
        flow_net_intercept_headview = view.findViewById(R.id.flow_net_intercept_headview);
        // Looked up inside the header view rather than the root, and closeVpnLayoutDisplay hides
        // the header together with the tip layout.
        flow_net_start_vpn = (LinearLayout) flow_net_intercept_headview.findViewById(R.id.flow_net_start_vpn);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A new list each time the view is created; list position is the page index that the
        // CURRENT_ITEM constants select.
        pageViewList = new ArrayList();
        pageViewList.add(inflater.inflate(R.layout.vp_ori, vp_pic, false));
        pageViewList.add(inflater.inflate(R.layout.vp_strong, vp_pic, false));
        pageViewList.add(inflater.inflate(R.layout.vp_gray, vp_pic, false));
        pageViewList.add(inflater.inflate(R.layout.vp_nopic, vp_pic, false));
        pageViewList.add(inflater.inflate(R.layout.vp_gray2, vp_pic, false));
        // A limit equal to the page count keeps the pager from destroying any of these pages when
        // they scroll off screen.
        vp_pic.setOffscreenPageLimit(pageViewList.size());
        vp_pic.setAdapter(new PageAdapter(this));
        vp_pic.setCurrentItem(current_page);

        // Only builds custumDialog with its layout; nothing here shows it.
        showSaveDiglog();
        tv_save10 = (TextView) view.findViewById(R.id.tv_save00);
        tv_save30 = (TextView) view.findViewById(R.id.tv_save3);
        tv_save50 = (TextView) view.findViewById(R.id.tv_save5);
        tv_save60 = (TextView) view.findViewById(R.id.tv_save6);
        tv_save80 = (TextView) view.findViewById(R.id.tv_save8);
        tv_save10_number = (TextView) view.findViewById(R.id.tv_save00_number);
        tv_save30_number = (TextView) view.findViewById(R.id.tv_save3_number);
        tv_save50_number = (TextView) view.findViewById(R.id.tv_save5_number);
        tv_save60_number = (TextView) view.findViewById(R.id.tv_save6_number);
        tv_save80_number = (TextView) view.findViewById(R.id.tv_save8_number);

        // Cleared before refilling, so views from an earlier onCreateView do not stay in the list.
        mSaveModeTextViews.clear();
        mSaveModeTextViews.add(tv_save10);
        mSaveModeTextViews.add(tv_save30);
        mSaveModeTextViews.add(tv_save50);
        mSaveModeTextViews.add(tv_save60);
        mSaveModeTextViews.add(tv_save80);

        mSaveModeNumberTextViews.clear();
        mSaveModeNumberTextViews.add(tv_save10_number);
        mSaveModeNumberTextViews.add(tv_save30_number);
        mSaveModeNumberTextViews.add(tv_save50_number);
        mSaveModeNumberTextViews.add(tv_save60_number);
        mSaveModeNumberTextViews.add(tv_save80_number);
        iv_desc = (ImageView) view.findViewById(R.id.iv_desc);


        // Taps on the five mode rows and on iv_desc all go to this fragment's onClick.
        ll_ori.setOnClickListener(this);
        ll_strong.setOnClickListener(this);
        ll_gray.setOnClickListener(this);
        ll_nopic.setOnClickListener(this);
        ll_high.setOnClickListener(this);
        iv_desc.setOnClickListener(this);


        // The stored mode numbers and the pager page numbers differ. ORI 0 maps to page 0, STRONG
        // 1 to page 1, HIGH 4 to page 2, GRAY 2 to page 3 and NOPIC 3 to page 4. The seek bar
        // progress 0, 25, 50, 75, 100 follows the page order. When nothing is stored the default
        // is STRONG. A stored value below 0 matches no branch, so the seek bar, pager and
        // labels keep their previous state.
        mode = SharedPreferencesUtil.getCompress(getActivity(), COMPRESS_MODE, STRONG);
        // The notification and the main screen store the level codes 17 to 20 under the same key;
        // each stands for the mode that getCompressCompat maps to it.
        if (mode > HIGH) {
            // The fallback passed is STRONG, so when the compatible read finds nothing the mode
            // ends up as STRONG.
            int level = SharedPreferencesUtil.getCompressCompat(getActivity(), STRONG);
            // For example, with a stored code above 4, a level equal to HIGH_COMPRESS_PIC gives
            // mode 4, which the branches below turn into progress 50, page 2 and the tv_save50
            // label; a level matching none of the three gives STRONG.
            mode = level == SharedPreferencesUtil.HIGH_COMPRESS_PIC ? HIGH
                    : level == SharedPreferencesUtil.GRAY_COMPRESS_PIC ? GRAY
                    : level == SharedPreferencesUtil.NONE_COMPRESS_PIC ? NOPIC : STRONG;
        }
        // initOnClickListener runs only after this method, so on a freshly created view these
        // setProgress and setCurrentItem calls fire no seek-bar or page listener.
        if (mode == ORI) {
            sb_mode.setProgress(0);
            vp_pic.setCurrentItem(CURRENT_ITEM_ORI);
            display0();
        } else if (STRONG == mode) {
            sb_mode.setProgress(25);
            vp_pic.setCurrentItem(CURRENT_ITEM_STRONG);
            display30();
        } else if (HIGH == mode) {
            sb_mode.setProgress(50);
            vp_pic.setCurrentItem(CURRENT_ITEM_HIGH);
            display50();
        } else if (GRAY == mode) {
            sb_mode.setProgress(75);
            vp_pic.setCurrentItem(CURRENT_ITEM_GRAY);
            display60();
        } else if (NOPIC == mode) {
            sb_mode.setProgress(100);
            vp_pic.setCurrentItem(CURRENT_ITEM_NOPIC);
            display80();
        }

        // Writes the mode back to preferences even though it was just read, then asks for the
        // matching zip level.
        setCompress(mode);

    }

    private void initOnClickListener() {
        // The change listener and the level listener below are attached separately, so a drag and
        // a tap on a level reach different helper classes.
        sb_mode.setOnSeekBarChangeListener(new SaveSettingSeekBarListener(this));
        vp_pic.setOnPageChangeListener(new SaveSettingPageChangeListener(this));
        // Tapping the start-VPN area in the intercept header goes to
        // SaveSettingCloseClickListener.
        flow_net_start_vpn.setOnClickListener(new SaveSettingCloseClickListener(this));
        sb_mode.setListener(new SaveSettingLevelClickListener(this));

    }

    /**
     * 关闭VPN显示
     */
    public void closeVpnLayoutDisplay() {
        // Does nothing before onCreateView, when view is still null.
        if (view != null) {
            if (flow_net_no_vpn_tip_layout != null) {
                // The tip layout and the intercept header are assigned together in
                // initSaveModeView, so checking one covers both.
                flow_net_no_vpn_tip_layout.setVisibility(View.GONE);
                flow_net_intercept_headview.setVisibility(View.GONE);
            }

            updateView();
        }
    }

    /**
     * 重新布局并刷新根视图
     */
    private void updateView() {
        // Asks for a new layout pass and a redraw of the whole root after views were hidden.
        view.requestLayout();
        view.invalidate();
    }

    /**
     * 初始化省流设置对话框
     */
    private void showSaveDiglog() {
        // 获取弹出框
        custumDialog = new Dialog(getActivity(), R.style.CustumDialog);
        // 设置弹出框布局
        custumDialog.setContentView(R.layout.save_dialog_layout);
        // 设置点击外部是否消失
        custumDialog.setCanceledOnTouchOutside(true);
        // With this and the line above, both a tap outside and the back key dismiss the dialog.
        custumDialog.setCancelable(true);
    }


    /**
     * Static entry point so the seek-bar and pager listeners can store a new mode and request its
     * zip level.
     */
    public static void triggerSetCompress(VpnFlowSaveSettingFragment saveSettingFragment, int compressMode) {
        saveSettingFragment.setCompress(compressMode);
    }

    /**
     * 保存压缩模式并设置对应的压缩级别
     *
     * @param compressMode
     */
    private void setCompress(int compressMode) {
        // Stores the raw mode number, 0 to 4, under COMPRESS_MODE; initSaveModeView reads it back
        // on the next view creation.
        SharedPreferencesUtil.putCompress(getActivity(), COMPRESS_MODE,
                compressMode);
        // The flow-control service takes the level under the codes that getCompressCompat maps the
        // stored mode to, the same that the VPN service reads when it starts.
        setZipLevel(SharedPreferencesUtil.getCompressCompat(getActivity(), compressMode));
    }

    private void setZipLevel(int zipLevel) {
        // Skipped while workerHandler is null, that is, before the handler of the current view
        // exists or after quitAsynTaskThread.
        if (this.workerHandler != null) {
            // Drops any level still queued, so rapid changes, such as dragging through 25, 50 and
            // 75, leave only the latest level waiting.
            this.workerHandler.removeMessages(1);
            Message msg = Message.obtain();
            msg.what = 1;
            // The int is boxed into an Integer to travel in obj.
            msg.obj = zipLevel;
            this.workerHandler.sendMessage(msg);
        }
    }

    private void quitAsynTaskThread() {
        // The field is cleared before the message is sent, so any setZipLevel arriving afterwards
        // sends nothing; a second call finds null and does nothing.
        ZipLevelHandler2 tmp = workerHandler;
        workerHandler = null;
        if (null != tmp) {
            tmp.sendEmptyMessage(16);
        }
    }

    private void initData() {
        // The true argument makes the set's animations share one interpolator.
        animationSet = new AnimationSet(true);
        // Moves the handle icon from 0.1 to -0.5 of its own height, that is, upward, while the
        // alpha animation fades it in; both repeat in reverse forever, so the icon bobs until
        // onPause or setUserVisibleHint clears it.
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                0.1f, Animation.RELATIVE_TO_SELF, -0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setDuration(1000);
        // 设置反方向执行
        translateAnimation.setRepeatMode(Animation.REVERSE);
        // 设置一直执行
        translateAnimation.setRepeatCount(Animation.INFINITE);
        // 把移动动画和透明动画绑定到一个动画执行集合上
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        // Started at once; setUserVisibleHint restarts this same set when the page becomes visible
        // again.
        iv_handle_icon.startAnimation(animationSet);
        oneDayDataList = new ArrayList();
        // The adapter is given the list view as well as the context.
        adapter = new FlowAndWifiTimeStampInfoAdapter(context,
                elv_time_stamp_list);
        elv_time_stamp_list.setAdapter(adapter);
        elv_time_stamp_list.setLayoutAnimation(Utils.getListAnim());

        decimal = new DecimalFormat("0.0");
        
        //获取省流流量
        sharedPreferences = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
        historyMonthList = new ArrayList();
        monthFlowAdapter = new HistoryMonthFlowAdapter(context, historyMonthList);
        listView.setAdapter(monthFlowAdapter);
        // Defaults to 0 when the preference was never written.
        lastSaveFlowValue = sharedPreferences.getFloat("lastSaveFlowValue", 0);

    }

    /**
     * Static entry point so helper classes can start the card flip.
     */
    public static void runTurnAnim(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.TurnAnim();
    }

    private void TurnAnim() {
        // The value is a byte count, so anything under 0.1 is effectively zero: with 0 nothing
        // flips, while 2048 flips the card.
        boolean notEnoughFlow = saveFlowValue < 0.1 ? true : false;
        if (!notEnoughFlow) {

            if (!isFront) {
                isExecRefresh = false;
                //正面转到反面
                OverTurnAnim.applyRotation(0, 0, -90, rl_save_flow_small_module);
                isFront = true;
            } else {
                isExecRefresh = false;
                //反面转到正面
                OverTurnAnim.applyRotation(1, 0, 90, rl_save_flow_small_module);
                isFront = false;
            }

            // new Handler() binds to the calling thread's Looper, so TurnAnim must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new SaveSettingRefreshTask(this), 1000);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume()");

        // The UID traffic update action is sent through IPC before the background reload starts.
        Intent intent = new Intent("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC");
        IPC.sendLocalBroadcast2Persist(getActivity(), intent);
        
        refreshSaveData();
        if (isHold) {
            // 更新开关状态
            if(TianjiFlowVpnService.isVpnReady(context)){
                setBigSwitchStatus(true);
            }else{
                setBigSwitchStatus(false);
            }
            
            // Posted 10 ms later on the main-thread handler, so it runs after onResume has
            // returned.
            handler.postDelayed(new SaveSettingResumeTask(this), 10L);
        }

    }
    /*** 流量单位 **/

    private float formatFlow(float value, TextView unit) {
        // Returns the number and writes the unit into the given view, in one call.
        float ret = 0.0f;
        String[] flowArr = new String[2];
        ret = formatFlow(value, flowArr);
        unit.setText(flowArr[1]);
        return ret;
    }

    private float formatFlow(float value, String[] unit) {
        float ret = 0.0f;
        // An array shorter than two leaves the unit untouched and returns 0.
        if (unit != null && unit.length >= 2) {
            // The float is truncated to whole bytes first, so 1536.7 is passed as 1536.
            ret = (float) NetTrafficUtils.formatTrafficNoRound((long) value, unit);
        }
        return ret;
    }

    public static void triggerRefreshSaveData(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.refreshSaveData();
    }

    private void refreshSaveData() {
        // Each call starts its own loader thread; nothing here waits for or cancels an earlier
        // one, so onResume and setUserVisibleHint can both start one.
        refreshSaveData2();
    }

    private void refreshSaveData2() {
        new Thread(new SaveSettingValueLoader(this)).start();
    }

    private void refreshData2(boolean forceReload) {
        // forceReload is handed to the loader unchanged.
        new SaveSettingDailyLoader(this, forceReload).start();
    }

    private void upDateChildViewData2(int groupPosition, boolean notExpand,
                                      List oneDayFlowList) {
        // Locks the activity, so loads for different groups run one at a time.
        synchronized (context) {
            myGroupPosition = groupPosition;
            TrafficQuery trafficQuery = new TrafficQuery(context);
            Calendar instance = Calendar.getInstance();
            // Group 0 is today and group n is n days back within this month's numbering: on the
            // 3rd, group 2 gives day 1 and group 3 gives 0, and the value is passed on as is.
            int today = instance.get(Calendar.DATE);
            List appRecords = trafficQuery.buildAppRecords(context,
                    today - groupPosition,
                    ((OneDayFlowEntity) oneDayFlowList.get(groupPosition))
                            .getUsedFlow(),
                    ((OneDayFlowEntity) oneDayFlowList.get(groupPosition))
                            .getSaveFlow());

            List temp = new ArrayList();
            Iterator recordsIterator = appRecords.iterator();
            while (recordsIterator.hasNext()) {
                AppDaySaved appRecord = (AppDaySaved) recordsIterator.next();
                // Raw flow is used plus saved and compressed flow is used, so updateAppInfo2's raw
                // minus compressed recovers the saved bytes: used 300 and saved 100 give raw 400,
                // compressed 300 and saved 100.
                AppFlow appFlow = new AppFlow(appRecord.getPkgName(context),
                        appRecord.getAppName(context), appRecord.uid,
                        appRecord.usedBytes + appRecord.savedBytes,
                        appRecord.usedBytes, 0);
                // Milliseconds become whole seconds, stored as a decimal string.
                appFlow.setmTimeStamp(String.valueOf(appRecord.timeInMillis / 1000));
                temp.add(appFlow);
            }
            // With no records for the day, nothing is stored and the group is not expanded.
            if (temp != null && temp.size() != 0) {
                // The prohibit list is null here.
                List wifiAppEntities = updateAppInfo(temp, null, groupPosition);
                ((OneDayFlowEntity) oneDayFlowList.get(groupPosition)).setWiFiAppEntities(wifiAppEntities);
                Iterator oneDayFlowEntityIterator = oneDayFlowList.iterator();
                while (oneDayFlowEntityIterator.hasNext()) {
                    ((OneDayFlowEntity) oneDayFlowEntityIterator.next())
                            .setMaxFlow(oneDayMaxFlow);
                }
                // Views may only be touched on the main thread, so the expansion is handed to
                // runOnUiThread with the filled day list.
                context.runOnUiThread(new ExpandGroupRunnable(this,
                        notExpand, oneDayFlowList, groupPosition));
            }
        }
    }

    public static void triggerRefreshData(VpnFlowSaveSettingFragment saveSettingFragment, boolean forceReload) {
        saveSettingFragment.refreshData(forceReload);
    }

    private void refreshData(boolean forceReload) {
        refreshData2(forceReload);
    }

    /**
     * Merges the day's records per package and folds this app's own package and every UID under
     * 10000, the first Android app UID, into one system row; records without a package name are
     * dropped.
     */
    private List updateAppInfo2(List appFlowList, List prohibitList, int groupPosition) {
        List wifiAppEntities = new ArrayList();
        if (appFlowList != null && !appFlowList.isEmpty()) {
            Map hashMap = new HashMap();
            // These totals are fields, so they are zeroed at the start of each call.
            sysAppUsedFlow = 0;
            sysAppSaveFlow = 0;
            String sysAppTimeStamp = "";
            Iterator appFlowIterator = appFlowList.iterator();
            while (appFlowIterator.hasNext()) {
                AppFlow appFlow = (AppFlow) appFlowIterator.next();
                if (appFlow.getPackageName() != null) {
                    if ("com.qihoo.vpnmaster".equals(appFlow.getPackageName()) || appFlow.getUID() < 10000L) {
                        sysAppUsedFlow += appFlow.getCompressFlow();
                        sysAppSaveFlow += appFlow.getRawFlow() - appFlow.getCompressFlow();
                        // Keeps the larger timestamp by string order, which is the later time for
                        // seconds of equal digit count; the empty start value loses to any
                        // non-empty stamp.
                        sysAppTimeStamp = sysAppTimeStamp.compareTo(appFlow.getTimeStamp()) > 0 ? sysAppTimeStamp : appFlow.getTimeStamp();
                    } else {
                        WiFiAppEntity wifiAppEntity = (WiFiAppEntity) hashMap.get(appFlow.getPackageName());
                        if (wifiAppEntity == null) {
                            wifiAppEntity = new WiFiAppEntity();
                            wifiAppEntity.setmAppName(appFlow.getName());
                            wifiAppEntity.setmAppPackageName(appFlow.getPackageName());
                            wifiAppEntity.setmAppTimeStamp(appFlow.getTimeStamp());
                            wifiAppEntity.setmAppCompressFlow(appFlow.getCompressFlow());
                            wifiAppEntity.setmAppSaveFlow(appFlow.getRawFlow() - appFlow.getCompressFlow());
                            wifiAppEntity.setmEncrypted(false);
                            wifiAppEntity.setmAppUID(appFlow.getUID());
                            hashMap.put(appFlow.getPackageName(), wifiAppEntity);
                        } else {
                            // Repeat records of a package add their compressed and saved bytes and
                            // keep the later timestamp, so two records of 200 and 300 compressed
                            // bytes give one row of 500.
                            wifiAppEntity.setmAppTimeStamp(wifiAppEntity.getmAppTimeStamp().compareTo(appFlow.getTimeStamp()) > 0 ? wifiAppEntity.getmAppTimeStamp() : appFlow.getTimeStamp());
                            wifiAppEntity.setmAppCompressFlow(wifiAppEntity.getmAppCompressFlow() + appFlow.getCompressFlow());
                            wifiAppEntity.setmAppSaveFlow(wifiAppEntity.getmAppSaveFlow() + appFlow.getRawFlow() - appFlow.getCompressFlow());
                        }
                    }
                }
            }
            wifiAppEntities.addAll(hashMap.values());
            // Sorted before the system row is appended, so that row ends up last whatever the
            // comparator decides.
            Collections.sort(wifiAppEntities, new SaveFlowComparator(this));
            // The system row is added only when its used bytes exceed 0; a bucket with saved bytes
            // but none used is dropped.
            if (sysAppUsedFlow > 0) {
                WiFiAppEntity sysAppEntity = new WiFiAppEntity();
                sysAppEntity.setmAppPackageName(context.getPackageName());
                sysAppEntity.setmAppName(context.getString(R.string.timestamp_system));
                sysAppEntity.setmAppCompressFlow(sysAppUsedFlow);
                sysAppEntity.setmAppSaveFlow(sysAppSaveFlow);
                sysAppEntity.setmAppTimeStamp(sysAppTimeStamp);
                sysAppEntity.setmEncrypted(false);
                // 系统应用合并项的UID
                sysAppEntity.setmAppUID(2L);
                wifiAppEntities.add(sysAppEntity);
            }
        }
        return wifiAppEntities;
    }

    private List updateAppInfo(List appFlowList, List prohibitList,
                               int groupPosition) {
        return updateAppInfo2(appFlowList, prohibitList, groupPosition);
    }

    private void updatePrompt2() {
        TianjiFlowVpnService.isVpnReady(context);
    }

    private void updatePrompt() {
        updatePrompt2();
    }
    /**刷新UI**/
    public static void triggerRefreshUI(VpnFlowSaveSettingFragment saveSettingFragment) {
        // Static entry point; it refreshes the views, so it must be called on the main thread.
        saveSettingFragment.refreshUI2();
    }

    private void refreshUI2() {
        // 显示已为您节省
        saveFlowValue = sharedPreferences.getFloat(
                "vpn_flow_save_value", 0f);

        String[] valueAndUnit = new String[2];
        // The array always has two slots, so formatFlow fills both value and unit.
        formatFlow(saveFlowValue, valueAndUnit);
        //显示已节省的流量值和单位
        tv_save_value_big.setText(valueAndUnit[0]);
        tv_flow_save_value_unit.setText(valueAndUnit[1]);

        //打开省流量按钮
        vpnIsReady = TianjiFlowVpnService.isVpnReady(context);
        if(!vpnIsReady){
            setViewsVisibility(mPromptSaveViews, View.GONE);
            updatePrompt();
            // The button offers the opposite of the current state: "turn on saving" while the VPN
            // is off, "turn off saving" once it is running.
            mButtonOpenSaveMode.setText("开启节省");
        }else{
            setViewsVisibility(mPromptSaveViews, View.GONE);
            // Saving is on: the "saving is off" tip goes, as a tap on it would take it away.
            closeVpnLayoutDisplay();
            mButtonOpenSaveMode.setText("关闭节省");
        }
        
    }

    public static void triggerRefreshUIWithNetState(VpnFlowSaveSettingFragment saveSettingFragment, NetState netState) {
        saveSettingFragment.refreshUI(netState);
    }

    private void refreshUI(NetState netState) {
        refreshUI2();
    }

    private void registerNetSpeedBroadcastReceiver() {
        // Registered on the activity context, so unregisterBroadcastReceiver removes it through
        // that same context.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("net_speed_begin_bradcast_filter");
        intentFilter.addAction("net_speed_succeed_bradcast_filter");
        intentFilter.addAction("net_speed_fail_bradcast_filter");
        context.registerReceiver(netSpeedReceiver, intentFilter);
    }

    private void registerNetStatusBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // The connectivity change broadcast goes to netStatusReceiver.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(netStatusReceiver, intentFilter);
    }

    private BroadcastReceiver netSpeedReceiver = new SpeedTestReceiver(this);

    private void unregisterBroadcastReceiver() {
        if (this.netStatusReceiver != null) {
            try {
                context.unregisterReceiver(this.netStatusReceiver);
            } catch (IllegalArgumentException e) {
            }
            // Nulling the field makes a second call skip the unregister.
            this.netStatusReceiver = null;
        }
        if (this.netSpeedReceiver != null) {
            try {
                context.unregisterReceiver(this.netSpeedReceiver);
            } catch (IllegalArgumentException e) {
            }
            this.netSpeedReceiver = null;
        }
    }

    public static void triggerUpdateNetState(VpnFlowSaveSettingFragment saveSettingFragment) {
        saveSettingFragment.updateNetState();
    }

    private void updateNetState() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // getNetworkInfo can return null for a type the device lacks, which counts as not
        // connected.
        boolean isWifi = wifiInfo == null ? false : wifiInfo.isConnected();
        boolean isMobileNet = mobileInfo == null ? false : mobileInfo.isConnected();
        if (!(isMobileNet || isWifi)) {
            this.netState = NetState.NETSTATE_NET_DISCONNECT;
        } else if (isWifi) {
            this.netState = NetState.NETSTATE_WIFI_CONNECT;
        } else if (isMobileNet) {
            this.netState = NetState.NETSTATE_MOBILE_CONNECT;
        }
        // Even when the state is unchanged, setNetType still ends in a full refreshUI2.
        setNetType(this.netState);
    }

    private BroadcastReceiver netStatusReceiver = new RefreshReceiver(this);

    private void setNetType2(NetState netState) {
        refreshUI(netState);
        
    }

    private void setNetType(NetState netState) {
        Log.i("CtrlService", "setNetType " + NetState.value(netState));
        setNetType2(netState);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "savefragment == onPause()");
        
        // Stops the wave and the handle animation so they do not run while paused; background
        // loaders already started keep running.
        isVisible = false;
        if (wave_view != null)
            wave_view.openAnim(isVisible);
        if (iv_handle_icon != null)
            iv_handle_icon.clearAnimation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The worker thread belongs to the view, so it is ended here and recreated in the next
        // onCreateView.
        quitAsynTaskThread();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "savefragment == onDestroy()");
        
        // Runs before the service work so no broadcast reaches this fragment during teardown.
        unregisterBroadcastReceiver();
        // The listener is unregistered only when bgService was set. A
        // RemoteException means the service process died.
        if (bgService != null) {
            if (mFlowServiceListener != null)
                try {
                    Log.i(TAG, "savefragment == onDestroy() unreigster");
                    bgService.unRegisterVpnStateChangeListener(mFlowServiceListener);
                } catch (RemoteException e1) {
                    // remote process died, ignore
                }
        }
        try {
            // Uses the application context, matching bindService.
            context.getApplicationContext().unbindService(mServiceConnection);
        } catch (IllegalArgumentException e) {
            // never bound, as onCreateView did not run
        }
    }
    /**
     * In pixels: a vertical move of more than 50 counts as a fling.
     */
    private static final int FLING_MIN_DISTANCE = 50;
    /**
     * With 0, any vertical speed other than zero passes the speed test.
     */
    private static final int FLING_MIN_VELOCITY = 0;
    GestureDetector gestureDetector;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is acted on; fling and touch scroll fall through.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                int lastVisiblePosition = elv_time_stamp_list.getLastVisiblePosition();
                int count = elv_time_stamp_list.getCount();
                // Only at the top of the list does a swipe reach the gesture detector, so a swipe
                // down there closes the drawer, while further down the list scrolls normally.
                if (elv_time_stamp_list.getFirstVisiblePosition() == 0) {
                    elv_time_stamp_list.setOnTouchListener(this);
                    elv_time_stamp_list.setLongClickable(true);
                } else {
                    elv_time_stamp_list.setOnTouchListener(null);
                    elv_time_stamp_list.setLongClickable(false);
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public boolean onChildClick(final ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        Intent intent;
        List oneDayDataList = adapter.getData();

        // Only rows with compressed bytes above 0 and a package name react to a tap.
        if (((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                .get(groupPosition)).getWiFiAppEntities().get(childPosition))
                .getmAppCompressFlow() > 0
                && ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                .get(groupPosition)).getWiFiAppEntities().get(childPosition))
                .getmAppPackageName() != null) {

            // 已卸载应用的UID
            if (((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                    .get(groupPosition)).getWiFiAppEntities().get(childPosition))
                    .getmAppUID() == 2147483647L) {
                // Integer.MAX_VALUE marks an uninstalled app, which has no details page, so only a
                // toast is shown.
                ToastHelper.showToast(getActivity(), "该应用已卸载", Toast.LENGTH_SHORT);
            } else {
                // The merged system row, UID 2, also opens the details page, under this app's own
                // package name.
                intent = new Intent(context, OneAppFlowDetailsActivity2.class);
                intent.putExtra(
                        "app_package_name_mack",
                        ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                                .get(groupPosition)).getWiFiAppEntities()
                                .get(childPosition)).getmAppPackageName());
                intent.putExtra(
                        "app_name_mack",
                        ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                                .get(groupPosition)).getWiFiAppEntities()
                                .get(childPosition)).getmAppName());
                intent.putExtra(
                        "app_uid_mark",
                        ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                                .get(groupPosition)).getWiFiAppEntities()
                                .get(childPosition)).getmAppUID());
                intent.putExtra(
                        "app_detail_day",
                        ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                                .get(groupPosition)).getWiFiAppEntities()
                                .get(childPosition)).getmAppTimeStamp());
                intent.putExtra(
                        "app_flow_total",
                        ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                                .get(groupPosition)).getWiFiAppEntities()
                                .get(childPosition)).getmAppCompressFlow());
                intent.putExtra(
                        "app_flow_saved",
                        ((WiFiAppEntity) ((OneDayFlowEntity) oneDayDataList
                                .get(groupPosition)).getWiFiAppEntities()
                                .get(childPosition)).getmAppSaveFlow());
                startActivity(intent);
            }


        }
        // Returning false lets the list carry on with its default child handling.
        return false;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView expandableListView,
                                View view, final int groupPosition, long id) {

        final List oneDayFlowEntity = adapter.getData();
        // A day counts as empty when it has no used bytes, no encryption time and no app rows.
        if (((OneDayFlowEntity) oneDayFlowEntity.get(groupPosition)).getUsedFlow() <= 0
                && ((OneDayFlowEntity) oneDayFlowEntity.get(groupPosition))
                .getEncTime() <= 0
                && (((OneDayFlowEntity) oneDayFlowEntity.get(groupPosition))
                .getWiFiAppEntities() == null || ((OneDayFlowEntity) oneDayFlowEntity
                .get(groupPosition)).getWiFiAppEntities().size() <= 0)) {
            if (!toastShown) {
                Toast.makeText(context, "当天无数据", Toast.LENGTH_SHORT).show();
                toastShown = true;
            }
            // Clears toastShown one second later, so at most one toast per second appears however
            // often the user taps.
            handler.postDelayed(new ResetFlagRunnable(this), 1000L);

        } else {
            if (elv_time_stamp_list.isGroupExpanded(groupPosition)) {
                // Collapsing needs no data, so it happens here on the main thread.
                elv_time_stamp_list.collapseGroup(groupPosition);
            } else {
                // Expansion needs the day's records, so they load on a new thread and the group
                // opens once they are ready.
                new Thread(new RefreshDayRunnable(this, groupPosition)).start();
            }

        }

        // Returning true stops the list from expanding or collapsing the group by itself; this
        // method decides instead.
        return true;
    }

    public static void triggerUpDateChildViewData(VpnFlowSaveSettingFragment saveSettingFragment, int groupPosition, boolean notExpand, List oneDayFlowList) {
        saveSettingFragment.upDateChildViewData(groupPosition, notExpand, oneDayFlowList);
    }

    private void upDateChildViewData(int groupPosition, boolean notExpand,
                                     List oneDayFlowList) {
        upDateChildViewData2(groupPosition, notExpand, oneDayFlowList);
    }

    @Override
    public void onButtonChanged(boolean isChecked) {
        if (!isChecked) {
            setBigSwitchStatus(false);
        } else {
            setBigSwitchStatus(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Before onCreateView there is no detector, and touches are not consumed.
        return gestureDetector == null ? false : gestureDetector
                .onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false leaves the down event to the view itself, which is why the views feeding
        // this detector are made long-clickable.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        try {
            Float y1 = e1.getY();
            Float y2 = e2.getY();
            // Finger from y 400 to y 300 is 100 pixels upward, over 50, so a closed drawer opens;
            // the reverse motion closes an open one.
            if (y1 - y2 > FLING_MIN_DISTANCE
                    && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                if (!mDrawer.isOpened()) {
                    mDrawer.animateOpen();
                }
            } else if (y2 - y1 > FLING_MIN_DISTANCE
                    && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                if (mDrawer.isOpened()) {
                    mDrawer.animateClose();
                }
            }
        } catch (Exception e) {
        }

        // Returns false even after opening or closing the drawer.
        return false;
    }

    /**
     * Called when the main pager changes page: closes the drawer, refreshes the figures and flips
     * the card back if its other side is showing.
     */
    @Override
    public void onPageChanged() {
        if (mDrawer.isOpened()) {
            mDrawer.animateClose();
        }
        refreshUI(netState);

        if (isFront) {
            TurnAnim();
        }
    }

    @Override
    public void onScrollChanged(boolean isTop) {
        // Same rule as onScrollStateChanged: only at the top of the list do touches go to the
        // gesture detector.
        if (isTop) {
            elv_time_stamp_list.setOnTouchListener(this);
            elv_time_stamp_list.setLongClickable(true);
        } else {
            elv_time_stamp_list.setOnTouchListener(null);
            elv_time_stamp_list.setLongClickable(false);
        }
    }

    @Override
    public void onKeyDownChanged() {
        // A key press closes an open drawer; the key itself is handled by the activity.
        if (mDrawer.isOpened()) {
            mDrawer.animateClose();
        }
    }

    @Override
    public void onAnimFinish() {
        alphaAnimation.startNow();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.i(TAG, "isVisibleToUser = " + isVisibleToUser);
        // The hint can arrive before onCreateView, so the views are null-checked here;
        // refreshSaveData is still started in that case.
        if (isVisibleToUser) {
            isVisible = true;
            if (wave_view != null)
                wave_view.openAnim(isVisible);
            if (iv_handle_icon != null)
                iv_handle_icon.startAnimation(animationSet);
            refreshSaveData();

        } else {
            isVisible = false;
            if (wave_view != null)
                wave_view.openAnim(isVisible);
            if (iv_handle_icon != null)
                iv_handle_icon.clearAnimation();
        }

        // The base class is told last, after this fragment's own state has been updated.
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Built at construction and handed to the title bar in onCreateView.
     */
    public ViewPositionListener mTitleBarOnClickCallBack = new ItemActionListener(this);

    public static void triggerShowPopupMenu(VpnFlowSaveSettingFragment saveSettingFragment, View view) {
        saveSettingFragment.showPopupMenu(view);
    }

    private void showPopupMenu(View view) {
        FragmentActivity activity = getActivity();
        // A detached fragment has no activity, so the menu is not shown then.
        if (activity != null) {
            String[] values = getResources().getStringArray(R.array.title_bar_option);
            ItemPopupWindow popupMenu = new ItemPopupWindow(activity, values);
            popupMenu.setOnItemClickListener(mMenuClickListener);
            int offset = CommonUIUtils.dip2px(activity, 80.0F);
            // showAsDropDown places the popup under the anchor, shifted left by the offset
            // computed from 80 with no vertical shift.
            popupMenu.showAsDropDown(view, -offset, 0);
        }
    }

    /**
     * Popup menu click listener.
     */
    private final AdapterView.OnItemClickListener mMenuClickListener = new SaveSettingMenuClickListener(this);


}
