package com.qihoo360.mobilesafe.nettraffic.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GprsQuotaManager;

@RunWith(RobolectricTestRunner.class)
public class NetTrafficWarnS2Test {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        QuotaTestSetup.init(app);
    }

    /** The screen the traffic service's reminder (type 11) opens, with used and quota of SIM 1. */
    private String remind(Class screen, int trafficOver) {
        Intent reminder = new Intent(app, screen).putExtra("type", 11).putExtra("traffic_over", trafficOver)
                .putExtra("card_index_extra", 0);
        Activity activity = (Activity) Robolectric.buildActivity(screen, reminder).setup().get();
        return ((TextView) activity.findViewById(R.id.dialog_content)).getText().toString();
    }

    @Test
    public void usePastTheWarningLineAndPastTheQuotaShowWhatIsUsedAndOver() {
        GprsQuotaManager.setMonthlyQuota(app, 500, 0);
        QuotaTestSetup.addTraffic(app, 1, 460);
        assertEquals(app.getString(R.string.net_traffic_month_warn_msg, "460M", "500M"),
                remind(NetTrafficWarnS2.class, 0));

        QuotaTestSetup.addTraffic(app, 2, 60);
        assertEquals(app.getString(R.string.net_traffic_month_above_warn_msg, "520M", "20M"),
                remind(NetTrafficOverWarnS2.class, 1));

        // A new quota closes the warning; a remind type 3 screen stays.
        NetTrafficWarnS2 warn = Robolectric.buildActivity(NetTrafficWarnS2.class,
                new Intent().putExtra("type", 11)).setup().get();
        NetTrafficWarnS2 kept = Robolectric.buildActivity(NetTrafficWarnS2.class,
                new Intent().putExtra("type", 3)).setup().get();
        GprsQuotaManager.setMonthlyQuota(app, 600, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(true, warn.isFinishing());
        assertEquals(false, kept.isFinishing());
    }
}
