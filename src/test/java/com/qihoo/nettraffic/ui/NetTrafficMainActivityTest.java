package com.qihoo.nettraffic.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.Start;
import com.qihoo.vpnmaster.service.ShadowFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnServiceTest;
import com.qihoo.vpnmaster.service.VpnClosedActivity;
import com.qihoo.vpnmaster.utils.VpnEvent;
import com.qihoo360.mobilesafe.ui.common.dialog.CommonDialog;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowVpnService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.GprsQuotaManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher hands on to the main screen, which shows the SIM's month figure when no plan is synced,
 * and takes a plan set, and traffic counted, while it shows; the saving events that open it, and the month's saved
 * figure. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficMainActivityTest {

    /** Saving on, as the main screen's switch turns it on; binds reach the flow-control service. */
    private IFlowCtrlService savingOn() throws Exception {
        return TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
    }

    private static NetTrafficMainActivity main(Intent intent) {
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), NetTrafficMainActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void noticeDialogStopsSavingAndALevelTurnsItOnAgain() throws Exception {
        savingOn();
        // The notification's stop event, handed to the main screen: its notice dialog's Stop, tapped as the screen
        // comes up, before its bind to the flow-control service has connected, ends saving once it has.
        ActivityController<NetTrafficMainActivity> screen = Robolectric.buildActivity(NetTrafficMainActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), NetTrafficMainActivity.class).putExtra("notify_event", VpnEvent.EVENT_SWITCH_OFF.value())).create();
        CommonDialog notice = (CommonDialog) ShadowDialog.getLatestDialog();
        notice.getBtnBar().getButtonCancel().performClick();
        NetTrafficMainActivity main = screen.start().resume().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowFlowVpnService.engine.running);
        assertFalse(TianjiFlowVpnService.isVpnReady(RuntimeEnvironment.getApplication()));
        drag(main, 50);
        assertTrue(ShadowFlowVpnService.engine.running);
    }

    @Test
    public void seekBarOffStopsSavingAndALevelTurnsItOnAgain() throws Exception {
        savingOn();
        NetTrafficMainActivity main = main(new Intent());
        drag(main, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_button_right).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowFlowVpnService.engine.running);
        drag(main, 50);
        assertTrue(TianjiFlowVpnService.isVpnReady(main));
        assertTrue(ShadowFlowVpnService.engine.running);
        assertEquals(main.getString(R.string.level_saved_hint), ((TextView) main.findViewById(R.id.tv_statushint)).getText().toString());
    }

    /** The user drags the main screen's level bar and lets it go there. */
    private static void drag(NetTrafficMainActivity main, int progress) {
        SeekBar bar = main.findViewById(R.id.sb_level);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void monthSavedFigureIsWhatTheEngineSaved() throws Exception {
        IFlowCtrlService ctrl = savingOn();
        // The VPN service bound the traffic service's uid store when it started.
        NetTrafficService traffic = (NetTrafficService) Start.running(RuntimeEnvironment.getApplication(), NetTrafficService.class);
        // The engine reports what it carried and saved for an app; stopping saving stores it, and saving goes on again.
        int saved = ShadowFlowVpnService.engine.carried(10200, new byte[3 << 20], new byte[1 << 20]);
        ShadowLooper.idleMainLooper();
        ctrl.sendEvent(0);
        ctrl.sendEvent(1);
        ShadowLooper.idleMainLooper();
        shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper()).idle();
        assertTrue(ShadowFlowVpnService.engine.running);
        NetTrafficMainActivity main = main(new Intent());
        String[] amount = new String[2];
        unnamed.TrafficUtils.splitSizeRaw(saved, amount);
        assertEquals(main.getString(R.string.level_saved_hint), ((TextView) main.findViewById(R.id.tv_statushint)).getText().toString());
        assertEquals(amount[0] + amount[1], ((TextView) main.findViewById(R.id.tv_freecount)).getText().toString()
                + ((TextView) main.findViewById(R.id.tv_freecount_unit)).getText());
    }

    @Test
    public void switchOnEventAsksForConsent() {
        // VpnClosedActivity's "Turn on again" while the system has not granted the VPN yet.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.action.PREPARE"));
        VpnClosedActivity closed = Robolectric.buildActivity(VpnClosedActivity.class).setup().get();
        closed.getButtonBar().getButtonOK().performClick();
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class,
                shadowOf(closed).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(16, consent.requestCode);
        // The user grants it.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(TianjiFlowVpnService.isVpnReady(main));
        assertTrue(ShadowFlowVpnService.engine.running);
    }

    @Test
    public void switchOnEventWithConsentHeldTurnsSavingOn() throws Exception {
        savingOn().sendEvent(0);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowFlowVpnService.engine.running);
        // "Turn on again" with the consent held: the screen is answered at once, before its bind connects.
        main(new Intent().putExtra("notify_event", VpnEvent.EVENT_SWITCH_ON.value()));
        assertTrue(ShadowFlowVpnService.engine.running);
    }

    @Test
    public void wifiDangerDialogEncryptsTheWifiOnceSavingIsGranted() {
        // On Wi-Fi with saving off, the danger notification opens the main screen: "Encrypt now", and the user grants.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.action.PREPARE"));
        NetTrafficMainActivity main = main(new Intent().putExtra("swd", true));
        ShadowDialog.getLatestDialog().findViewById(R.id.ios_dialog_button_left).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("wifi", ShadowFlowVpnService.engine.networkType);
        assertTrue(ShadowFlowVpnService.engine.rule("wzl") != null);
    }

    private static NetTrafficMainActivity launch() {
        AppEnterActivity enter = Robolectric.buildActivity(AppEnterActivity.class).setup().get();
        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(NetTrafficMainActivity.class.getName(), next.getComponent().getClassName());
        NetTrafficMainActivity main = Robolectric.buildActivity(NetTrafficMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return main;
    }

    @Test
    public void launcherShowsTheMainScreenFigures() {
        NetTrafficMainActivity main = launch();
        TextView plan = main.findViewById(R.id.tv_quota_plan);
        // A plan set while the screen shows reaches it through the plan-change broadcast.
        GprsQuotaManager.setMonthlyQuota(RuntimeEnvironment.getApplication(), 500, 0);
        unnamed.TrafficSettings.saveOperatorInfo(RuntimeEnvironment.getApplication(), 0, "1", "1", "1", "1", 0);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // A month plan but no operator figures synced yet: the screen says so and shows the SIM's own month figure.
        assertEquals(main.getString(R.string.quota_sync_failed),
                ((TextView) main.findViewById(R.id.tv_status_remaind)).getText().toString());
        assertEquals(main.getString(R.string.quota_left_sim), plan.getText().toString());
        String[] amount = new String[2];
        unnamed.TrafficUtils.splitSizeRaw(0, amount);
        assertEquals(amount[1], ((TextView) main.findViewById(R.id.tv_remaind_total_unit)).getText().toString());
    }

    @Test
    public void showsTheSimThatMobileDataMovesTo() {
        Start.insertSims(RuntimeEnvironment.getApplication(), new String[] {"460001234567890", "460011234567891"});
        NetTrafficMainActivity main = launch();
        TextView tag = main.findViewById(R.id.iv_tag_state);
        assertEquals("移动卡", tag.getText().toString());
        // The system moves mobile data to SIM 2 while no traffic is counted.
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(11);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("联通卡", tag.getText().toString());
    }

    @Test
    public void followsTrafficRowsWrittenWhileItShows() {
        NetTrafficMainActivity main = launch();
        // The traffic service writes SIM 1's day row: 100 MB received, in the KB the table holds.
        ContentValues day = new ContentValues();
        day.put("id", 1);
        day.put("dev", 0);
        day.put("date", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        day.put("rx", 100 * 1024.0);
        day.put("tx", 0.0);
        main.getContentResolver().insert(Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), day);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String[] amount = new String[2];
        unnamed.TrafficUtils.splitSizeRaw(100L << 20, amount);
        assertEquals(amount[0] + amount[1], ((TextView) main.findViewById(R.id.tv_remaind_total)).getText().toString()
                + ((TextView) main.findViewById(R.id.tv_remaind_total_unit)).getText().toString());
    }
}
