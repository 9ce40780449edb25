package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J11: the this-month tab lists the installed apps with their month traffic from the provider; its
 * rules go to the flow-control service, and the background-block list is kept in
 * BackNetAppContentProvider, so a new policy manager (the screen restarted) reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppNetPolicyManagerTest {

    static void install(Context ctx, String name, int uid) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.requestedPermissions = new String[] {"android.permission.INTERNET"};
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = name;
        pkg.applicationInfo.uid = uid;
        shadowOf(ctx.getPackageManager()).installPackage(pkg);
    }

    @Test
    public void monthListAndRulesReachServiceAndProvider() {
        Context ctx = RuntimeEnvironment.getApplication();
        TrafficPreferences.setPreferences(new NetTrafficPrefs(ctx));
        // as NetTrafficApplication sets them
        TrafficQueries.authority = "com.qihoo360.nettraffic.nettrafficmonitor";
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        install(ctx, "com.example.mail", 10072);
        install(ctx, "com.example.video", 10071);
        ParcelableSparseArray traffic = new ParcelableSparseArray();
        UidTraffic video = new UidTraffic(NetworkUtils.getDaysSince2005(Calendar.getInstance()), 10071);
        video.addTotalTraffic(5 << 20);
        traffic.put(10071, video);
        NetTrafficDbInstance.getDbInstance(ctx).replaceUidTraffic(traffic);

        List<FirewallManageListItemEntity> list = new ThisMonthFlowLoader(ctx).loadInBackground();
        FirewallManageListItemEntity top = list.get(0);
        assertEquals("com.example.video " + (5 << 20), top.getmAppPackageName() + " " + top.getmAppAllFlow());
        FirewallManageListItemEntity mail = null;
        for (FirewallManageListItemEntity e : list) {
            mail = "com.example.mail".equals(e.getmAppPackageName()) ? e : mail;
        }
        assertEquals(0, mail.getmAppAllFlow());

        final List<String> calls = new ArrayList<String>();
        IFlowCtrlService service = (IFlowCtrlService) Proxy.newProxyInstance(IFlowCtrlService.class.getClassLoader(),
                new Class[] {IFlowCtrlService.class}, (p, m, a) -> {
                    calls.add(m.getName() + " " + a[0]);
                    return null;
                });
        AppNetPolicyManager policy = new AppNetPolicyManager(ctx, service);  // the singleton may hold another test's service
        policy.addForbidNet(top.getmAppPackageName(), 2);
        policy.insertBlackFlow(mail.getmAppPackageName(), (int) mail.getmAppUID());
        assertTrue(new AppNetPolicyManager(ctx, service).loadPackageNames().containsKey("com.example.mail"));

        policy.cancelForbidNet(top.getmAppPackageName(), 2);
        policy.removeBlackFlow(mail.getmAppPackageName());
        assertFalse(new AppNetPolicyManager(ctx, service).loadPackageNames().containsKey("com.example.mail"));
        assertEquals(Arrays.asList("addAppForbidNet com.example.video", "insertBackFlowBlack com.example.mail",
                "cancleAppForbidNet com.example.video", "removeBackFlowBlack com.example.mail"), calls);
    }
}
