package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import unnamed.NetTrafficPrefs;

import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: an app that keeps sending in the background is reported by the leak monitor. */
@RunWith(RobolectricTestRunner.class)
public class AppLeakMonitorTest {

    @Test
    public void backgroundSenderIsReported() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        TrafficPreferences.setPreferences(new NetTrafficPrefs(ctx));
        int uid = 10077;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = "com.example.leaker";
        pkg.requestedPermissions = new String[] {"android.permission.INTERNET"};
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = pkg.packageName;
        pkg.applicationInfo.uid = uid;
        shadowOf(ctx.getPackageManager()).installPackage(pkg);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg.packageName);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = pkg.packageName;
        main.activityInfo.name = "Main";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(launch, main);
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(pkg.packageName, 4242, null);
        proc.uid = uid;
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
        FileOutputStream out = ctx.openFileOutput("leakappblacklist.dat", 0);
        out.write((pkg.packageName + "\n").getBytes());
        out.close();

        // what NetTrafficApplication sets up before any service starts
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        StringConstants.setStringSource(new TrafficBroadcastActions());
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        IAntiAppTrafficLeak monitor = AntiAppTrafficLeakStub.asInterface(service.onBind(new Intent("action_anti_traffic_leaking")));
        final int[][] reported = new int[1][];
        monitor.addChangeListener(new LeakingAppChangeListenerStub() {
            @Override
            public void onLeakingUidsChanged(int[] uids) {
                reported[0] = uids;
            }

            @Override
            public int getVersion() {
                return 1;
            }
        });
        assertFalse(monitor.isAppRestricted(uid));

        // the VPN service hands each app's traffic to the storage binder
        IUidTrafficStorage storage = (IUidTrafficStorage) service.onBind(new Intent("action_uid_traffic_storage"))
                .queryLocalInterface("com.qihoo.nettraffic.provider.IUidTrafficStorage");
        ParcelableSparseArray traffic = new ParcelableSparseArray();
        UidTraffic sent = new UidTraffic(NetworkUtils.getDaysSince2005(null), uid);
        sent.addDefaultTraffic(80 * 1024);
        traffic.put(uid, sent);
        storage.updateUidTraffic(false, traffic);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();

        assertTrue(monitor.isAppRestricted(uid));
        assertArrayEquals(new int[] {uid}, reported[0]);
    }
}
