package com.qihoo.vpnmaster.service;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.qihoo.nettraffic.ui.firewall.FirewallManageActivityTest;
import com.qihoo.vpnmaster.Start;
import com.qihoo.vpnmaster.aidl.IFlowCtrlService;
import com.qihoo360.mobilesafe.service.NetTrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlowVpnServiceTest {

    @Test
    public void trafficTheEngineReportsReachesTheTrafficProviderWithWhatWasSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IFlowCtrlService ctrl = TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        // The VPN service bound the traffic service's uid store when it started.
        NetTrafficService traffic = (NetTrafficService) Start.running(app, NetTrafficService.class);
        int saved = ShadowFlowVpnService.engine.carried(10200, new byte[3000], new byte[1000]);
        ShadowLooper.idleMainLooper();
        // Saving turned off: the VPN service has the store save what it holds.
        ctrl.sendEvent(0);
        ShadowLooper.idleMainLooper();
        shadowOf(NetTrafficService.getWorkerHandler(traffic).getLooper()).idle();

        Cursor c = app.getContentResolver().query(
                Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/app_mf"),
                null, "hduid & 4294967295 = 10200", null, null);
        assertTrue(c.moveToFirst());
        assertEquals(4000, c.getLong(c.getColumnIndex("m")));
        assertEquals(saved, c.getLong(c.getColumnIndex("save")));
        c.close();
    }

    @Test
    public void anAppInstalledWhileSavingRunsIsBlockedWhenForbiddenOnMobile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IFlowCtrlService ctrl = TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        FirewallManageActivityTest.install("org.example.fresh", 10330);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.fresh")));
        // The service hands the engine the new uid list a second later.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ctrl.addAppForbidNet("org.example.fresh", 2);
        ShadowLooper.idleMainLooper();
        assertEquals(-1, ShadowFlowVpnService.engine.carried(10330, new byte[1000], new byte[1000]));
    }
}
