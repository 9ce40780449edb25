package com.qihoo.nettraffic.ui.firewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.ViewPagerWithTitleStrip;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.service.AppNetManager;
import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.service.ShadowFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnServiceTest;
import com.qihoo.vpnmaster.utils.Utils;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppLeakMonitorTest;
import unnamed.AppNetPolicyManager;
import unnamed.NetworkUtils;
import unnamed.RealtimeNetRefreshTask;
import unnamed.ResourceIds;
import unnamed.ShadowUidTrafficStats;
import unnamed.TrafficUtils;

/**
 * The firewall's this-month tab lists the installed apps with their month traffic, and
 * choosing "Wi-Fi only" for one app puts it on the VPN service's mobile block list and off the
 * leak monitor's list; "Allow all" takes it off. The realtime tab shows each running app's live
 * speed, and the screen closes cleanly.
 */
@RunWith(RobolectricTestRunner.class)
public class FirewallManageActivityTest {
    static final String PKG = "com.sina.weibo";
    static final String MAIL = "org.example.mail";

    /** The policy manager is one per process and keeps the first service it is given. */
    @Before
    @After
    public void resetPolicyManager() throws Exception {
        Field instance = AppNetPolicyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void after() throws Exception {
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void monthTabListsAppsAndForbiddingMobileDataChangesTheRule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a running app that the app's leak list names, with 5 MB this month
        ActivityManager.RunningAppProcessInfo process = AppLeakMonitorTest.run(app, PKG, 10321);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        ParcelableSparseArray traffic = new ParcelableSparseArray();
        UidTraffic month = new UidTraffic(NetworkUtils.getDaysSince2005(Calendar.getInstance()), 10321);
        month.addTotalTraffic(5 << 20);
        traffic.put(10321, month);
        NetTrafficDbInstance.getDbInstance(app).replaceUidTraffic(traffic);
        // the traffic service, whose binders the screen binds, has seen it send in the background: saving on, the
        // VPN service reports the app's traffic to the uid store of the traffic service that it bound
        ShadowUidTrafficStats.COUNTERS.put(10321, new long[] {0, 0});
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        NetTrafficService service = (NetTrafficService) Start.running(app, NetTrafficService.class);
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(service).getLooper());
        // its first speed reads take the counters as they stand
        worker.idleFor(Duration.ofMinutes(3));
        ShadowFlowVpnService.engine.carried(10321, new byte[40 * 1024], new byte[40 * 1024]);
        ShadowLooper.idleMainLooper();
        // its uid store takes the engine's report and saves it when asked for the uid traffic, as the screens
        // ask, before the screen's loader reads it (the store's own three minutes run on the wall clock, which
        // the loopers' clock does not move)
        app.sendBroadcast(new Intent("com.qihoo360.apptraffic.UPDATE_UID_TRAFFIC").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        worker.idle();

        ActivityController<FirewallManageActivity> screen = Robolectric.buildActivity(FirewallManageActivity.class).setup();
        FirewallManageActivity activity = screen.get();
        ListView list = null;
        int row = -1;
        for (int tries = 0; row < 0 && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = (ListView) activity.findViewById(R.id.app_list_view);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                String pkg = ((FirewallManageListItemEntity) list.getAdapter().getItem(i)).getmAppPackageName();
                assertFalse(app.getPackageName().equals(pkg));
                row = PKG.equals(pkg) ? i : row;
            }
        }
        View view = list.getAdapter().getView(row, null, list);
        assertEquals(Utils.humanReadableByteCount((5 << 20) + 80 * 1024),
                ((TextView) view.findViewById(R.id.firewall_manage_listview_item_tv_used_value)).getText().toString());
        assertTrue(FirewallManageActivity.getFlowMonitor(activity).isAppRestricted(10321));
        assertFalse(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        choose(list, row, R.string.firewall_net_only_wifi);
        assertTrue(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        // the leak monitor takes the app off its list once a rule is chosen for it
        for (int tries = 0; FirewallManageActivity.getFlowMonitor(activity).isAppRestricted(10321) && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            worker.idle();
        }
        assertFalse(FirewallManageActivity.getFlowMonitor(activity).isAppRestricted(10321));
        // lifting it clears the rule again
        choose(list, row, R.string.firewall_net_allow);
        assertFalse(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        // the realtime tab's next refresh shows the speed that the service counted for the app's uid
        ShadowUidTrafficStats.COUNTERS.put(10321, new long[] {6144, 0});
        worker.idleFor(Duration.ofSeconds(3));
        FirewallRealtimeNetFragment realtime = (FirewallRealtimeNetFragment) FirewallManageActivity.getRealtimeFragmentSwitch(activity);
        new RealtimeNetRefreshTask(realtime).run();
        FirewallManageListItemEntity running = FirewallRealtimeNetFragment.getItems(realtime).get(0);
        assertTrue(running.getmAppNetspeed() > 0);
        view = FirewallRealtimeNetFragment.getAdapter(realtime).getView(0, null, list);
        assertEquals(TrafficUtils.formatSpeed(running.getmAppNetspeed()),
                ((TextView) view.findViewById(R.id.firewall_manage_listview_item_tv_used_value)).getText().toString());
        // closing the screen detaches both tabs
        screen.pause().stop().destroy();
    }

    /** A rule changed on the Right now tab shows on the This month tab, already loaded, once that tab is shown. */
    @Test
    public void ruleChangedOnRightNowShowsOnThisMonthWhenItIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = AppLeakMonitorTest.run(app, PKG, 10321);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        Start.running(app, NetTrafficService.class);
        FirewallManageActivity activity = Robolectric.buildActivity(FirewallManageActivity.class).setup().get();
        ListView month = (ListView) activity.findViewById(R.id.app_list_view);
        for (int tries = 0; month.getAdapter().getCount() == 0 && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        new RealtimeNetRefreshTask((FirewallRealtimeNetFragment) FirewallManageActivity.getRealtimeFragmentSwitch(activity)).run();
        choose((ListView) activity.findViewById(R.id.firewall_list), 0, R.string.firewall_net_only_wifi);
        ((ViewPagerWithTitleStrip) activity.findViewById(R.id.firewall_manage_title_strip_pager)).setCurrentItem(1, false);
        String rule = null;
        for (int tries = 0; !app.getString(R.string.firewall_net_only_wifi).equals(rule) && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            rule = ((TextView) month.getAdapter().getView(0, null, month)
                    .findViewById(R.id.firewall_manage_listview_item_tv_net_opt)).getText().toString();
        }
        assertEquals(app.getString(R.string.firewall_net_only_wifi), rule);
    }

    /** For an app that the leak monitor caught and that has no rule yet, This month offers its one-key button, which blocks the app's background data. */
    @Test
    public void oneKeyOnThisMonthBlocksTheBackgroundDataOfACaughtApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FirewallManageActivity activity = openWithACaughtApp();
        ListView month = (ListView) activity.findViewById(R.id.app_list_view);
        for (int tries = 0; month.getAdapter().getCount() == 0 && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(FirewallManageActivity.getFlowMonitor(activity).isAppWhitelisted(10321));
        TextView oneKey = (TextView) activity.findViewById(R.id.one_key_action_button);
        assertEquals(app.getString(R.string.one_key_optimize), oneKey.getText().toString());
        oneKey.performClick();
        assertTrue(new AppNetPolicyManager(app, null).loadPackageNames().containsKey(PKG));
    }

    /** Right now offers its one-key button for such an app too. */
    @Test
    public void rightNowOffersOneKeyForACaughtApp() throws Exception {
        FirewallManageActivity activity = openWithACaughtApp();
        new RealtimeNetRefreshTask((FirewallRealtimeNetFragment) FirewallManageActivity.getRealtimeFragmentSwitch(activity)).run();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.firewall_list_onekey),
                ((TextView) activity.findViewById(R.id.firewall_list_action_button)).getText().toString());
    }

    /** A rule chosen on Right now is reported for its app, though the tab's refresh re-sorts the list before the tab's worker answers. */
    @Test
    public void ruleChosenOnRightNowIsReportedForItsAppWhenARefreshResortsTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo chat = AppLeakMonitorTest.run(app, "com.tencent.mm", 10322);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Arrays.asList(AppLeakMonitorTest.run(app, PKG, 10321), chat));
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        NetTrafficService service = (NetTrafficService) Start.running(app, NetTrafficService.class);
        FirewallManageActivity activity = Robolectric.buildActivity(FirewallManageActivity.class).setup().get();
        FirewallRealtimeNetFragment realtime = (FirewallRealtimeNetFragment) FirewallManageActivity.getRealtimeFragmentSwitch(activity);
        new RealtimeNetRefreshTask(realtime).run();
        ShadowLooper.idleMainLooper();
        // the leak monitor then catches the second app, before the tab's next refresh
        ShadowFlowVpnService.engine.carried(10322, new byte[40 * 1024], new byte[40 * 1024]);
        ShadowLooper.idleMainLooper();
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        // "Wi-Fi only" for PKG, the first row; the tab's refresh runs before its worker's answer (status 3) and sorts
        // the caught app first
        ListView list = (ListView) activity.findViewById(R.id.firewall_list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.firewall_manage_listview_item_ll_opt).performClick();
        pick(R.string.firewall_net_only_wifi);
        for (int tries = 0; !FirewallRealtimeNetFragment.getUiHandler(realtime).hasMessages(0, 3) && tries < 100; tries++) {
            Thread.sleep(20);
        }
        new RealtimeNetRefreshTask(realtime).run();
        assertEquals("com.tencent.mm", FirewallRealtimeNetFragment.getItems(realtime).get(0).getmAppPackageName());
        ShadowLooper.idleMainLooper();
        long uid = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            uid = "one_app_net_status_changed_tag".equals(sent.getAction()) ? sent.getLongExtra("uid", -1) : uid;
        }
        assertEquals(10321, uid);
    }

    /** Opens the screen once the leak monitor has caught the running app PKG sending mobile data in the background. */
    static FirewallManageActivity openWithACaughtApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = AppLeakMonitorTest.run(app, PKG, 10321);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        NetTrafficService service = (NetTrafficService) Start.running(app, NetTrafficService.class);
        // the VPN service reports what the app sent in the background to the traffic service
        ShadowFlowVpnService.engine.carried(10321, new byte[40 * 1024], new byte[40 * 1024]);
        ShadowLooper.idleMainLooper();
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        return Robolectric.buildActivity(FirewallManageActivity.class).setup().get();
    }

    /** Picks a rule from the row's rule menu and waits until the tab's worker has applied it. */
    static void choose(ListView list, int row, int rule) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        boolean blocked = NetFileConfigController.readBlackConfig(app).containsKey(PKG);
        list.getAdapter().getView(row, null, list).findViewById(R.id.firewall_manage_listview_item_ll_opt).performClick();
        pick(rule);
        for (int tries = 0; blocked == NetFileConfigController.readBlackConfig(app).containsKey(PKG) && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Clicks the rule of that name in the rule popup that is showing. */
    static void pick(int rule) {
        Application app = RuntimeEnvironment.getApplication();
        ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = (TextView) rows.getChildAt(i).findViewById(ResourceIds.common_row_title);
            if (title != null && app.getString(rule).equals(title.getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
    }

    public static void install(String name, int uid) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.uid = uid;
        info.requestedPermissions = new String[] {android.Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The list screen (FirewallActivityS2): mobile data forbidden for one app and background data
     * for another reach the VPN service's rule lists and the provider and show again in a new
     * screen; lifting them clears both. Its head hands the apps still open to
     * FirewallOptWhiteAppDetail, whose confirm blocks their background data.
     */
    @Test
    public void listScreenRulesReachServiceAndProviderAndSurviveARestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(PKG, 10321);
        install(MAIL, 10322);
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        AppNetManager rules = FlowVpnService.getVpnManager(TianjiFlowVpnServiceTest.vpn).appNetMgr;

        ListView list = rows(Robolectric.buildActivity(FirewallActivityS2.class).setup().get());
        choose(list, PKG, R.string.firewall_net_only_wifi);
        choose(list, MAIL, R.string.firewall_net_back);
        assertTrue(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        // the engine drops the app's traffic on the mobile network that the phone is on
        assertTrue(ShadowFlowVpnService.engine.rule("__drop__").appNames.contains(PKG));
        assertTrue(rules.isMobileForbidbackApp(MAIL));
        assertTrue(new AppNetPolicyManager(app, null).loadPackageNames().containsKey(MAIL));

        FirewallActivityS2 screen = Robolectric.buildActivity(FirewallActivityS2.class).setup().get();
        list = rows(screen);
        assertEquals(app.getString(R.string.firewall_net_only_wifi), ruleText(list, PKG));
        assertEquals(app.getString(R.string.firewall_net_back), ruleText(list, MAIL));
        choose(list, PKG, R.string.firewall_net_allow);
        choose(list, MAIL, R.string.firewall_net_allow);
        assertFalse(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        assertFalse(rules.isMobileForbidbackApp(MAIL));
        assertFalse(new AppNetPolicyManager(app, null).loadPackageNames().containsKey(MAIL));

        FirewallActivityS2.getListContainer(screen).findViewById(R.id.firewall_head_opt_btn).performClick();
        Intent optWhite = shadowOf(screen).getNextStartedActivityForResult().intent;
        FirewallOptWhiteAppDetail detail = Robolectric.buildActivity(FirewallOptWhiteAppDetail.class, optWhite).setup().get();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.opt_confirm).performClick();
        assertTrue(rules.isMobileForbidbackApp(MAIL) && rules.isMobileForbidbackApp(PKG));
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(detail).getResultCode());
    }

    static ListView rows(FirewallActivityS2 screen) throws InterruptedException {
        ListView list = null;
        for (int tries = 0; ruleText(list, MAIL) == null && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = (ListView) ((ViewGroup) FirewallActivityS2.getListContainer(screen).getChildAt(0)).getChildAt(1);
        }
        return list;
    }

    static String ruleText(ListView list, String pkg) {
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (pkg.equals(((FirewallItem) list.getAdapter().getItem(i)).pkg)) {
                View row = list.getAdapter().getView(i, null, list);
                return ((TextView) row.findViewById(R.id.firewall_item_type_text)).getText().toString();
            }
        }
        return null;
    }

    static void choose(ListView list, String pkg, int rule) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (pkg.equals(((FirewallItem) list.getAdapter().getItem(i)).pkg)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        pick(rule);
        ShadowLooper.idleMainLooper();
    }
}
