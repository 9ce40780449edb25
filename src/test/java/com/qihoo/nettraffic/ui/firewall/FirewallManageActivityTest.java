package com.qihoo.nettraffic.ui.firewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.service.AppNetManager;
import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.NetFileConfigController;
import com.qihoo.vpnmaster.service.TianjiFlowVpnServiceTest;
import com.qihoo.vpnmaster.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppNetPolicyManager;
import unnamed.ContextCallback;
import unnamed.ILeakingAppManager;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import unnamed.TrafficServiceClient;
import unnamed.NetTrafficPrefs;
import unnamed.NetworkUtils;
import unnamed.ResourceIds;
import unnamed.TrafficPreferences;
import unnamed.TrafficQueries;

/**
 * J11: the firewall's this-month tab lists the installed apps with their month traffic, and
 * choosing "Wi-Fi only" for one app puts it on the VPN service's mobile block list; "Allow all"
 * takes it off.
 */
@RunWith(RobolectricTestRunner.class)
public class FirewallManageActivityTest {
    static final String PKG = "org.example.video";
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
        TianjiFlowVpnServiceTest.restoreConfig();
    }

    @Test
    public void monthTabListsAppsAndForbiddingMobileDataChangesTheRule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(PKG, 10321);
        // as NetTrafficApplication sets them
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        TrafficQueries.authority = "com.qihoo360.nettraffic.nettrafficmonitor";
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        ParcelableSparseArray traffic = new ParcelableSparseArray();
        UidTraffic video = new UidTraffic(NetworkUtils.getDaysSince2005(Calendar.getInstance()), 10321);
        video.addTotalTraffic(5 << 20);
        traffic.put(10321, video);
        NetTrafficDbInstance.getDbInstance(app).replaceUidTraffic(traffic);

        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        // the modules NetTrafficApplication hands the screen: the leak monitor, a notification callback
        Field config = GlobalConfig.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        final GlobalConfig vpnConfig = GlobalConfig.instance();
        config.set(null, null);
        GlobalConfig.initInstance(new IGlobalConfig() {
            public Object getModule(Class c) {
                if (c == ContextCallback.class) return Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, (p, m, a) -> null);
                if (c == ILeakingAppManager.class) return new TrafficServiceClient(app);
                return vpnConfig.getModule(c);
            }
            public Object getConfigValue(int key) { return vpnConfig.getConfigValue(key); }
        });

        FirewallManageActivity activity = Robolectric.buildActivity(FirewallManageActivity.class).setup().get();
        ListView list = null;
        int row = -1;
        for (int tries = 0; row < 0 && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            list = (ListView) activity.findViewById(R.id.app_list_view);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                row = PKG.equals(((FirewallManageListItemEntity) list.getAdapter().getItem(i)).getmAppPackageName()) ? i : row;
            }
        }
        View view = list.getAdapter().getView(row, null, list);
        assertEquals(Utils.humanReadableByteCount(5 << 20),
                ((TextView) view.findViewById(R.id.firewall_manage_listview_item_tv_used_value)).getText().toString());
        assertFalse(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        choose(list, row, R.string.firewall_net_only_wifi);
        assertTrue(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
        // lifting it clears the rule again
        choose(list, row, R.string.firewall_net_allow);
        assertFalse(NetFileConfigController.readBlackConfig(app).containsKey(PKG));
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

    static void install(String name, int uid) {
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
