package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.nettraffic.wifisafe.impl.WiFiExamResultReader;
import com.qihoo.vpnmaster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Wi-Fi safety check as NetTrafficApplication starts it, against the local check server, shown on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WifiSafeControllerTest {

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
    }

    @Test
    public void checkStoresConnectedNetworkResultForTheMainScreen() throws Exception {
        final String url = "http://127.0.0.1:" + AppServer.start(0, "1.0") + "/check.css";
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "wifi_check_url".equals(key) ? url : defaultValue;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("HomeNet");
        shadowOf(wifiInfo).setBSSID("00:11:22:33:44:55");
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        shadowOf(wifiManager).setScanResults(new ArrayList<ScanResult>());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // The main screen's own reader follows the check.
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class).setup().get();
        WiFiExamResultReader reader = NetTrafficMainActivity.getFloatWindowController(main).wifiExamReader;
        // The ongoing notification's Wi-Fi label, prepared at the start before the check.
        WifiSaveNotifier notifier = new WifiSaveNotifier();
        notifier.prepare(app);
        IWifiSafeController controller = new WifiSafeController(app);
        controller.initMonitor();
        controller.startCheck();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        for (int i = 0; i < 200 && reader.getExamState() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, reader.getExamState());
        assertEquals("HomeNet", reader.getSsid());
        assertEquals(1, reader.getExamGrade());
        assertEquals(app.getString(R.string.main_awonnetwork, "\"HomeNet\""),
                ((TextView) main.findViewById(R.id.tv_net_cur)).getText().toString());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI));
        assertEquals("\"HomeNet\"", ReflectionHelpers.callInstanceMethod(notifier, "getNetworkLabel"));
    }
}
