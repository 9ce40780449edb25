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

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app that keeps sending in the background is reported by the leak monitor when the list
 * that the app ships names it, and cleared once the user uses it in front.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLeakMonitorTest {

    @Test
    public void backgroundSenderNamedInTheShippedListIsReported() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // two running apps that send in the background; the app's leakappblacklist.dat names the first
        int uid = 10077;
        int other = 10078;
        ActivityManager.RunningAppProcessInfo listed = run(ctx, "com.sina.weibo", uid);
        ActivityManager.RunningAppProcessInfo unlisted = run(ctx, "org.example.other", other);
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(listed, unlisted));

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
        for (int sender : new int[] {uid, other}) {
            UidTraffic sent = new UidTraffic(NetworkUtils.getDaysSince2005(null), sender);
            sent.addDefaultTraffic(80 * 1024);
            traffic.put(sender, sent);
        }
        storage.updateUidTraffic(false, traffic);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();

        assertTrue(monitor.isAppRestricted(uid));
        assertFalse(monitor.isAppRestricted(other));
        assertArrayEquals(new int[] {uid}, reported[0]);
    }

    @Test
    public void listedAppIsClearedByItsUseInFront() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        int uid = 10077;
        ActivityManager.RunningAppProcessInfo weibo = run(ctx, "com.sina.weibo", uid);
        weibo.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(weibo));
        ShadowUidTrafficStats.COUNTERS.put(uid, new long[] {0, 0});
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        IAntiAppTrafficLeak monitor = AntiAppTrafficLeakStub.asInterface(service.onBind(new Intent("action_anti_traffic_leaking")));
        // each connectivity change reads the phone's per-uid counters (the first sets the baseline) and checks the apps
        Intent change = new Intent("android.net.conn.CONNECTIVITY_CHANGE");
        ctx.sendBroadcast(change);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        ShadowUidTrafficStats.count(uid, 0, 80 * 1024);
        ctx.sendBroadcast(change);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        assertTrue(monitor.isAppRestricted(uid));

        // the user opens it: what it sends now is its use in front
        weibo.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        ShadowUidTrafficStats.count(uid, 0, 20 * 1024);
        ctx.sendBroadcast(change);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        assertFalse(monitor.isAppRestricted(uid));
        ShadowUidTrafficStats.COUNTERS.clear();
        ShadowUidTrafficStats.FOREGROUND.clear();
    }

    /** Installs an app that may use the network and can be launched; returns its running process. */
    public static ActivityManager.RunningAppProcessInfo run(Context ctx, String name, int uid) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = name;
        pkg.requestedPermissions = new String[] {"android.permission.INTERNET"};
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = name;
        pkg.applicationInfo.uid = uid;
        shadowOf(ctx.getPackageManager()).installPackage(pkg);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(name);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = name;
        main.activityInfo.name = "Main";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(launch, main);
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(name, 4242, null);
        proc.uid = uid;
        return proc;
    }
}
