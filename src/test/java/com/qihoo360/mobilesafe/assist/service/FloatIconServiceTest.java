package com.qihoo360.mobilesafe.assist.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import unnamed.FloatViewModuleFactory;
import unnamed.ShadowProcNetDevReader;
import unnamed.TrafficPreferences;
import unnamed.FloatWindowSettings;
import unnamed.TrafficUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float window as the main screen's setting starts it: the setting on, FloatIconService bound
 * with its action and asked to refresh the float view; its figures come from NetTrafficService.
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
        NetTrafficService traffic = Robolectric.buildService(NetTrafficService.class).create().get();
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper());
        worker.idle();
        Start.bindThrough(traffic, "action_net_traffic_ctl", "action_nettraffic_read", "action_get_network_state",
                "action_anti_traffic_leaking");

        FloatWindowSettings.setFloatWindowShowNet(app, true);
        Intent bind = new Intent(app, FloatIconService.class).setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind");
        FloatIconService service = Robolectric.buildService(FloatIconService.class, bind).create().get();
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
        ShadowProcNetDevReader.COUNTERS.clear();
    }
}
