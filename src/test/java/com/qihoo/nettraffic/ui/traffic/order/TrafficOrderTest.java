package com.qihoo.nettraffic.ui.traffic.order;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;
import com.qihoo360.mobilesafe.nettraffic.ui.SIMOwnershipSettingS2;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.AppServer;
import unnamed.AdjustStarterTest;
import unnamed.AdjustTaskQueue;
import unnamed.ChargeUtil;
import unnamed.TrafficApi;
import unnamed.TrafficOrderHelper;
import unnamed.TrafficOrderManager;
import unnamed.TrafficSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order page of SIM 1, opened by the main screen's order button once the traffic service's order check
 * has fetched the card's offer from the order server (config.ini, the stand-in), and ordered from the page by SMS
 * or through the order API with its code dialog; the order server also hands a card its query codes when its operator
 * is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficOrderTest {

    private static boolean serving;

    private Application app;

    @Before
    public void setUp() throws Exception {
        // The order server where config.ini points, started once for this class's tests (a start command running on
        // this machine holds the port for a while).
        for (int i = 0; !serving; i++) {
            try {
                AppServer.start(AppServer.PORT, "1.0");
                serving = true;
            } catch (BindException e) {
                if (i == 60) {
                    throw e;
                }
                Thread.sleep(1000);
            }
        }
        app = RuntimeEnvironment.getApplication();
        // Frames run as the clock moves: the code dialog's endless progress animation would never let the looper idle.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void ordersBySmsToTheOperatorOfTheCard() throws Exception {
        // China Mobile, then China Unicom (their indexes in the operator list; 46006 is Unicom's, as getOperatorType reads it).
        String[][] cards = {{"460001234567890", "0"}, {"460061234567890", "1"}};
        for (String[] card : cards) {
            TrafficOrder order = openOrderPage(card[0], Integer.parseInt(card[1]));
            String[] call = pageCall(order, "sendOrderSMS");
            confirmOrder(order, call[0]);
            ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getSmsManagerForSubscriptionId(10)).getLastSentTextMessageParams();
            assertEquals(call[2], sms.getDestinationAddress());
            assertEquals(app.getResources().getStringArray(R.array.entries_operator_dial_number)[Integer.parseInt(card[1])], call[2]);
            assertEquals(call[1], sms.getText());
            assertEquals(app.getString(R.string.net_traffic_toast_order_sms_done), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void thePagesCallFromTheBridgeThreadShowsTheOrderDialog() throws Exception {
        // The WebView calls the page's bridge on a thread of its own, not on the main thread.
        TrafficOrder order = openOrderPage("460001234567890", 0);
        String[][] call = new String[1][];
        Throwable[] failed = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call[0] = pageCall(order, "sendOrderSMS");
            } catch (Throwable e) {
                failed[0] = e;
            }
        });
        bridge.start();
        bridge.join();
        assertEquals(null, failed[0]);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        confirmOrder(order, call[0][0]);
        assertEquals(app.getString(R.string.net_traffic_toast_order_sms_done), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        TrafficOrder order = openOrderPage("460001234567890", 0);
        WebView webView = (WebView) order.findViewById(R.id.webview);
        String page = shadowOf(webView).getLastLoadedUrl();
        // A link followed on the page, as the WebView hands it to its client.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.example.com/"));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        Intent browser = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/", browser.getDataString());
        // A link to the order page's own site still loads on the page.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ChargeUtil.getOrderUrl(0) + "?o=1");
        assertEquals(ChargeUtil.getOrderUrl(0) + "?o=1", shadowOf(webView).getLastLoadedUrl());
        // The page's pending work runs out before the next test, as after the other tests' waits.
        waitFor();
    }

    @Test
    public void aLoadingPageShowsItsProgressNotTheNoNetworkScreen() throws Exception {
        TrafficOrder order = openOrderPage("460001234567890", 0);
        WebView webView = (WebView) order.findViewById(R.id.webview);
        // The page starts loading, as the WebView tells its client.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, order.findViewById(R.id.progress).getVisibility());
        View noNetwork = order.findViewById(R.id.retry);
        assertTrue(noNetwork == null || noNetwork.getVisibility() != View.VISIBLE);
        waitFor();
    }

    @Test
    @Config(application = AdjustStarterTest.CtrlProcess.class)
    public void theOperatorsConfirmationCompletesTheSmsOrder() throws Exception {
        // In the persistent process, which takes in SMS, once the ownership save's query SMS has had its answer time.
        TrafficOrder order = openOrderPage("460001234567890", 0);
        String[] call = pageCall(order, "sendOrderSMS");
        confirmOrder(order, call[0]);
        ShadowLooper worker = shadowOf(NetTrafficService.getWorkerHandler((NetTrafficService) Start.running(app, NetTrafficService.class)).getLooper());
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
            worker.idleFor(Duration.ofMinutes(1));
        }
        assertTrue(AdjustTaskQueue.getInstance().currentTask() == null);
        // The operator's confirmation, from the order port (10086) with the order's field: the page reloads as ordered.
        byte[] text = ("Ordered: " + call[1]).getBytes("UTF-16BE");
        byte[] pdu = new byte[17 + text.length];
        System.arraycopy(new byte[] {0, 4, 5, (byte) 0x81, 1, (byte) 0x80, (byte) 0xF6, 0, 8,
                0x52, 0x21, 0x61, 0x11, 0, 0, 0, (byte) text.length}, 0, pdu, 0, 17);
        System.arraycopy(text, 0, pdu, 17, text.length);
        shadowOf(app).grantPermissions("android.permission.BROADCAST_SMS");
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] {pdu}).putExtra("format", "3gpp"));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        String loaded = shadowOf((WebView) order.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(ChargeUtil.getOrderUrl(0) + "?o=" + call[1] + "&on=2&"));
    }

    @Test
    public void ordersThroughTheApiAfterTheCodeIsChecked() throws Exception {
        // China Telecom orders through the order API.
        TrafficOrder order = openOrderPage("460031234567890", 2);
        // Not verified yet: the server asks for a code; a wrong one is refused.
        confirmOrder(order, pageCall(order, "sendOrderAPI")[0]);
        CommonDialog codeDialog = codeDialog(order);
        assertTrue(texts(codeDialog).toString(), texts(codeDialog).contains(app.getString(R.string.check_available_amount)));
        assertEquals("Wrong code", enterCode(order, "wrong"));
        TrafficOrder.getCodeDialog(order).getBtnBar().getButtonOK().performClick();

        // Ordered again, with the code the server sent: the order is taken.
        confirmOrder(order, pageCall(order, "sendOrderAPI")[0]);
        codeDialog(order);
        assertEquals("Order 100 MB taken", enterCode(order, AppServer.lastCode()));
        TrafficOrder.getCodeDialog(order).getBtnBar().getButtonOK().performClick();

        // Verified now: the next order goes through without the code dialog (the screen builds one each time it asks).
        codeDialog = TrafficOrder.getCodeDialog(order);
        confirmOrder(order, pageCall(order, "sendOrderAPI")[0]);
        assertEquals("Order 100 MB taken", result(order));
        assertTrue(codeDialog == TrafficOrder.getCodeDialog(order));
    }

    @Test
    public void savingTheOperatorGetsTheCardItsQueryCodesFromTheOrderServer() {
        // The screen's background sync runs at once, on this thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SIMOwnershipSettingS2 ownership = Robolectric.buildActivity(SIMOwnershipSettingS2.class).setup().get();
        ownership.findViewById(R.id.operator_row).performClick();
        // China Unicom, for a card whose IMSI the phone does not give.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).performItemClick(1);
        ownership.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // The operator's codes, as calibrating SIM 1 sends them, and no error shown.
        assertEquals("CXLL", TrafficApi.getAdjustCode(app, 0));
        assertEquals("10010", TrafficApi.getAdjustNumber(app, 0));
        assertFalse(ShadowToast.showedToast(app.getString(R.string.scan_fee_check_data_other_error)));
        // The traffic service runs its order check on each poll (optconfig.ini: trafficorder on). Started after the
        // save, its polls over the next minute, its first check of the card among them, keep the save's offer.
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(TrafficOrderHelper.isOrderHasActivity(0));
    }

    /** The card in slot 0 with this IMSI and its operator set; its offer fetched; the page opened from the main screen. */
    private TrafficOrder openOrderPage(String imsi, int operator) {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        TelephonyManager sim = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(sim).setSubscriberId(imsi);
        shadowOf(tm).setTelephonyManagerForSubscriptionId(10, sim);
        shadowOf(tm).setSimState(0, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(10).setSimSlotIndex(0).buildSubscriptionInfo());
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class).setup().get();
        // The traffic service that the main screen binds has run its first check; then its order check.
        shadowOf(NetTrafficService.getWorkerHandler((NetTrafficService) Start.running(app, NetTrafficService.class)).getLooper()).idle();
        // The card's operator, region and category, chosen from the ownership screen's lists (the cities are the
        // province's, the categories the operator's) and saved; its sync with the order server runs at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SIMOwnershipSettingS2 ownership = Robolectric.buildActivity(SIMOwnershipSettingS2.class).setup().get();
        String category = new String[] {"TD-LTE", "FDD-LTE", "CDMA2000"}[operator];
        choose(ownership, R.id.operator_row, app.getResources().getStringArray(R.array.entries_operator)[operator]);
        choose(ownership, R.id.province_row, "Guangdong");
        choose(ownership, R.id.city_row, "Shenzhen");
        choose(ownership, R.id.category_row, category);
        ownership.findViewById(R.id.confirm_button).performClick();
        shadowOf(ownership).getNextStartedActivity(); // the quota setting, which follows
        assertEquals("Shenzhen " + category, TrafficSettings.getSimCity(app, 0) + " " + TrafficSettings.getSimCategory(app, 0));

        TrafficOrderManager.verifyOrder(app, 0);
        main.findViewById(R.id.btn_order).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // With the card's offer fetched, the page is the operator's (1), not the card's known order (2).
        assertEquals(1, intent.getIntExtra("coming_type", 0));
        TrafficOrder order = Robolectric.buildActivity(TrafficOrder.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        String loaded = shadowOf((WebView) order.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(ChargeUtil.getOrderUrl(0) + "?"));
        // With the card's province known the page shows, not the tip to set the SIM card first.
        assertEquals(View.VISIBLE, order.findViewById(R.id.webview).getVisibility());
        return order;
    }

    /** Taps the row and, in the list that it shows, the item with this text. */
    private static void choose(Activity screen, int row, String item) {
        screen.findViewById(row).performClick();
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i).toString())) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(item + " is not on the list");
    }

    /** Reads the page as the web view would and calls the bridge as its button does; returns the call's arguments. */
    private String[] pageCall(TrafficOrder order, String method) throws Exception {
        WebView webView = (WebView) order.findViewById(R.id.webview);
        InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream();
        String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        Matcher call = Pattern.compile("SendSMSInterface\\.(\\w+)\\('(.*)'\\)").matcher(html);
        assertTrue(html, call.find());
        assertEquals(method, call.group(1));
        String[] args = call.group(2).split("', '", -1);
        Object bridge = shadowOf(webView).getJavascriptInterface("SendSMSInterface");
        Method m = bridge.getClass().getMethod(method, String.class, String.class, String.class, String.class);
        m.invoke(bridge, (Object[]) args);
        return args;
    }

    /** OK on the order dialog, which shows the offer's order text with the page's plan, once its 5 s countdown has run. */
    private void confirmOrder(TrafficOrder order, String plan) throws Exception {
        CommonDialog dialog = TrafficOrder.getOrderDialog(order);
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).toString(), texts(dialog).toString().contains(plan + " plan?"));
        assertFalse(dialog.getBtnBar().getButtonOK().isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        dialog.getBtnBar().getButtonOK().performClick();
        waitFor();
    }

    /** The code dialog, once the server has asked for a code. */
    private CommonDialog codeDialog(TrafficOrder order) throws Exception {
        for (int i = 0; i < 50 && !TrafficOrder.getCodeDialog(order).isShowing(); i++) {
            waitFor();
        }
        assertTrue(TrafficOrder.getCodeDialog(order).isShowing());
        return TrafficOrder.getCodeDialog(order);
    }

    /** Types the code into the code dialog and sends it; returns the result shown. */
    private String enterCode(TrafficOrder order, String code) throws Exception {
        assertEquals(View.VISIBLE, TrafficOrder.getCodeEditText(order).getVisibility());
        TrafficOrder.getCodeEditText(order).setText(code);
        TrafficOrder.getCodeDialog(order).getBtnBar().getButtonOK().performClick();
        return result(order);
    }

    /** The result that the code dialog shows once the server has answered (and the order is confirmed). */
    private String result(TrafficOrder order) throws Exception {
        for (int i = 0; i < 50 && !showsResult(TrafficOrder.getCodeDialog(order)); i++) {
            waitFor();
        }
        assertTrue(showsResult(TrafficOrder.getCodeDialog(order)));
        return ((TextView) TrafficOrder.getCodeDialog(order).findViewById(R.id.code_text)).getText().toString();
    }

    private boolean showsResult(CommonDialog dialog) {
        return dialog.isShowing() && dialog.getBtnBar().getButtonOK().getVisibility() == View.VISIBLE
                && app.getString(R.string.know).equals(dialog.getBtnBar().getButtonOK().getText().toString());
    }

    /** Lets the order API's request thread answer and the screen's delayed messages run. */
    private void waitFor() throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The texts that the dialog shows, as the start command lists a screen's. */
    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<String>();
        Start.collect(dialog.getWindow().getDecorView(), out);
        return out;
    }
}
