package com.qihoo360.mobilesafe.nettraffic.ui;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.qihoo.nettraffic.packageusage.impl.SimcardTrafficPackageManager;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import com.qihoo360.mobilesafe.dual.DualMainEntry;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdjustProvider;
import unnamed.BroadcastSender;
import unnamed.BroadcastSender2;
import unnamed.INotifyCancelHelper;
import unnamed.DualSimAdapter2;
import unnamed.FlowCommandModule;
import unnamed.ImsiCardIndexDb;
import unnamed.IntValueFacade;
import unnamed.NetTrafficPrefs;
import unnamed.OperatorEntriesProvider;
import unnamed.IImsiCardIndexDb;
import unnamed.ResourceIdResolver;
import unnamed.SimCardManager;
import unnamed.SimInfoFacade;
import unnamed.SimInfoFacade2;
import unnamed.SimSlotManager;
import unnamed.ISimSlotManager;
import unnamed.TrafficPreferences;
import unnamed.TrafficQueries;

/** Shared set-up of the quota and warning tests. */
final class QuotaTestSetup {

    /**
     * What NetTrafficApplication sets and the modules GlobalConfigListener gives the quota
     * screens, so they also run on a plain Application (GlobalConfig keeps the first config).
     */
    static void init(final Application app) {
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        AdjustProvider.baseUri = "content://com.qihoo360.nettraffic.nettrafficadjust/";
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        SimInfoFacade.setDelegate(new DualSimAdapter2());
        SimInfoFacade2.setProvider(new OperatorEntriesProvider());
        IntValueFacade.setProvider(new ResourceIdResolver());
        BroadcastSender2.setSender(new BroadcastSender());
        DualMainEntry.init(app, null);
        GlobalConfig.initInstance(new IGlobalConfig() {
            public Object getModule(Class module) {
                if (module == SimCardManager.class) {
                    return new SimcardTrafficPackageManager(app);
                } else if (module == ISimSlotManager.class) {
                    return new SimSlotManager(app);
                } else if (module == IImsiCardIndexDb.class) {
                    return new ImsiCardIndexDb();
                } else if (module == FlowCommandModule.class) {
                    return new FlowCommandModule();
                }
                return module == INotifyCancelHelper.class ? Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class[]{INotifyCancelHelper.class}, (proxy, method, args) -> null) : null;
            }

            public Object getConfigValue(int key) {
                return Boolean.TRUE; // the dual-SIM module is initialised above
            }
        });
    }

    /** Counts megabytes for SIM 1 today as traffic row id, in the KB the traffic table holds. */
    static void addTraffic(Application app, int id, int megabytes) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("dev", 0);
        values.put("rx", megabytes * 1024.0);
        values.put("tx", 0.0);
        values.put("date", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        app.getContentResolver().insert(Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), values);
    }
}
