package com.qihoo360.mobilesafe.assist.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.qihoo.nettraffic.INetTrafficApkInfoCallback;
import com.qihoo.nettraffic.INetTrafficApkInfoReader;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import com.qihoo360.mobilesafe.opti.floatwindows.BigFloatWindow;
import com.qihoo360.mobilesafe.opti.floatwindows.SmallFloatWindow;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.FloatViewModuleFactory;
import unnamed.FloatWindowSettings;
import unnamed.NetTrafficPrefs;
import unnamed.NetworkStateListener;
import unnamed.NetworkStateStub;
import unnamed.TrafficPreferences;
import unnamed.TrafficUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The float window as the main screen's setting starts it: the setting on, FloatIconService bound
 * with its action and asked to refresh the float view.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatIconServiceTest {

    @Test
    public void theSettingShowsTodaysUseLiveSpeedAndTheRunningAppsWithTheirTraffic() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // what NetTrafficApplication sets up first
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        // The leak monitor's client comes from GlobalConfig; it answers connected, with no leaks.
        // GlobalConfig keeps its first config, so this test puts its own in and the earlier back.
        Field instance = GlobalConfig.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        Object earlier = instance.get(null);
        instance.set(null, null);
        GlobalConfig.initInstance(new IGlobalConfig() {
            public Object getModule(Class c) {
                return Proxy.newProxyInstance(c.getClassLoader(), new Class[] {c}, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        return m.getReturnType() == boolean.class ? Boolean.valueOf(m.getName().equals("isConnected")) : null;
                    }
                });
            }

            public Object getConfigValue(int key) {
                return null;
            }
        });
        try {
            showFloatWindow(app);
        } finally {
            instance.set(null, earlier);
        }
    }

    private void showFloatWindow(Context app) throws Exception {
        // the traffic service's reader and live-speed binders, which its module hands out
        final INetTrafficApkInfoCallback[] reader = new INetTrafficApkInfoCallback[1];
        final List<NetworkStateListener> speedListeners = new ArrayList<NetworkStateListener>();
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        ComponentName traffic = new ComponentName(app, NetTrafficService.class);
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, NetTrafficService.class).setAction("action_nettraffic_read"), traffic,
                new INetTrafficApkInfoReader.Stub() {
                    public void startReadingNetTrafficInfo(INetTrafficApkInfoCallback callback) { reader[0] = callback; }
                    public void stopReadingNetTrafficInfo() { }
                });
        shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                new Intent(app, NetTrafficService.class).setAction("action_get_network_state"), traffic,
                new NetworkStateStub() {
                    public void addListener(NetworkStateListener listener) { speedListeners.add(listener); }
                    public void removeListener(NetworkStateListener listener) { speedListeners.remove(listener); }
                    public float getSpeed() { return 0F; }
                });

        FloatWindowSettings.setFloatWindowShowNet(app, true);
        Intent bind = new Intent(app, FloatIconService.class).setAction("com.qihoo360.mobilesafe.assist.service.FloatIconBind");
        FloatIconService service = Robolectric.buildService(FloatIconService.class, bind).create().get();
        IFloatIconService.Stub.asInterface(service.onBind(bind)).refreshFloatView();
        shadowOf(Looper.getMainLooper()).idle();

        SmallFloatWindow window = FloatViewModuleFactory.getInstance().getWindow();
        assertTrue(window.isShowing());
        HashMap apps = new HashMap();
        apps.put(Integer.valueOf(app.getApplicationInfo().uid), Long.valueOf(2048));
        reader[0].onReadingNetTrafficApkInfoDone(apps, 0, "2K/S", 101, "12.5MB", 40, false);
        for (NetworkStateListener listener : speedListeners) {
            listener.onSpeedChanged(3072F);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.float_window_nettraffic_tile) + " 12.5MB",
                SmallFloatWindow.getTitleView(window).getText().toString());
        assertEquals(TrafficUtils.formatSpeed(3072F), SmallFloatWindow.getInfoView(window).getText().toString());

        window.openBigWindow();
        shadowOf(Looper.getMainLooper()).idle();
        BigFloatWindow big = window.getBigWindow();
        assertEquals(1, BigFloatWindow.getAdapter(big).getCount());
        FirewallManageListItemEntity row = (FirewallManageListItemEntity) BigFloatWindow.getAdapter(big).getItem(0);
        assertEquals(app.getPackageName(), row.getmAppPackageName());
        assertEquals(2048F, row.getmAppNetspeed(), 0F);
    }
}
