package com.qihoo.nettraffic.vpn.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qihoo.nettraffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VpnFlowSaveSettingActivityTest {

    @Test
    public void savingScreenShowsTheMonthTotalAndTodayAndCloses() throws Exception {
        // Today: 3 MB used on the first SIM (dev 0), 1 MB saved (dev 200), in KB as the traffic service stores them.
        for (int[] row : new int[][] {{0, 3072}, {200, 1024}}) {
            ContentValues day = new ContentValues();
            day.put("id", 1);
            day.put("dev", row[0]);
            day.put("date", new SimpleDateFormat("yyyyMMdd").format(new Date()));
            day.put("rx", row[1]);
            day.put("tx", 0);
            RuntimeEnvironment.getApplication().getContentResolver().insert(
                    Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), day);
        }
        Intent intent = new Intent().putExtra("key_month_saved_value", 3L * 1024 * 1024);
        VpnFlowSaveSettingActivity activity = Robolectric
                .buildActivity(VpnFlowSaveSettingActivity.class, intent).setup().get();
        assertEquals("M", ((TextView) activity.findViewById(R.id.row_traffic_total_unit)).getText().toString());

        ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.traffic_statistic_list);
        for (int i = 0; i < 50 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.getExpandableListAdapter().getGroupCount() > 0);
        // Today's row shows saved then used, as the app rows do.
        android.view.View today = list.getExpandableListAdapter().getGroupView(0, false, null, list);
        assertEquals("1M", ((TextView) today.findViewById(R.id.text_send)).getText().toString());
        assertEquals("3M", ((TextView) today.findViewById(R.id.text_received)).getText().toString());

        activity.findViewById(R.id.f_setting_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
