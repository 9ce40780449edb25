package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.service.NetTrafficService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.SpeedTestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The speed-test binder that NetTrafficService hands out ("action_measure_network_speed"), against
 * the local file server that config.ini's speedtest_url names.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedMonitor2Test {
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private volatile float finishSpeed = -1F;
    private int port;
    private NetTrafficService service;

    @Before
    public void setUp() throws Exception {
        port = SpeedTestServer.start(0);
        service = Robolectric.buildService(NetTrafficService.class).create().get();
    }

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
    }

    private SpeedMonitor2 measure(final String url) throws Exception {
        events.clear();
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "speedtest_url".equals(key) ? url : defaultValue;
            }
        });
        SpeedMonitor2 monitor = (SpeedMonitor2) service.onBind(new Intent("action_measure_network_speed"));
        monitor.registerCallback(new NetSpeedCallbackStub() {
            public void onStart() { events.add("start"); }
            public void onSpeed(float speed) { events.add("speed"); }
            public void onStatus(int status) { events.add("status " + status); }
            public void onLatency(long latency) { events.add("latency"); }
            public void onFinish(float speed) { finishSpeed = speed; events.add("finish"); }
        });
        monitor.start();
        for (int i = 0; i < 300 && monitor.getState() != 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, monitor.getState());
        return monitor;
    }

    @Test
    public void twoDownloadsOfDifferentSizesEndWithTheSpeedOfTheBytesRead() throws Exception {
        for (int size : new int[] {300000, 3000000}) {
            long begin = System.currentTimeMillis();
            SpeedMonitor2 monitor = measure("http://127.0.0.1:" + port + "/speedTest.zip?size=" + size);
            float seconds = (System.currentTimeMillis() - begin) / 1000F;
            assertEquals(size, ((SpeedTestTask) monitor.tasks.get(0)).getBytesRead());
            assertTrue(events.toString(), events.contains("latency") && events.contains("finish"));
            // bytes per second over the reading time, which lies within the whole run
            assertTrue(finishSpeed + " B/s", finishSpeed * seconds >= size);
        }
    }
}
