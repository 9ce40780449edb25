package com.qihoo360.mobilesafe.nettraffic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.nettraffic.ui.QuotaDetailActivityV3;
import com.qihoo360.mobilesafe.nettraffic.ui.settings.NetTrafficNewSettingsViewS2;
import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.ui.common.dialog.SlideableSingleChoiceListDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.GprsQuotaManager;
import unnamed.TrafficSettings;

@RunWith(RobolectricTestRunner.class)
public class TrafficQuotaSettingS2Test {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        QuotaTestSetup.init(app);
    }

    @Test
    public void operatorAndQuotaSetForSim1ShowOnTheQuotaScreenAndBadQuotaEntriesAreRefused() {
        ActivityController<NetTrafficNewSettingsViewS2> settings =
                Robolectric.buildActivity(NetTrafficNewSettingsViewS2.class).setup();
        settings.get().findViewById(R.id.net_setting_total_isp1).performClick();
        SIMOwnershipSettingS2 ownership = Robolectric.buildActivity(SIMOwnershipSettingS2.class,
                shadowOf(settings.get()).getNextStartedActivity()).setup().get();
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
        settings.pause().resume();
        assertEquals("500MB", text(settings.get().findViewById(R.id.net_setting_total_card1_quota), android.R.id.summary));

        // 100 MB used: the quota screen shows 400 MB left of 500 MB (its display rounds down by
        // 0.1), 20 percent used.
        QuotaTestSetup.addTraffic(app, 1, 100);
        QuotaDetailActivityV3 detail = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.view_pager)).getAdapter().getCount()); // one SIM, one page
        View row = detail.findViewById(R.id.primary_quota_container);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("399.9", text(row, R.id.remain_quota_text));
        assertEquals("M", text(row, R.id.remain_quota_unit));
        assertEquals("共499.9M", text(row, R.id.total_quota_text));
        assertEquals(20, ((ProgressBar) row.findViewById(R.id.quota_progress_bar)).getProgress());
    }

    @Test
    public void aSimOnlyInTheSecondSlotIsTheOneTheQuotaScreenAsksToSetUp() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setActiveModemCount(2);
        TelephonyManager subTm = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(subTm).setSubscriberId("460012222222222");
        shadowOf(tm).setTelephonyManagerForSubscriptionId(11, subTm);
        shadowOf(tm).setSimState(1, TelephonyManager.SIM_STATE_READY);
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(11).setSimSlotIndex(1).buildSubscriptionInfo());
        String operator = app.getResources().getStringArray(R.array.entries_operator)[1];
        TrafficSettings.saveOperatorInfo(app, 1, operator, null, null, null, 1);

        // Its operator is set, its quota not: the quota setting opens for SIM 2.
        QuotaDetailActivityV3 detail = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TrafficQuotaSettingS2.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("card_index_extra", -1));
    }

    @Test
    public void monthStartDaySetOnTheSettingsScreenBoundsTheQuotaScreensMonth() {
        // The card's record keeps no start day before its operator: the screen asks for the operator first.
        NetTrafficNewSettingsViewS2 settings = Robolectric.buildActivity(NetTrafficNewSettingsViewS2.class).setup().get();
        settings.findViewById(R.id.net_setting_month_day_card1).performClick();
        assertEquals(app.getString(R.string.net_traffic_operator_not_set), ShadowToast.getTextOfLatestToast());
        TrafficSettings.saveOperatorInfo(app, 1, app.getResources().getStringArray(R.array.entries_operator)[1], null, null, null, 0);
        GprsQuotaManager.setMonthlyQuota(app, 500, 0);
        // 100 MB on the 1st of this month (on the 1st itself, on the 2nd), and a start day that leaves that day out.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int startDay = today == 1 ? 2 : today;
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("dev", 0);
        values.put("rx", 100 * 1024.0);
        values.put("tx", 0.0);
        values.put("date", new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date()) + (today == 1 ? "02" : "01"));
        app.getContentResolver().insert(Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes"), values);

        settings.findViewById(R.id.net_setting_month_day_card1).performClick();
        SlideableSingleChoiceListDialog dialog = (SlideableSingleChoiceListDialog) ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(android.R.id.list)).performItemClick(startDay - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(startDay), text(settings.findViewById(R.id.net_setting_month_day_card1), android.R.id.summary));

        // The quota screen's month starts on that day: none of the 500 MB is used.
        QuotaDetailActivityV3 detail = Robolectric.buildActivity(QuotaDetailActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("499.9", text(detail.findViewById(R.id.primary_quota_container), R.id.remain_quota_text));
    }

    @Test
    public void querySmsScheduleIsKeptAsTheIntervalThatTheAutoQueryWaits() {
        // Unset, the service waits a day between query SMS (in ms), which the screen shows as Every day.
        String[] labels = app.getResources().getStringArray(R.array.net_traffic_sms_schedule_str);
        NetTrafficNewSettingsViewS2 settings = Robolectric.buildActivity(NetTrafficNewSettingsViewS2.class).setup().get();
        assertEquals(labels[1], text(settings.findViewById(R.id.net_setting_total_auto_adjust), android.R.id.summary));
        settings.findViewById(R.id.net_setting_total_auto_adjust).performClick();
        SlideableSingleChoiceListDialog dialog = (SlideableSingleChoiceListDialog) ShadowDialog.getLatestDialog();
        shadowOf((ListView) dialog.findViewById(android.R.id.list)).performItemClick(3);
        assertEquals(7 * 86400000L, TrafficSettings.getSmsSchedule());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
