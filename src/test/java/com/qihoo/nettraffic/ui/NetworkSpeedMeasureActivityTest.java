package com.qihoo.nettraffic.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.SpeedTestServer;
import unnamed.ConfigProperties;
import unnamed.ConfigValueProvider;
import unnamed.ModuleProvider;
import unnamed.ShadowProcNetDevReader;
import unnamed.ShadowRouteInterfaceFinder;
import unnamed.SpeedMonitor2;
import unnamed.WeiboShareUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedMeasureActivityTest {

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
        ShadowRouteInterfaceFinder.mobile = null;
        ShadowProcNetDevReader.COUNTERS.clear();
    }

    /** Runs a speed test on the screen against the file at this address, until the service ends it. */
    private static NetworkSpeedMeasureActivity measure(final String url) throws Exception {
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "speedtest_url".equals(key) ? url : defaultValue;
            }
        });
        NetworkSpeedMeasureActivity activity = Robolectric.buildActivity(NetworkSpeedMeasureActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return measure(activity);
    }

    /** Runs a speed test again on the open screen, until the service ends it. */
    private static NetworkSpeedMeasureActivity measure(NetworkSpeedMeasureActivity activity) throws Exception {
        // the screen binds the traffic service's own speed-test binder
        NetTrafficService service = (NetTrafficService) Start.running(activity, NetTrafficService.class);
        SpeedMonitor2 monitor = (SpeedMonitor2) service.onBind(new Intent("action_measure_network_speed"));
        activity.findViewById(R.id.action_button).performClick();
        // not on Wi-Fi: the mobile-data dialog asks first
        NetworkSpeedMeasureActivity.getExitDialog(activity).getBtnBar().getButtonOK().performClick();
        // the clock goes on while the file downloads, and as much real time (settle): the service samples the counters
        // once a second of the clock
        for (int i = 0; i < 200 && monitor.getState() != 2; i++) {
            Start.settle(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void anUnreachableTestServerEndsTheScreenWithItsErrorToast() throws Exception {
        NetworkSpeedMeasureActivity activity = measure("http://127.0.0.1:9/speedTest.zip");

        assertEquals(activity.getString(R.string.net_traffic_speed_toast_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePeakIsTheFastestSecondThatTheMobileInterfaceCounted() throws Exception {
        // on mobile data: the default route, whose interface counts what the download reads
        ShadowRouteInterfaceFinder.mobile = "rmnet0";
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {0, 0});
        NetworkSpeedMeasureActivity activity = measure("http://127.0.0.1:" + SpeedTestServer.start(0)
                + "/speedTest.zip?size=4000000");
        float peak = ReflectionHelpers.getField(activity, "maxSpeed");
        // a sample is what the interface counted over a second of the clock, as much real time here (measure), divided
        // by that real time (the app's own System.currentTimeMillis, which Robolectric leaves alone): the server's rate,
        // at most one 64 KB write ahead (a sixteenth more); the margins are for the threads' timing, and the whole
        // download (4 MB) is over the top, a peak in KB/s under the floor
        assertTrue(peak + " B/s", peak >= SpeedTestServer.RATE / 2 && peak <= SpeedTestServer.RATE * 3 / 2);
    }

    @Test
    public void aSecondTestChartsOnlyItsOwnSeconds() throws Exception {
        ShadowRouteInterfaceFinder.mobile = "rmnet0";
        ShadowProcNetDevReader.COUNTERS.put("rmnet0", new long[] {0, 0});
        NetworkSpeedMeasureActivity activity = measure("http://127.0.0.1:" + SpeedTestServer.start(0)
                + "/speedTest.zip?size=2000000");
        float[] first = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "speedChart"), "chartView"), "speeds");
        // back closes the chart, and the user starts the test again
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        measure(activity);
        float[] second = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(activity, "speedChart"), "chartView"), "speeds");
        assertTrue(first.length > 0);
        assertFalse("the first test's seconds are charted again: " + Arrays.toString(second),
                Arrays.equals(first, Arrays.copyOf(second, first.length)));
    }

    @Test
    public void aResultSharedToWeChatIsSentAsAPictureOfTheResult() throws Exception {
        NetworkSpeedMeasureActivity activity = measure("http://127.0.0.1:" + SpeedTestServer.start(0)
                + "/speedTest.zip?size=300000");
        ArrayList<View> share = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(share, activity.getString(R.string.nettraffic_share),
                View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();

        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(activity.getPackageManager()).installPackage(weixin);
        Robolectric.buildActivity(NetSpeedMeasureShareActivity.class, intent).setup().get()
                .findViewById(R.id.share_weixin_friend).performClick();

        WXMediaMessage sent = ((WeiboShareUtils) ModuleProvider.getShareUtils()).getWeixinApi().sent.get(0).message;
        assertEquals(intent.getStringExtra("share_text"), sent.description);
        // the picture is the result as it shows, at three quarters of its size
        View result = (View) share.get(0).getParent();
        assertEquals(result.getWidth() * 3 / 4, ((WXImageObject) sent.mediaObject).bitmap.getWidth());
    }
}
