package com.qihoo360.mobilesafe.nettraffic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.nettraffic.packageusage.impl.SimcardTrafficPackageManager;
import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo.vpnmaster.global.IGlobalConfig;
import com.qihoo360.mobilesafe.dual.DualMainEntry;

import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.ui.common.dialog.SlideableSingleChoiceListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import unnamed.AdjustProvider;
import unnamed.BroadcastSender;
import unnamed.BroadcastSender2;
import unnamed.ContextCallback;
import unnamed.DualSimAdapter2;
import unnamed.FlowCommandModule;
import unnamed.GprsQuotaManager;
import unnamed.ImsiCardIndexDb;
import unnamed.IntValueFacade;
import unnamed.NetTrafficPrefs;
import unnamed.OperatorEntriesProvider;
import unnamed.ProviderCallback;
import unnamed.ResourceIdResolver;
import unnamed.SimCardManager;
import unnamed.SimInfoFacade;
import unnamed.SimInfoFacade2;
import unnamed.SimSlotManager;
import unnamed.TaskManager;
import unnamed.TrafficPreferences;
import unnamed.TrafficQueries;
import unnamed.TrafficSettings;

@RunWith(RobolectricTestRunner.class)
public class TrafficQuotaSettingS2Test {
    private Application app;

    @Before
    public void setUp() {
        // What NetTrafficApplication.onCreate sets, so the screens also run on a plain Application.
        app = RuntimeEnvironment.getApplication();
        TrafficQueries.contentUri = "content://com.qihoo360.nettraffic.nettrafficmonitor/";
        AdjustProvider.baseUri = "content://com.qihoo360.nettraffic.nettrafficadjust/";
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        SimInfoFacade.setDelegate(new DualSimAdapter2());
        SimInfoFacade2.setProvider(new OperatorEntriesProvider());
        IntValueFacade.setProvider(new ResourceIdResolver());
        BroadcastSender2.setSender(new BroadcastSender());
        DualMainEntry.init(app, null);
        // The modules GlobalConfigListener gives the quota screen (no-op once the application set
        // its own).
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
                        new Class[]{ContextCallback.class}, (proxy, method, args) -> null) : null;
            }

            public Object getConfigValue(int key) {
                return Boolean.TRUE; // the dual-SIM module is initialised above
            }
        });
    }

    /** Counts megabytes for SIM 1 today, in the KB the traffic table holds. */
    private void addTraffic(int megabytes) {
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("dev", 0);
        values.put("rx", megabytes * 1024.0);
        values.put("tx", 0.0);
        values.put("date", new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
        app.getContentResolver().insert(Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), values);
    }

    @Test
    public void operatorAndQuotaSetForSim1ShowOnTheQuotaScreenAndBadQuotaEntriesAreRefused() {
        SIMOwnershipSettingS2 ownership = Robolectric.buildActivity(SIMOwnershipSettingS2.class,
                new Intent().putExtra("card_index_extra", 0)).setup().get();
        ownership.findViewById(R.id.confirm_button).performClick();
        assertEquals(app.getString(R.string.net_traffic_operator_not_set), ShadowToast.getTextOfLatestToast());

        ownership.findViewById(R.id.operator_row).performClick();
        SlideableSingleChoiceListDialog dialog = (SlideableSingleChoiceListDialog) ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(android.R.id.list)).performItemClick(1);
        ownership.findViewById(R.id.confirm_button).performClick();
        String operator = app.getResources().getStringArray(R.array.entries_operator)[1];
        assertEquals(operator, TrafficSettings.getSimOperator(app, 0));

        // Without a quota the quota setting follows.
        Intent next = shadowOf(ownership).getNextStartedActivity();
        assertEquals(TrafficQuotaSettingS2.class.getName(), next.getComponent().getClassName());
        TrafficQuotaSettingS2 quota = Robolectric.buildActivity(TrafficQuotaSettingS2.class, next).setup().get();
        EditText edit = (EditText) quota.findViewById(R.id.traffic_quota_value_edittext);
        edit.setText("");
        quota.findViewById(R.id.confirm_button).performClick();
        assertEquals(app.getString(R.string.net_month_quota_not_set), ShadowToast.getTextOfLatestToast());
        edit.setText("5OO");
        quota.findViewById(R.id.confirm_button).performClick();
        assertEquals(app.getString(R.string.traffic_quota_input_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, GprsQuotaManager.getMonthlyQuota(0));

        edit.setText("500");
        quota.findViewById(R.id.confirm_button).performClick();
        assertEquals(500, GprsQuotaManager.getMonthlyQuota(0));
        assertTrue(quota.isFinishing());

        // 100 MB used: the quota screen shows 400 MB left of 500 MB (its display rounds down by
        // 0.1), 20 percent used.
        addTraffic(100);
        QuotaDetailActivityV3 detail = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = detail.findViewById(R.id.primary_quota_container);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("399.9", text(row, R.id.remain_quota_text));
        assertEquals("M", text(row, R.id.remain_quota_unit));
        assertEquals("共499.9M", text(row, R.id.total_quota_text));
        assertEquals(20, ((ProgressBar) row.findViewById(R.id.quota_progress_bar)).getProgress());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
