package com.qihoo.nettraffic.ui;

import android.content.ComponentName;
import android.content.Intent;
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

import java.util.concurrent.TimeUnit;

import unnamed.GprsQuotaManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J4: the launcher hands on to the main screen, which shows the SIM's month figure when no plan is synced,
 * and takes a plan set while it shows. */
@RunWith(RobolectricTestRunner.class)
public class NetTrafficMainActivityTest {

    @Test
    public void launcherShowsTheMainScreenFigures() {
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
}
