/*
 * Hosts the firewall screen: a title-strip pager with a realtime page and a this-month page, a
 * title bar whose callback can open a popup menu, and the VPN and flow-service plumbing the pages
 * use. onCreate starts the VPN open manager, binds the flow controller and flow monitor through
 * one shared service connection, clears the traffic-leak alert and runs any command carried in the
 * intent. Fragments register their switches through the setters, and page changes use those
 * switches to mark which fragment is active. onDestroy releases the manager and unbinds both
 * services. Static wrappers expose private members and helpers to other classes.
 */
package com.qihoo.nettraffic.ui.firewall;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.ViewPagerWithTitleStrip;
import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.nettraffic.vpn.UIVpnOpenManager;
import com.qihoo.vpnmaster.adapter.ViewPagerAdapter;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSpeedSource;
import unnamed.INotifyCancelHelper;
import unnamed.FirewallActionListener;
import unnamed.FirewallItemListener;
import unnamed.FirewallTitleClickListener;
import unnamed.FlowCommandModule;
import unnamed.ILeakingAppManager;
import unnamed.ItemPopupWindow;
import unnamed.MenuItemClickListener2;
import unnamed.NetSpeedServiceConnection;
import unnamed.ToastHelper;
import unnamed.VpnOpenCallback;
import unnamed.VpnOpenErrorCallback;
import unnamed.VpnOpenErrorListener;
import unnamed.VpnOpenListener;
import unnamed.VpnPermissionChecker;
import unnamed.VpnServiceConnection2;
import unnamed.ViewPositionListener;

