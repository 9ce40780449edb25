package com.qihoo360.mobilesafe.service;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo.nettraffic.ui.bean.UidTraffic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.NetTrafficPrefs;
import unnamed.NetworkUtils;
import unnamed.StringConstants;
import unnamed.TrafficBroadcastActions;
import unnamed.TrafficPreferences;
import unnamed.TrafficQueries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetTrafficServiceTest {

    @Test
    public void appTrafficHandedToTheStorageBinderIsSavedInTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what NetTrafficApplication sets up before any service starts
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        StringConstants.setStringSource(new TrafficBroadcastActions());
        NetTrafficService service = Robolectric.buildService(NetTrafficService.class).create().get();
        IUidTrafficStorage storage = (IUidTrafficStorage) service
                .onBind(new Intent("action_uid_traffic_storage"))
                .queryLocalInterface("com.qihoo.nettraffic.provider.IUidTrafficStorage");

        int today = NetworkUtils.getDaysSince2005(null);
        UidTraffic traffic = new UidTraffic(today, 10123);
        traffic.addTotalTraffic(4096);
        traffic.addFgTraffic(1024);
        ParcelableSparseArray apps = new ParcelableSparseArray();
        apps.put(10123, traffic);
        storage.updateUidTraffic(true, apps);
        shadowOf(NetTrafficService.getWorkerHandler(service).getLooper()).idle();

        Cursor c = app.getContentResolver().query(
                Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/app_mf"),
                null, "hduid & 4294967295 = 10123", null, null);
        assertTrue(c.moveToFirst());
        assertEquals(4096, c.getLong(c.getColumnIndex("m")));
        assertEquals(1024, c.getLong(c.getColumnIndex("m_fg")));
        c.close();
    }
}
