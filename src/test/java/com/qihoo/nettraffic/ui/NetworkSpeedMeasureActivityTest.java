package com.qihoo.nettraffic.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseArray;

import com.qihoo.vpnmaster.R;
import com.qihoo360.framework.PluginRegistry;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.plugins.main.IHttpEngine;
import com.qihoo360.plugins.main.IUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import unnamed.AppContextHolder;
import unnamed.ConfigProperties;
import unnamed.ConfigValueProvider;
import unnamed.HttpEngineImpl;
import unnamed.ModuleManagerHolder;
import unnamed.ModuleProvider;
import unnamed.ServiceComponent;
import unnamed.SpeedMonitor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedMeasureActivityTest {
    private boolean registered = false;

    @After
    public void tearDown() {
        ConfigProperties.setProvider(null);
        if (registered) {
            ModuleManagerHolder.setModuleManager(null);
        }
    }

    @Test
    public void anUnreachableTestServerEndsTheScreenWithItsErrorToast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppContextHolder.appContext = app;
        try {
            ModuleProvider.getMainUtils();
        } catch (NullPointerException noModules) {
            // The main module's IUtils (UtilsImpl, not in the build yet) hands out the HTTP engine.
            PluginRegistry registry = new PluginRegistry();
            registry.register("main", IUtils.class, Proxy.newProxyInstance(IUtils.class.getClassLoader(),
                    new Class[] {IUtils.class}, new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return method.getName().equals("getMainUtils") && args[0] == IHttpEngine.class
                                    ? new HttpEngineImpl() : null;
                        }
                    }));
            ModuleManagerHolder.setModuleManager(registry);
            registered = true;
        }
        ConfigProperties.setProvider(new ConfigValueProvider() {
            public String lookupString(Context context, String key, String defaultValue) {
                return "speedtest_url".equals(key) ? "http://127.0.0.1:9/speedTest.zip" : defaultValue;
            }
        });
        // the speed-test binder that NetTrafficService hands out for this action
        SpeedMonitor2 monitor = new SpeedMonitor2(app, new ServiceComponent() {
            public double[] getMobileTraffic(int type) { return null; }
            public double[] readMobileTraffic(int type) { return null; }
            public double[] getTotalTraffic(int type) { return null; }
            public SparseArray getUidStats() { return null; }
            public void reportSpeed(double speed) { }
        });
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, NetTrafficService.class).setAction("action_measure_network_speed"),
                new ComponentName(app, NetTrafficService.class), monitor);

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