public class FirewallManageActivity extends FragmentActivity
        implements ViewPager.OnPageChangeListener {
    private static final String TAG = FirewallManageActivity.class.getSimpleName();

    private UIVpnOpenManager vpnOpenManager;
    private NetTrafficTitleBar titleBar;
    private ViewPagerWithTitleStrip viewPager;
    private ItemPopupWindow popupMenu;
    private FirewallActionListener realtimeFragmentSwitch;
    private FirewallItemListener monthFragmentSwitch;
    private ILeakingAppManager flowMonitor;
    private AppSpeedSource flowController;


    public ViewPositionListener titleClickCallback = new FirewallTitleClickListener(this);
    /**
     * The same connection object is passed to both bind calls in onCreate.
     */
    public final ServiceConnection vpnServiceConnection= new VpnServiceConnection2(this);
    private final VpnOpenListener vpnOpenCallback = new VpnOpenCallback(this);
    private final VpnOpenErrorListener vpnOpenErrorCallback = new VpnOpenErrorCallback(this);
    private final AdapterView.OnItemClickListener menuItemClickListener = new MenuItemClickListener2(this);

    public static void showPopupMenu(FirewallManageActivity activity) {
        activity.showPopupMenu();
    }

    public static ILeakingAppManager getFlowMonitor(FirewallManageActivity activity) {
        return activity.flowMonitor;
    }

    public static void setupViewPager(FirewallManageActivity activity) {
        activity.setupViewPager();
    }

    public static FirewallActionListener getRealtimeFragmentSwitch(FirewallManageActivity activity) {
        return activity.realtimeFragmentSwitch;
    }

    public static String getTag() {
        return TAG;
    }

    public static FirewallItemListener getMonthFragmentSwitch(FirewallManageActivity activity) {
        return activity.monthFragmentSwitch;
    }

    /**
     * vpnOpenManager is assigned here, and onDestroy calls release on it without a null check, so
     * this assignment must stay in onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vpnOpenManager =new UIVpnOpenManager(this,vpnOpenCallback,vpnOpenErrorCallback);
        vpnOpenManager.connectService();

        setContentView(R.layout.activity_firewall_manage_layout);
        findViews();
        setupTitleBar();
        // The static setters store the object and return it, which lets bind be chained in the
        // same statement.
        setFlowController(this, new NetSpeedServiceConnection(this)).bind(vpnServiceConnection);
        setFlowMonitor(this, (ILeakingAppManager) GlobalConfig.instance().getModule(ILeakingAppManager.class)).bind(vpnServiceConnection);
        ((INotifyCancelHelper) GlobalConfig.instance().getModule(INotifyCancelHelper.class)).cancelTrafficLeakAlert(getApplicationContext());

        // getIntent covers the launching intent, and onNewIntent sends later intents through the
        // same handler.
        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent.hasExtra("sc")) {

            String sc = intent.getStringExtra("sc");
            ((FlowCommandModule) GlobalConfig.instance().getModule(FlowCommandModule.class)).execute(this, sc);
            // Removing the extra stops the command from running again if the same Intent is
            // handled a second time.
            intent.removeExtra("sc");
        }
    }

    private void findViews() {
        titleBar = (NetTrafficTitleBar) findViewById(R.id.firewall_manage_title_bar);
        viewPager = (ViewPagerWithTitleStrip) findViewById(R.id.firewall_manage_title_strip_pager);
    }

    private void setupTitleBar() {
        titleBar.setButtonVisibility(3, View.GONE);
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setTitleClickCallback(titleClickCallback);
        viewPager.setOnPageChangeListener(this);
    }


    /**
     * Fragment order must match title order and the indices in onPageSelected: index 0 is the
     * realtime page and index 1 the this-month page. Within this class it is called only through
     * the static setupViewPager wrapper.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new FirewallRealtimeNetFragment());
        fragments.add(new FirewallThisMonthFlowFragment());
        List<String> titles = new ArrayList<String>();
        titles.add(this.getResources().getString(R.string.firewall_manage_realtime_net_statistics));
        titles.add(this.getResources().getString(R.string.firewall_manage_thismonth_flow_statistics));

        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setViewPagerAdapter(mAdapter, titles);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing.
    }

    /**
     * Both switches must be set through the setters before a page is selected, or this throws a
     * NullPointerException. Each selection also runs a command code through FlowCommandModule:
     * 17001 for page 0 and 17002 for page 1. Any other index does nothing.
     */
    @Override
    public void onPageSelected(int pageIdx) {
        switch (pageIdx) {
            case 0:
                realtimeFragmentSwitch.setActive(true);
                monthFragmentSwitch.setActive(false);
                ((FlowCommandModule) GlobalConfig.instance().getModule(FlowCommandModule.class)).execute(this, "17001");
                break;
            case 1:
                realtimeFragmentSwitch.setActive(false);
                monthFragmentSwitch.setActive(true);
                ((FlowCommandModule) GlobalConfig.instance().getModule(FlowCommandModule.class)).execute(this, "17002");
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setRealtimeFragmentSwitch(FirewallActionListener sw) {
        realtimeFragmentSwitch = sw;
    }

    public void setMonthFragmentSwitch(FirewallItemListener sw) {
        monthFragmentSwitch = sw;
    }

    /**
     * Every result goes to the VPN manager, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (vpnOpenManager != null) {
            vpnOpenManager.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Does not call super, so no instance state is saved.
    }

    /**
     * The leak alert is cancelled again on every resume, not only at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((INotifyCancelHelper) GlobalConfig.instance().getModule(INotifyCancelHelper.class)).cancelTrafficLeakAlert(getApplicationContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        if (vpnOpenManager != null) {
            vpnOpenManager.cancelToast();
        }
    }

    /**
     * The null checks skip flow services that were never assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        vpnOpenManager.release();
        if (flowMonitor!=null) flowMonitor.unbind();
        if (flowController!=null) flowController.unbind();
    }

    public AppSpeedSource getFlowController() {
        return flowController;
    }

    public ILeakingAppManager getFlowMonitor() {
        return flowMonitor;
    }

    /**
     * Returns true only when permission is already granted. Otherwise it asks the manager to open
     * the VPN and returns false so the caller stops. The toast appears only when tryOpenVpn
     * returns false. With no manager, nothing is tried and false is still returned.
     */
    public boolean checkVpnPermission() {
        boolean res =  VpnPermissionChecker.hasPermission(this);
        if (!res) {
            if (vpnOpenManager != null && !vpnOpenManager.tryOpenVpn(this)) {
                ToastHelper.show(this, R.string.firewall_vpn_service_opening, Toast.LENGTH_LONG);
            }
            return false;
        }
        return true;
    }
    /**
     * Returns whatever flow service the VPN manager currently holds.
     */
    public IFlowCtrlService getFlowCtrlService() {
        return vpnOpenManager.getFlowService();
    }

    public static AppSpeedSource setFlowController(FirewallManageActivity activity, AppSpeedSource flowController) {
        activity.flowController = flowController;
        return flowController;
    }

    public static ILeakingAppManager setFlowMonitor(FirewallManageActivity activity, ILeakingAppManager flowMonitor) {
        activity.flowMonitor = flowMonitor;
        return flowMonitor;
    }

    /**
     * The first call builds the popup and shows it, and later calls toggle it between shown and
     * dismissed. The x offset is width − leftOffset − itemWidth, and leftOffset is negative, so
     * the offset equals width + 22dp − 156dp. At density 2 on a 1080-pixel-wide screen, that is
     * 1080 + 44 − 312 = 812.
     */
    private void showPopupMenu() {
        int leftOffset = DisplayUtil.dip2px(this, -22);
        int width = getResources().getDisplayMetrics().widthPixels;
        int itemWidth = DisplayUtil.dip2px(this, 156);

        if (popupMenu == null) {
            String[] menuItems = getResources().getStringArray(2131361805);
            popupMenu = new ItemPopupWindow(this, menuItems);
            popupMenu.setOnItemClickListener(menuItemClickListener);
            popupMenu.showAsDropDown(titleBar, width - leftOffset - itemWidth, 0);
        }
        else {
            if (popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
            else {
                popupMenu.showAsDropDown(titleBar, width - leftOffset - itemWidth, 0);
            }
        }
    }

}
