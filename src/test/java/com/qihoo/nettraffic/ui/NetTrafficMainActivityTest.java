package com.qihoo.nettraffic.ui;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo360.mobilesafe.assist.service.FloatIconService;
import com.qihoo360.mobilesafe.service.NetTrafficService;
import com.qihoo360.mobilesafe.ui.index.AppEnterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.GprsQuotaManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J4: the launcher hands on to the main screen, which shows the SIM's month figure when no plan is synced,
 * and takes a plan set, and traffic counted, while it shows. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficMainActivityTest {

    private static NetTrafficMainActivity launch() {
        // Robolectric would connect these binds with a null binder; the services' binders have their own tests.
        for (Class<?> service : new Class<?>[] {NetTrafficService.class, TianjiFlowVpnService.class, FloatIconService.class}) {
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                    new ComponentName(RuntimeEnvironment.getApplication(), service));
        }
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
