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

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.FloatViewModuleFactory;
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
        NetTrafficService traffic = Robolectric.buildService(NetTrafficService.class).create().get();
        shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper()).idle();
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
            shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(title, SmallFloatWindow.getTitleView(window).getText().toString());
    }
}
