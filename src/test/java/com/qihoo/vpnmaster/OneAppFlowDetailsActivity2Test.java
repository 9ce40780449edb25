package com.qihoo.vpnmaster;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.vpnmaster.entity.WiFiAppEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import unnamed.NetworkUtils;
import unnamed.TrafficQueries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One app's saving details list its hours of the day from the traffic database, gaps filled. */
@RunWith(RobolectricTestRunner.class)
public class OneAppFlowDetailsActivity2Test {

    @Test
    public void detailsListTheAppsHoursNewestFirstWithGapsFilled() throws Exception {
        int uid = RuntimeEnvironment.getApplication().getApplicationInfo().uid;
        int today = NetworkUtils.getDaysSince2005(Calendar.getInstance());
        for (int[] row : new int[][] {{3, 1000, 200}, {6, 3000, 600}}) {
            ContentValues values = new ContentValues();
            values.put("hduid", UidTraffic.combineHourDateUid(today, row[0], uid));
            values.put("m", row[1]);
            values.put("save", row[2]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    Uri.parse(TrafficQueries.contentUri + "net_uid_traffic_replace"), values);
        }
        Intent intent = new Intent()
                .putExtra(OneAppFlowDetailsActivity2.APP_PACKAGE_NAME_MARK, "com.qihoo.vpnmaster")
                .putExtra(OneAppFlowDetailsActivity2.APP_NAME_MARK, "Guard")
                .putExtra(OneAppFlowDetailsActivity2.APP_FLOW_TIMESTAMP, String.valueOf(System.currentTimeMillis() / 1000));
        OneAppFlowDetailsActivity2 activity = Robolectric.buildActivity(OneAppFlowDetailsActivity2.class, intent).setup().get();

        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(1 + 4, list.getAdapter().getCount());
        String[] hours = {"6:00-7:00", "5:00-6:00", "4:00-5:00", "3:00-4:00"};
        for (int i = 0; i < hours.length; i++) {
            assertEquals(hours[i], ((WiFiAppEntity) list.getAdapter().getItem(1 + i)).getmAppTimeStamp());
        }
        assertEquals(3000, ((WiFiAppEntity) list.getAdapter().getItem(1)).getmAppCompressFlow());
        // No totals were passed, so the hours' sums become the day's figures.
        assertTrue(((TextView) activity.findViewById(R.id.total_text)).getText().toString()
                .endsWith(com.qihoo.vpnmaster.utils.Utils.humanReadableByteCount(4000)));
    }
}
