package com.qihoo.nettraffic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ConfigProperties;
import unnamed.ConfigValueProvider;
import unnamed.SpeedMonitor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedMeasureActivityTest {

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
    }

    @Test
    public void anUnreachableTestServerEndsTheScreenWithItsErrorToast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "speedtest_url".equals(key) ? "http://127.0.0.1:9/speedTest.zip" : defaultValue;
            }
        });
        // the screen binds the traffic service's own speed-test binder
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        Start.bindThrough(service, "action_measure_network_speed");
        SpeedMonitor2 monitor = (SpeedMonitor2) service.onBind(new Intent("action_measure_network_speed"));

        NetworkSpeedMeasureActivity activity = Robolectric.buildActivity(NetworkSpeedMeasureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.action_button).performClick();
        // not on Wi-Fi: the mobile-data dialog asks first
        NetworkSpeedMeasureActivity.getExitDialog(activity).getBtnBar().getButtonOK().performClick();
        for (int i = 0; i < 200 && monitor.getState() != 2; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.net_traffic_speed_toast_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
