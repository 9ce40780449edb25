package com.qihoo360.mobilesafe.nettraffic.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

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

import unnamed.BroadcastSender;
import unnamed.BroadcastSender2;
import unnamed.GprsQuotaManager;
import unnamed.IntValueFacade;
import unnamed.NetTrafficPrefs;
import unnamed.OperatorEntriesProvider;
import unnamed.ResourceIdResolver;
import unnamed.SimInfoFacade2;
import unnamed.TrafficPreferences;
import unnamed.TrafficSettings;

@RunWith(RobolectricTestRunner.class)
public class TrafficQuotaSettingS2Test {
    private Application app;

    @Before
    public void setUp() {
        // What NetTrafficApplication.onCreate sets, so the screens also run on a plain Application.
        app = RuntimeEnvironment.getApplication();
        TrafficPreferences.setPreferences(new NetTrafficPrefs(app));
        SimInfoFacade2.setProvider(new OperatorEntriesProvider());
        IntValueFacade.setProvider(new ResourceIdResolver());
        BroadcastSender2.setSender(new BroadcastSender());
    }

    @Test
    public void operatorThenMonthQuotaAreSetForSim1AndBadQuotaEntriesAreRefused() {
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
    }
}
