package com.qihoo.nettraffic.vpn.ui;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qihoo.nettraffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VpnFlowSaveSettingActivityTest {

    @Test
    public void savingScreenShowsTheMonthTotalAndTodayAndCloses() throws Exception {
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

        activity.findViewById(R.id.f_setting_toolbar_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
