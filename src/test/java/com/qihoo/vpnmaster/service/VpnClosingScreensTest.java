package com.qihoo.vpnmaster.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens that the VPN service opens when saving ends without the user: revoked, or no tunnel. */
@RunWith(RobolectricTestRunner.class)
public class VpnClosingScreensTest {

    @Test
    public void anotherVpnTakingOverStopsSavingAndOpensTheClosedScreen() throws Exception {
        List<Integer> heard = new ArrayList<>();
        TianjiFlowVpnServiceTest.switchOn(heard);
        // The system revokes the app's VPN when another VPN app is prepared.
        TianjiFlowVpnServiceTest.vpn.onRevoke();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowFlowVpnService.engine.running);
        assertTrue(heard.contains(0x31));
        assertNotNull(started(VpnClosedActivity.class));
    }

    @Test
    public void aTunnelTheSystemRefusesOpensTheFailedScreenWithoutRoot() throws Exception {
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        // Wi-Fi connects; another VPN app, reacting to the same change, takes the consent after
        // the controller checked it and before the tunnel is built.
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { ShadowVpnService.setPrepareResult(new Intent()); }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowFlowVpnService.engine.running);
        Intent failed = started(VpnDialogActivity.class);
        assertNotNull(failed);

        // A phone without root offers only to close the screen.
        VpnDialogActivity dialog = Robolectric.buildActivity(VpnDialogActivity.class, failed).setup().get();
        assertEquals(View.GONE, dialog.getButtonBar().getButtonCancel().getVisibility());
        dialog.getButtonBar().getButtonOK().performClick();
        assertTrue(dialog.isFinishing());
    }

    /** The intent that started an activity of this class, or null. */
    private static Intent started(Class<?> activity) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) found = i;
        }
        return found;
    }
}
