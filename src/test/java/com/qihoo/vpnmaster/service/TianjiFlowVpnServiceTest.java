package com.qihoo.vpnmaster.service;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.aidl.IFlowVpnService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.VpnEvent;
import com.qihoo360.framework.IPluginModule;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.IUpdateManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ContextChecker;
import unnamed.ModuleManagerHolder;
import unnamed.FlowCommandModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TianjiFlowVpnServiceTest {
    static GlobalConfig savedConfig;
    static boolean registeredModules;

    /** Puts back the GlobalConfig that was there before switchOn, for the tests that follow. */
    @After
    public void after() throws Exception {
        restoreConfig();
    }

    public static void restoreConfig() throws Exception {
        Field config = GlobalConfig.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        config.set(null, savedConfig);
        if (registeredModules) {
            ModuleManagerHolder.setModuleManager(null);
            registeredModules = false;
        }
    }

    /** The VPN service and the flow-control service that the last switchOn started. */
    public static FlowVpnService vpn;
    public static TianjiFlowVpnService ctrlService;

    /** Binds the controller and turns saving on the way the main screen's switch does. */
    public static IFlowCtrlService switchOn(List<Integer> heard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The modules the VPN services ask GlobalConfig for; other classes go to the config already there.
        Field config = GlobalConfig.class.getDeclaredField("sInstance");
        config.setAccessible(true);
        final GlobalConfig before = (GlobalConfig) config.get(null);
        savedConfig = before;
        config.set(null, null);
        GlobalConfig.initInstance(new IGlobalConfig() {
            public Object getModule(Class c) {
                if (c == FlowCommandModule.class) return new FlowCommandModule();
                if (c == ContextChecker.class) return new ContextChecker() {
                    public void prepare(Context context) { }
                    public boolean isReady(Context context) { return true; }
                };
                return before == null ? null : before.getModule(c);
            }
            public Object getConfigValue(int key) { return before == null ? null : before.getConfigValue(key); }
        });
        if (app.getClass() == Application.class) {
            // What NetTrafficApplication registers first: the host's main module with its update
            // manager, whose update action the services listen to.
            final Object update = Proxy.newProxyInstance(IUpdateManager.class.getClassLoader(),
                    new Class[] {IUpdateManager.class}, (p, m, a) -> "com.qihoo.vpnmaster.UPDATE_AVAILABLE");
            final Object main = Proxy.newProxyInstance(IMainModule.class.getClassLoader(),
                    new Class[] {IPluginModule.class, IMainModule.class},
                    (p, m, a) -> m.getName().equals("getUpdateManager") ? update : null);
            ModuleManagerHolder.setModuleManager((name, cls, args) -> (IPluginModule) main);
            registeredModules = true;
        }
        // The system runs the VPN service that the controller starts; bindService reaches its binder.
        vpn = Robolectric.buildService(FlowVpnService.class).create().get();
        Intent bind = new Intent(app, FlowVpnService.class).setAction(IFlowVpnService.class.getName());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FlowVpnService.class), vpn.onBind(bind));
        TianjiFlowVpnService tianji = ctrlService = Robolectric.buildService(TianjiFlowVpnService.class).create().get();
        boolean started = false;
        for (Intent i : shadowOf(app).getAllStartedServices()) {
            started |= i.getComponent().getClassName().equals(FlowVpnService.class.getName());
        }
        assertTrue(started);
        IFlowCtrlService ctrl = IFlowCtrlService.Stub.asInterface(
                tianji.onBind(new Intent(IFlowCtrlService.class.getName())));
        ctrl.registerVpnStateChangeListener(new IVpnStateChangeListener.Stub() {
            public void onStateChange(int state) { heard.add(state); }
        });
        // The saving dialog's OK asks for consent through VpnService.prepare; the user grants it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TianjiFlowVpnService.class), ctrl.asBinder());
        RequestOpenVpnDialogActivity dialog = Robolectric.buildActivity(RequestOpenVpnDialogActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        RequestOpenVpnDialogActivity.getDialog(dialog).getBtnBar().getButtonOK().performClick();
        ShadowActivity.IntentForResult consent = null;
        for (int tries = 0; consent == null && tries < 100; tries++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            consent = shadowOf(dialog).getNextStartedActivityForResult();
        }
        assertEquals(101, consent.requestCode);
        ShadowVpnService.setPrepareResult(null);
        shadowOf(dialog).receiveResult(consent.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isFinishing());
        return ctrl;
    }

    @Test
    public void switchOnStartsTheCompressingVpnAndANewLevelReachesTheEngine() throws Exception {
        List<Integer> heard = new ArrayList<>();
        IFlowCtrlService ctrl = switchOn(heard);
        ShadowFlowVpnService engine = ShadowFlowVpnService.engine;
        assertTrue(engine.running);
        assertEquals("mobile", engine.networkType);
        assertEquals("normal", engine.rule("lzx").imgQuality);
        assertTrue(heard.contains(0x10));
        // The main screen's saving panel shows the level that runs.
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> service : new Class<?>[] {NetTrafficService.class, FloatIconService.class}) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, service));
        }
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView level = (TextView) main.findViewById(R.id.tv_level);
        assertEquals(main.getString(R.string.level_title_save, "30%"), level.getText().toString());

        // The notification's "high saving" button: level 18 is stored, pushed to the engine and shown.
        ctrlService.onStartCommand(new Intent().putExtra(TianjiFlowVpnService.NOTIFY_EVENT, VpnEvent.value(VpnEvent.SAVE_EFFECT_HIGH)), 0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(18, SharedPreferencesUtil.getCompressCompat(app, 17));
        assertEquals("low", engine.rule("lzx").imgQuality);
        assertEquals(main.getString(R.string.level_title_save, "50%"), level.getText().toString());
    }
}
