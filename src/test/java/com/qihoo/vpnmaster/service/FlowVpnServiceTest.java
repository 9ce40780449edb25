package com.qihoo.vpnmaster.service;

import android.os.IBinder;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo.nettraffic.ui.bean.UidTraffic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlowVpnServiceTest {

    @After
    public void after() throws Exception {
        TianjiFlowVpnServiceTest.restoreConfig();
    }


    @Test
    public void trafficTheEngineReportsReachesTheUidStoreWithWhatWasSaved() throws Exception {
        TianjiFlowVpnServiceTest.switchOn(new ArrayList<Integer>());
        final ParcelableSparseArray[] stored = new ParcelableSparseArray[1];
        FlowVpnService.setUidTrafficStorage(TianjiFlowVpnServiceTest.vpn, new IUidTrafficStorage() {
            public void updateUidTraffic(boolean closed, ParcelableSparseArray traffic) { stored[0] = traffic; }
            public void forceSave() { }
            public IBinder asBinder() { return null; }
        });
        ShadowFlowVpnService.engine.carried(10200, 3000, 1000, 2500);
        ShadowLooper.idleMainLooper();
        UidTraffic app = (UidTraffic) stored[0].get(10200);
        assertEquals(4000, app.getTotalTraffic());
        assertEquals(2500, app.getSaveTraffic());
    }
}
