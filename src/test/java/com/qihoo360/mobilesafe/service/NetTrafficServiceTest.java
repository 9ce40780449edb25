package com.qihoo360.mobilesafe.service;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.IBinder;
import android.os.Process;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.vpnmaster.Start;
import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo360.plugins.nettraffic.INetTrafficDesktop;
import com.qihoo360.plugins.nettraffic.INetTrafficDesktopCallback;
import com.qihoo.nettraffic.ui.bean.UidTraffic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import unnamed.GprsQuotaManager;
import unnamed.NetTrafficNotifier;
import unnamed.NetTrafficPrefs;
import unnamed.NetworkUtils;
import unnamed.ProcNetDevReader;
import unnamed.ShadowProcNetDevReader;
import unnamed.ShadowRouteInterfaceFinder;
import unnamed.ShadowUidTrafficStats;
import unnamed.StringConstants;
import unnamed.TrafficBroadcastActions;
import unnamed.TrafficPreferences;
import unnamed.TrafficQueries;
import unnamed.TrafficSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetTrafficServiceTest {

    @Test
    public void appTrafficThatTrafficStatsCountsOnMobileIsSavedInTheProvider() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {1000, 200});
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        android.os.Looper worker = NetTrafficService.getWorkerHandler(service).getLooper();
        shadowOf(worker).idle();
        // each connectivity change reads the counters; the first sets the baseline
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(worker).idle();
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {5000, 1200});
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(worker).idle();

        Cursor c = app.getContentResolver().query(
                Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/app_mf"),
                null, "hduid & 4294967295 = " + Process.myUid(), null, null);
        assertTrue(c.moveToFirst());
        assertEquals(5000, c.getLong(c.getColumnIndex("m")));
        c.close();
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void appTrafficHandedToTheStorageBinderIsSavedInTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what NetTrafficApplication sets up before any service starts
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        StringConstants.setStringSource(new TrafficBroadcastActions());
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        IUidTrafficStorage storage = (IUidTrafficStorage) service
                .onBind(new Intent("action_uid_traffic_storage"))
                .queryLocalInterface("com.qihoo.nettraffic.provider.IUidTrafficStorage");

        int today = NetworkUtils.getDaysSince2005(null);
        UidTraffic traffic = new UidTraffic(today, 10123);
        traffic.addTotalTraffic(4096);
        traffic.addFgTraffic(1024);
        ParcelableSparseArray apps = new ParcelableSparseArray();
        apps.put(10123, traffic);
        storage.updateUidTraffic(true, apps);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();

        Cursor c = app.getContentResolver().query(
                Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/app_mf"),
                null, "hduid & 4294967295 = 10123", null, null);
        assertTrue(c.moveToFirst());
        assertEquals(4096, c.getLong(c.getColumnIndex("m")));
        assertEquals(1024, c.getLong(c.getColumnIndex("m_fg")));
        c.close();
    }

    @Test
    public void mobileAndWifiInterfaceCountersAreSavedPerSimAndTheDesktopBinderAnswersTheDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {0, 0});  // per-app counters, as on a device
        // the interfaces the service learned before, and their counters (the kernel's /proc/net/dev)
        TrafficPreferences.getInstance().setString("net_dev_mobile", "rmnet0");
        TrafficPreferences.getInstance().setString("net_dev_wifi", "wlan0");
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {1 << 20, 1 << 20});
        ShadowProcNetDevReader.COUNTERS.put("wlan0", new long[] {1 << 20, 1 << 20});
        // Robolectric's connectivity starts on mobile
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(service).getLooper());
        worker.idle();
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {(1 << 20) + 300 * 1024, (1 << 20) + 100 * 1024});
        worker.idleFor(Duration.ofMinutes(1));
        assertEquals(400, todayKb(app, 0), 0.01);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        worker.idle();
        ShadowProcNetDevReader.COUNTERS.put("wlan0", new long[] {(1 << 20) + 200 * 1024, 1 << 20});
        worker.idleFor(Duration.ofMinutes(1));
        assertEquals(400, todayKb(app, 0), 0.01);
        assertEquals(200, todayKb(app, 1), 0.01);

        INetTrafficDesktop desktop = (INetTrafficDesktop) service.onBind(new Intent("action_nettraffic_desktop_surpport"))
                .queryLocalInterface("com.qihoo360.plugins.nettraffic.INetTrafficDesktop");
        final double[] day = {-1};
        desktop.startDesktopView(new INetTrafficDesktopCallback.Stub() {
            @Override
            public void onMobileDataChange(double totalDay, double totalMonth, int simIndex) {
                day[0] = totalDay;
            }

            @Override
            public void onNetSpeedChange(int devId, long speed) {
            }
        });
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        worker.idle();
        assertEquals(400, day[0], 0.01);
        ShadowProcNetDevReader.COUNTERS.clear();
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void aMissedReadOfTheMobileCountersCountsOnlyWhatWasSentAfterIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {0, 0});
        TrafficPreferences.getInstance().setString("net_dev_mobile", "rmnet0");
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {1 << 20, 1 << 20});
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(service).getLooper());
        worker.idle();
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {(1 << 20) + 300 * 1024, (1 << 20) + 100 * 1024});
        worker.idleFor(Duration.ofMinutes(1));
        // the file does not list the interface for one read, then it counts on
        ShadowProcNetDevReader.COUNTERS.remove("rmnet0");
        worker.idleFor(Duration.ofMinutes(1));
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {(1 << 20) + 400 * 1024, (1 << 20) + 100 * 1024});
        worker.idleFor(Duration.ofMinutes(1));
        assertEquals(500, todayKb(app, 0), 0.01);
        ShadowProcNetDevReader.COUNTERS.clear();
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void todaysPeakSpeedIsStoredThoughItIsBelowTheAllTimePeak() throws Exception {
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {0, 0});
        TrafficPreferences.getInstance().setString("net_dev_mobile", "rmnet0");
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {1 << 20, 1 << 20});
        TrafficSettings.setTrafficPeak(1000);
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(service).getLooper());
        worker.idle();
        for (int kb = 300; kb <= 600; kb += 300) {
            ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {(1 << 20) + kb * 1024, 1 << 20});
            worker.idleFor(Duration.ofMinutes(1));
        }
        assertEquals(1000, TrafficSettings.getTrafficPeak(), 0.01);
        assertTrue(TrafficSettings.getTrafficTodayPeak() > 0);
        ShadowProcNetDevReader.COUNTERS.clear();
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void mobileDataOnTheSecondSimIsCountedForThatSim() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {0, 0});
        // two SIMs, mobile data on SIM 2 (the system's default data subscription): the default route on its interface
        Start.insertSims(app, new String[] {"460001234567890", "460011234567891"});
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(11);
        ShadowRouteInterfaceFinder.mobile = "rmnet1";
        ShadowProcNetDevReader.COUNTERS.put("rmnet1", new long[] {1 << 20, 1 << 20});
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(service).getLooper());
        worker.idle();
        ShadowProcNetDevReader.COUNTERS.put("rmnet1", new long[] {(1 << 20) + 300 * 1024, (1 << 20) + 100 * 1024});
        worker.idleFor(Duration.ofMinutes(1));
        assertEquals(400, todayKb(app, 101), 0.01);
        assertEquals(0, todayKb(app, 0), 0.01);
        ShadowRouteInterfaceFinder.mobile = null;
        ShadowProcNetDevReader.COUNTERS.clear();
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void theKernelsInterfaceRowIsReadThoughItsNameIsRightAligned() {
        // the real reader under the shadow that the other cases use: /proc/net/dev pads names, "    lo: 1234 ..."
        long[] lo = Shadow.directlyOn(new ProcNetDevReader(), ProcNetDevReader.class, "readTraffic",
                ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                ClassParameter.from(String.class, "lo"), ClassParameter.from(int.class, 0));
        assertTrue(lo[0] + " " + lo[1], lo[0] >= 0 && lo[1] >= 0);
    }

    /** rx + tx in KB that NetTrafficProvider holds for today on dev (0 the first SIM's mobile data, 1 Wi-Fi, 101 the second SIM's). */
    private static double todayKb(Application app, int dev) {
        Cursor c = app.getContentResolver().query(
                Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), null, "dev=? and date=?",
                new String[] {String.valueOf(dev), new SimpleDateFormat("yyyyMMdd").format(new Date())}, null);
        double kb = 0;
        while (c.moveToNext()) {
            kb += c.getDouble(c.getColumnIndex("rx")) + c.getDouble(c.getColumnIndex("tx"));
        }
        c.close();
        return kb;
    }

    @Test
    public void theRunningServiceShowsTheOngoingNotificationUntilItStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetTrafficNotifier.instance = null;
        ServiceController<NetTrafficService> controller = Robolectric.buildService(NetTrafficService.class).create();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(179911));
        assertEquals(179911, shadowOf(controller.get()).getLastForegroundNotificationId());

        controller.destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(179911));
        // Its worker saves what it counted and ends with it.
        Thread worker = NetTrafficService.getWorkerHandler(controller.get()).getLooper().getThread();
        worker.join(10000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void aRepeatedLeisureNoticeKeepsTheSimNoticeAndOpeningTheLeisureDialogTakesItsNoticeAway() {
        Application app = RuntimeEnvironment.getApplication();
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(service).getLooper());
        worker.idle();
        // slot 0 holds another SIM than before (its ICCID differs)
        TrafficPreferences.getInstance().putInt("iccid_diff_simid", 0);
        app.sendBroadcast(new Intent("com.qihoo360.nettraffic.ICCID_NOTIFY").putExtra("show", true).setPackage(app.getPackageName()));
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent("com.qihoo360.nettraffic.LEISURE_QUOTA_CANCEL_NOTIFY").setPackage(app.getPackageName()));
        }
        worker.idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(178948));
        assertNotNull(shadowOf(nm).getNotification(178951));
        app.sendBroadcast(new Intent(StringConstants.leisureQuotaAction()).setPackage(app.getPackageName()));
        worker.idle();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(nm).getNotification(178951));
        assertNotNull(shadowOf(nm).getNotification(178948));
    }

    @Test
    public void monthTrafficPastTheQuotaIsBroadcastAsAUsageWarning() {
        Intent warning = usageWarningAfterAMonthOf(600, 402);
        assertEquals(1002.0, warning.getDoubleExtra("used", 0), 0.01);
        assertEquals(1000.0, warning.getDoubleExtra("total", 0), 0.01);
    }

    @Test
    public void monthTrafficPastTheWarningLineBelowTheQuotaIsBroadcastOnTheFirstCheck() {
        assertEquals(850.0, usageWarningAfterAMonthOf(600, 250).getDoubleExtra("used", 0), 0.01);
    }

    /** A month quota of 1000 with the warning at 80%, and rx + tx used today; the service's first check. */
    private static Intent usageWarningAfterAMonthOf(int rx, int tx) {
        Application app = RuntimeEnvironment.getApplication();
        ContentValues day = new ContentValues();
        day.put("id", 1);
        day.put("dev", 0);
        day.put("date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        day.put("rx", rx * 1024);
        day.put("tx", tx * 1024);
        app.getContentResolver().insert(
                Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), day);
        GprsQuotaManager.setMonthlyQuota(app, 1000, 0);
        GprsQuotaManager.setMonthWarnValue(80, 0);

        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent warning = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.qihoo360.mobilesafe.nettraffic.traffic_usage_warning".equals(sent.getAction())) {
                warning = sent;
            }
        }
        assertNotNull(warning);
        return warning;
    }
}
