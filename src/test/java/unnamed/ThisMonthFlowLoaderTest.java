package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: the firewall's this-month tab lists the installed apps with their month traffic from the provider. */
@RunWith(RobolectricTestRunner.class)
public class ThisMonthFlowLoaderTest {

    private static void install(Context ctx, String name, int uid) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.requestedPermissions = new String[] {"android.permission.INTERNET"};
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = name;
        pkg.applicationInfo.uid = uid;
        shadowOf(ctx.getPackageManager()).installPackage(pkg);
    }

    @Test
    public void listsInstalledAppsWithMonthTraffic() {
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
        List<String> names = new ArrayList<String>();
        for (FirewallManageListItemEntity e : list) {
            names.add(e.getmAppPackageName() + " " + e.getmAppAllFlow());
        }
        assertEquals("com.example.video " + (5 << 20), names.get(0));
        assertEquals(true, names.contains("com.example.mail 0"));
    }
}
