package com.qihoo.vpnmaster.fragment;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.view.ViewGroup;

import com.qihoo.nettraffic.ui.bean.UidTraffic;
import com.qihoo.vpnmaster.MainActivity;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.entity.OneDayFlowEntity;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import unnamed.NetworkUtils;
import unnamed.TrafficQueries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older main screen's survey page charts this month's used and saved bytes per day from the uid rows. */
@RunWith(RobolectricTestRunner.class)
public class FlowSurveyFragmentTest {

    @Test
    public void surveyPageChartsEachDayOfTheMonthWithItsAppsSummed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int today = NetworkUtils.getDaysSince2005(Calendar.getInstance());
        // Two apps today: 5 MB used with 1 MB saved, and 2 MB used with 512 KB saved.
        for (long[] row : new long[][] {{10001, 3, 5 << 20, 1 << 20}, {10002, 4, 2 << 20, 512 << 10}}) {
            ContentValues values = new ContentValues();
            values.put("hduid", UidTraffic.combineHourDateUid(today, (int) row[1], (int) row[0]));
            values.put("m", row[2]);
            values.put("save", row[3]);
            app.getContentResolver().insert(Uri.parse(TrafficQueries.contentUri + "net_uid_traffic_replace"), values);
        }

        // Robolectric connects the bind to the flow-control service, which it does not run here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        FlowSurveyFragment survey = (FlowSurveyFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment);
        int dayOfMonth = Calendar.getInstance().get(Calendar.DATE);
        assertEquals(dayOfMonth, survey.oneDayDataList.size());
        OneDayFlowEntity todays = (OneDayFlowEntity) survey.oneDayDataList.get(dayOfMonth - 1);
        assertEquals(7 << 20, todays.getUsedFlow());
        assertEquals((1 << 20) + (512 << 10), todays.getSaveFlow());
        ViewGroup chart = (ViewGroup) activity.findViewById(R.id.flow_survey_linearlayout);
        assertEquals(1, chart.getChildCount());
        assertTrue(chart.getChildAt(0) instanceof GraphicalView);
    }

    @Test
    public void closingTheScreenReleasesTheSurveyPagesServiceBinding() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        FlowSurveyFragment survey = (FlowSurveyFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(survey.serviceConnection));

        controller.destroy();

        assertFalse("service still bound after the screen closed",
                shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().contains(survey.serviceConnection));
    }
}
