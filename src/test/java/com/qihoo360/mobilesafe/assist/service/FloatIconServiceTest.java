package com.qihoo360.mobilesafe.assist.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.ui.firewall.FirewallManageActivityTest;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;
import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import unnamed.FloatViewModuleFactory;
import unnamed.RunAppAdapter;
import unnamed.ShadowNetworkUtils;
import unnamed.ShadowProcNetDevReader;
import unnamed.ShadowRouteInterfaceFinder;
import unnamed.ShadowUidTrafficStats;
import unnamed.TrafficPreferences;
import unnamed.FloatWindowSettings;
import unnamed.TrafficUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float window as the main screen's setting starts it: the setting on, FloatIconService bound
 * with its action and asked to refresh the float view; its figures, and the apps that a tap on it lists in the big
 * window, come from NetTrafficService.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatIconServiceTest {

    @Test
    public void theSettingShowsTheUseThatTheTrafficServiceCounted() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ContentValues day = new ContentValues();
        day.put("id", 1);
        day.put("dev", 0);
        day.put("date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        day.put("rx", 600);
        day.put("tx", 402);
        app.getContentResolver().insert(Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), day);
        // the mobile interface and its counters
        TrafficPreferences.getInstance().setString("net_dev_mobile", "rmnet0");
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {0, 0});
        // an installed app that may use the network, and the kernel's counters of its uid and of this app's
        FirewallManageActivityTest.install("org.example.browser", 10123);
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {0, 0});
        ShadowUidTrafficStats.COUNTERS.put(10123, new long[] {0, 0});
        ShadowNetworkUtils.SOCKETS.put("/proc/net/tcp", new int[] {10123});

        FloatWindowSettings.setFloatWindowShowNet(app, true);
        Intent bind = new Intent(app, FloatIconService.class).setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind");
        FloatIconService service = Robolectric.buildService(FloatIconService.class, bind).create().get();
        // it binds the traffic service, which the system creates
        shadowOf(Looper.getMainLooper()).idle();
        NetTrafficService traffic = (NetTrafficService) Start.running(app, NetTrafficService.class);
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper());
        worker.idle();
        IFloatIconService.Stub.asInterface(service.onBind(bind)).refreshFloatView();
        shadowOf(Looper.getMainLooper()).idle();
        SmallFloatWindow window = FloatViewModuleFactory.getInstance().getWindow();
        assertTrue(window.isShowing());

        // the service's polls, in the fast mode that the float window asked for: one in ten reads the month's figures
        String title = app.getString(R.string.float_window_nettraffic_tile) + " " + TrafficUtils.formatBytes(1002 * 1024L);
        for (int i = 0; i < 10 && !title.equals(SmallFloatWindow.getTitleView(window).getText().toString()); i++) {
            traffic.refresh();
            worker.idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(title, SmallFloatWindow.getTitleView(window).getText().toString());

        // the live speed: the service reads the counters every 3 s, 9216 bytes more between two reads
        long begin = System.currentTimeMillis();
        worker.idleFor(Duration.ofSeconds(3));
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {6144, 3072});
        worker.idleFor(Duration.ofSeconds(3));
        float seconds = (System.currentTimeMillis() - begin) / 1000F;
        shadowOf(Looper.getMainLooper()).idle();
        float speed = SmallFloatWindow.getSpeed(window);
        assertTrue(speed + " B/s", speed * seconds >= 9216);
        assertEquals(TrafficUtils.formatSpeed(speed), SmallFloatWindow.getInfoView(window).getText().toString());

        // a tap opens the big window before the app sends; once it sends, the window lists it at the speed counted for
        // its uid
        SmallFloatWindow.getTitleView(window).getRootView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowUidTrafficStats.COUNTERS.put(10123, new long[] {4096, 2048});
        worker.idleFor(Duration.ofSeconds(3));
        seconds = (System.currentTimeMillis() - begin) / 1000F;
        shadowOf(Looper.getMainLooper()).idle();
        RunAppAdapter apps = BigFloatWindow.getAdapter(window.getBigWindow());
        assertEquals(1, apps.getCount());
        FirewallManageListItemEntity browserRow = (FirewallManageListItemEntity) apps.getItem(0);
        assertEquals("org.example.browser", browserRow.getmAppPackageName());
        assertTrue(browserRow.getmAppNetspeed() * seconds >= 6144);
        TextView speedText = (TextView) apps.getView(0, null, null).findViewById(R.id.apk_speed);
        assertEquals(TrafficUtils.formatSpeed(browserRow.getmAppNetspeed()), speedText.getText().toString());
        // the polls between two reads of the month's figures add what the mobile interface counted since (9216 bytes):
        // this month's use heads the big window too
        String used = TrafficUtils.formatBytes((1002 + 9) * 1024L);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        assertEquals(app.getString(R.string.float_window_nettraffic_tile) + " " + used, ((TextView) Start.find(windows.get(windows.size() - 1), "curr_conn_apks")).getText().toString());
        // the window goes, so that no later test finds it showing
        FloatViewModuleFactory.getInstance().destoryNetTrafficFloatView();
        ShadowProcNetDevReader.COUNTERS.clear();
        ShadowUidTrafficStats.COUNTERS.clear();
        ShadowNetworkUtils.SOCKETS.clear();
    }

    @Test
    public void aDragMovesTheWindowWithoutOpeningTheBigOne() {
        SmallFloatWindow window = new SmallFloatWindow(RuntimeEnvironment.getApplication());
        window.show(false);
        shadowOf(Looper.getMainLooper()).idle();
        View root = SmallFloatWindow.getTitleView(window).getRootView();
        // the finger goes down on the window and takes it 200 px along; the window follows, so the finger stays on it
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int step = 1; step <= 2; step++) {
            MotionEvent move = MotionEvent.obtain(0, 10 * step, step == 1 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, 10 + 200, 10, 0);
            move.offsetLocation(-200, 0);
            root.dispatchTouchEvent(move);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(window.getBigWindow());
        window.dismiss();
    }

    /** The traffic service times the screen-off period by System.currentTimeMillis: instrumented, it keeps the clock. */
    @Test
    @Config(instrumentedPackages = "unnamed.NetTrafficService2")
    public void twoAppsUseWhileTheScreenIsOffIsReportedAndItsTapOpensTheDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // mobile data on SIM 1, two installed apps that may use the network, and the kernel's counters
        Start.insertSims(app, new String[] {"460001234567890"});
        ShadowUidTrafficStats.COUNTERS.put(Process.myUid(), new long[] {0, 0});
        for (int uid = 10123; uid <= 10124; uid++) {
            FirewallManageActivityTest.install("org.example.app" + uid, uid);
            ShadowUidTrafficStats.COUNTERS.put(uid, new long[] {0, 0});
        }
        FloatWindowSettings.setFloatWindowShowNet(app, true);
        FloatIconService service = Robolectric.buildService(FloatIconService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        NetTrafficService traffic = (NetTrafficService) Start.running(app, NetTrafficService.class);
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper());
        worker.idle();

        // the screen goes off for five minutes, while each app sends 1 MB over mobile data
        PowerManager power = app.getSystemService(PowerManager.class);
        shadowOf(power).turnScreenOn(false);
        worker.idle();
        ShadowUidTrafficStats.COUNTERS.put(10123, new long[] {0, 1 << 20});
        ShadowUidTrafficStats.COUNTERS.put(10124, new long[] {0, 1 << 20});
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {0, 2 << 20});
        worker.idleFor(Duration.ofMinutes(5));
        shadowOf(power).turnScreenOn(true);
        worker.idle();
        shadowOf(Looper.getMainLooper()).idle();

        Notification report = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(178942);
        assertEquals(app.getString(R.string.net_notification_screen_lock_title), report.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.net_notification_screen_summary_part, 2, TrafficUtils.formatBytes(2 << 20)),
                report.extras.getString(Notification.EXTRA_TEXT));
        // the tap starts the float window's service with the report
        Intent tap = shadowOf(report.contentIntent).getSavedIntent();
        assertEquals(FloatIconService.class.getName(), tap.getComponent().getClassName());
        service.onStartCommand(tap, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.net_notification_screen_lock_title), shadowOf(dialog).getTitle().toString());
        assertEquals("2 / 2M", shadowOf(dialog).getMessage().toString());
        FloatViewModuleFactory.getInstance().destoryNetTrafficFloatView();
        ShadowRouteInterfaceFinder.mobile = null;
        ShadowProcNetDevReader.COUNTERS.clear();
        ShadowUidTrafficStats.COUNTERS.clear();
    }

    @Test
    public void theMainScreensRefreshLeavesTheWindowRunning() {
        Context app = RuntimeEnvironment.getApplication();
        // The main screen binds the service only to refresh the window and unbinds at once: the service starts itself
        // so that the window outlives that bind, as the setting asks (a bind's intent carries the service's action).
        Robolectric.buildActivity(NetTrafficMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean started = false;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started |= i.getAction() == null && FloatIconService.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(started);
        FloatViewModuleFactory.getInstance().destoryNetTrafficFloatView();
    }
}
