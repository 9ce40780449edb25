package com.qihoo.nettraffic.ui;

import android.content.Intent;

import com.qihoo.vpnmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedMeasureShareActivityTest {

    @Test
    public void theSpeedResultIsSharedBySms() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NetSpeedMeasureShareActivity.class)
                .putExtra("share_text", "Peak 1.2M/s, average 900K/s");
        NetSpeedMeasureShareActivity activity = Robolectric.buildActivity(NetSpeedMeasureShareActivity.class, start)
                .setup().get();

        activity.findViewById(R.id.share_msg).performClick();

        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertEquals("Peak 1.2M/s, average 900K/s", sms.getStringExtra("sms_body"));
    }
}
