package com.qihoo.nettraffic.ui.traffic.order;

import android.app.Application;
import android.content.Context;
import android.os.Binder;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.android.internal.telephony.ISms;
import com.qihoo.nettraffic.packageusage.impl.SimcardTrafficPackageManager;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import com.qihoo360.framework.IModuleManager;
import com.qihoo360.framework.PluginRegistry;
import com.qihoo360.mobilesafe.dual.DualMainEntry;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.plugins.contacts.IAppEnv;
import com.qihoo360.plugins.contacts.IPhoneUtils;
import com.qihoo360.plugins.main.IMainModule;
import com.qihoo360.plugins.main.IUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.AppServer;
import unnamed.ContextCallback;
import unnamed.FlowCommandModule;
import unnamed.ImsiCardIndexDb;
import unnamed.ModuleManagerHolder;
import unnamed.NetTrafficPlugin;
import unnamed.ProviderCallback;
import unnamed.SimSlotManager;
import unnamed.TaskManager;
import unnamed.NetTrafficPrefs;
import unnamed.QuotaKeys;
import unnamed.SimCardManager;
import unnamed.SmsSender;
import unnamed.TrafficPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data-plan order page for SIM 1 against the local order server, ordered by SMS. */
@RunWith(RobolectricTestRunner.class)
public class TrafficOrderTest {
    private static IModuleManager previousModules;

    @After
    public void tearDown() {
        ModuleManagerHolder.setModuleManager(previousModules);
        ReflectionHelpers.setStaticField(NetTrafficPlugin.class, "instance", null);
    }

    @Test
    public void orderThroughBridgeSendsOrderSmsAfterCountdown() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        setUpHost(app);
        String page = "http://127.0.0.1:" + AppServer.start(0, "1.0") + "/order";
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("charge_activity_url", 0), page);
        TrafficPreferences.getInstance().setString(QuotaKeys.buildSimKey("traffic_order_txt", 0), "Order %s?");

        TrafficOrder order = Robolectric.buildActivity(TrafficOrder.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) order.findViewById(R.id.webview);
        String loaded = shadowOf(webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(page + "?o=&v=1.0&token="));

        // What the page's button calls, read from the page that the server sends.
        InputStream in = new URL(loaded).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher call = Pattern.compile("sendOrderSMS\\('([^']*)', '([^']*)', '([^']*)', '([^']*)'\\)").matcher(html);
        assertTrue(html, call.find());
        TrafficOrder.SendOrderSMSInterface bridge =
                (TrafficOrder.SendOrderSMSInterface) shadowOf(webView).getJavascriptInterface("SendSMSInterface");
        bridge.sendOrderSMS(call.group(1), call.group(2), call.group(3), call.group(4));

        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.getBtnBar().getButtonOK().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertTrue(dialog.getBtnBar().getButtonOK().isEnabled());
        dialog.getBtnBar().getButtonOK().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(10)).getLastSentTextMessageParams();
        assertEquals("10086", sms.getDestinationAddress());
        assertEquals("KTLL100", sms.getText());
    }

    /** What NetTrafficApplication and the main module give the order screen. */
    private static void setUpHost(final Application app) {
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        // A ready SIM 1 (subscription 10) of China Mobile.
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        TelephonyManager simTm = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(simTm).setSubscriberId("460001234567890");
        shadowOf(tm).setTelephonyManagerForSubscriptionId(10, simTm);
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        // SmsManager asks the SMS service (not in Robolectric) for the SMS subscription.
        final Binder smsBinder = new Binder();
        ISms sms = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class[] {ISms.class}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                return method.getName().equals("asBinder") ? smsBinder
                        : method.getReturnType() == int.class ? Integer.valueOf(10) : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
            }
        });
        smsBinder.attachInterface(sms, ISms.class.getName());
        ShadowServiceManager.addBinderService("isms", ISms.class, sms);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(10).setSimSlotIndex(0).buildSubscriptionInfo());
        DualMainEntry.init(app, null);
        // As the quota tests set it up (GlobalConfig keeps the first config).
        GlobalConfig.initInstance(new IGlobalConfig() {
            public Object getModule(Class module) {
                if (module == SimCardManager.class) {
                    return new SimcardTrafficPackageManager(app);
                } else if (module == TaskManager.class) {
                    return new SimSlotManager(app);
                } else if (module == ProviderCallback.class) {
                    return new ImsiCardIndexDb();
                } else if (module == FlowCommandModule.class) {
                    return new FlowCommandModule();
                }
                return module == ContextCallback.class ? Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[] {ContextCallback.class}, (proxy, method, args) -> null) : null;
            }

            public Object getConfigValue(int key) {
                return Boolean.TRUE;
            }
        });
        InvocationHandler main = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                String name = method.getName();
                if (name.equals("getAppEnv") || name.equals("getPhoneUtils")) {
                    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IAppEnv.class, IPhoneUtils.class}, this);
                } else if (name.equals("sendSms")) {
                    // As the main module's UtilsImpl (not in the build yet) sends it.
                    return SmsSender.sendSmsForSlot((Context) args[0], (String) args[1], (String) args[2], null, (Integer) args[4]);
                }
                return name.equals("getAppContext") ? app : name.equals("APP_VERSION") ? "1.0"
                        : name.equals("UIVERSION") ? Integer.valueOf(1) : name.equals("isMobileAvail") ? Boolean.TRUE : null;
            }
        };
        PluginRegistry registry = new PluginRegistry();
        registry.register("main", IMainModule.class, Proxy.newProxyInstance(TrafficOrderTest.class.getClassLoader(), new Class[] {IMainModule.class}, main));
        registry.register("main", IUtils.class, Proxy.newProxyInstance(TrafficOrderTest.class.getClassLoader(), new Class[] {IUtils.class}, main));
        previousModules = ReflectionHelpers.getStaticField(ModuleManagerHolder.class, "moduleManager");
        ModuleManagerHolder.setModuleManager(registry);
        ReflectionHelpers.setStaticField(NetTrafficPlugin.class, "instance", null);
    }
}
