package com.qihoo.vpnmaster.service;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.NetTrafficMainActivity;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.Start;

import com.qihoo.nettraffic.vpn.ui.RequestOpenVpnDialogActivity;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;
import com.qihoo.vpnmaster.utils.VpnEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TianjiFlowVpnServiceTest {
    /** The VPN service and the flow-control service that the last switchOn started. */
    public static FlowVpnService vpn;
    public static TianjiFlowVpnService ctrlService;

    /** Binds the controller and turns saving on the way the main screen's switch does. */
    public static IFlowCtrlService switchOn(List<Integer> heard) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The saving dialog binds the flow-control service: the system creates it, and it starts and binds the
        // VPN service.
        RequestOpenVpnDialogActivity dialog = Robolectric.buildActivity(RequestOpenVpnDialogActivity.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ctrlService = (TianjiFlowVpnService) Start.running(app, TianjiFlowVpnService.class);
        vpn = (FlowVpnService) Start.running(app, FlowVpnService.class);
        boolean started = false;
        for (Intent i : shadowOf(app).getAllStartedServices()) {
            started |= i.getComponent().getClassName().equals(FlowVpnService.class.getName());
        }
        assertTrue(started);
        IFlowCtrlService ctrl = IFlowCtrlService.Stub.asInterface(
                ctrlService.onBind(new Intent(IFlowCtrlService.class.getName())));
        ctrl.registerVpnStateChangeListener(new IVpnStateChangeListener.Stub() {
            public void onStateChange(int state) { heard.add(state); }
        });
        // The saving dialog's OK asks for consent through VpnService.prepare; the user grants it.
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

    /** A phone whose system fails when the app asks for VPN consent. */
    @Implements(VpnService.class)
    public static class ShadowFailingVpnService extends ShadowVpnService {
        @Implementation
        protected static Intent prepare(Context context) { throw new IllegalStateException(); }
    }

    @Test
    @Config(shadows = ShadowFailingVpnService.class)
    public void aNotificationEventKeepsTheServiceStickyWhenConsentCannotBeAsked() {
        TianjiFlowVpnService service = Robolectric.buildService(TianjiFlowVpnService.class).create().get();
        Intent event = new Intent().putExtra(TianjiFlowVpnService.NOTIFY_EVENT, VpnEvent.value(VpnEvent.SAVE_EFFECT_HIGH));
        assertEquals(Service.START_STICKY, service.onStartCommand(event, 0, 1));
    }
}
