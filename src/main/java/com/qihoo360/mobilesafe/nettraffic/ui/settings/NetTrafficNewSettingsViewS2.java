package com.qihoo360.mobilesafe.nettraffic.ui.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.global.GlobalConfig;
import com.qihoo360.mobilesafe.nettraffic.ui.SIMOwnershipSettingS2;
import com.qihoo360.mobilesafe.nettraffic.ui.TrafficQuotaSettingS2;
import com.qihoo360.mobilesafe.ui.common.checkbox.ICustomCheckBox;
import com.qihoo360.mobilesafe.ui.common.dialog.SlideableSingleChoiceListDialog;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRow1;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRowSwitcher;

import unnamed.DismissDialogClickListener;
import unnamed.DismissDialogListener;
import unnamed.FirstChoiceItemListener;
import unnamed.FloatIconServiceConnection2;
import unnamed.FloatWindowSettings;
import unnamed.GprsQuotaManager;
import unnamed.IntValueFacade;
import unnamed.NetTrafficPlugin;
import unnamed.NetTrafficSettingsImpl;
import unnamed.SecondChoiceItemListener;
import unnamed.SecondDismissClickListener;
import unnamed.SettingsFinishListener;
import unnamed.SettingsFloatIconConnection;
import unnamed.SettingsItemClickListener;
import unnamed.SimCardManager;
import unnamed.TrafficSettings;

/**
 * Traffic settings: per SIM the month quota, the operator, the warning line (first choice dialog)
 * and the month start day (second choice dialog); for all SIMs the schedule of the query SMS
 * (dialog 3); the float window and whether it stays in place, each change handed on to
 * FloatIconService.
 */
public class NetTrafficNewSettingsViewS2 extends Activity implements View.OnClickListener,
        ICustomCheckBox.OnCheckChangedListener {

    private static final int[] WARN_PERCENTS = {50, 60, 70, 80, 90, 95};

    private final CommonListRow1[] quotaRows = new CommonListRow1[2];
    private final CommonListRow1[] operatorRows = new CommonListRow1[2];
    private final CommonListRow1[] warnRows = new CommonListRow1[2];
    private final CommonListRow1[] dayRows = new CommonListRow1[2];
    private CommonListRow1 smsScheduleItem;
    private CommonListRowSwitcher floatWindowItem;
    private CommonListRowSwitcher floatImmovableItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_total_settings);

        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.net_traffic_setting_title_bar);
        titleBar.setTitleClickListener(1, new SettingsFinishListener(this));
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setButtonVisibility(3, View.GONE);

        quotaRows[0] = bindRow(R.id.net_setting_total_card1_quota);
        quotaRows[1] = bindRow(R.id.net_setting_total_card2_quota);
        operatorRows[0] = bindRow(R.id.net_setting_total_isp1);
        operatorRows[1] = bindRow(R.id.net_setting_total_isp2);
        warnRows[0] = bindRow(R.id.net_setting_month_threshold_card1);
        warnRows[1] = bindRow(R.id.net_setting_month_threshold_card2);
        dayRows[0] = bindRow(R.id.net_setting_month_day_card1);
        dayRows[1] = bindRow(R.id.net_setting_month_day_card2);
        smsScheduleItem = bindRow(R.id.net_setting_total_auto_adjust);
        floatWindowItem = (CommonListRowSwitcher) findViewById(R.id.net_setting_float_window);
        floatWindowItem.setChecked(FloatWindowSettings.isFloatWindowShowNet(this, true));
        floatWindowItem.setOnCheckedChangedListener(this);
        floatImmovableItem = (CommonListRowSwitcher) findViewById(R.id.net_setting_float_immovable);
        floatImmovableItem.setChecked(new NetTrafficSettingsImpl().isNetFloatWindowImmovable(this, false));
        floatImmovableItem.setOnCheckedChangedListener(this);

        SimCardManager simCardManager = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
        if (simCardManager.getCardCount() < 2) {
            findViewById(R.id.net_setting_group_sim2).setVisibility(View.GONE);
        }
    }

    private CommonListRow1 bindRow(int id) {
        CommonListRow1 row = (CommonListRow1) findViewById(id);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        for (int slot = 0; slot < 2; slot++) {
            long quota = GprsQuotaManager.getMonthlyQuota(slot);
            quotaRows[slot].setStatusText(quota > 0 ? quota + "MB" : getString(R.string.net_setting_value_not_set));
            operatorRows[slot].setStatusText(TrafficSettings.getSimOperator(this, slot));
            warnRows[slot].setStatusText(GprsQuotaManager.getMonthWarnValue(slot) + "%");
            dayRows[slot].setStatusText(String.valueOf(TrafficSettings.getClearDate(this, slot)));
        }
        long schedule = TrafficSettings.getSmsSchedule();
        int[] values = getResources().getIntArray(IntValueFacade.getArrayId(131081));
        String[] labels = getResources().getStringArray(IntValueFacade.getArrayId(131080));
        for (int i = 0; i < values.length; i++) {
            if (values[i] == schedule) {
                smsScheduleItem.setStatusText(labels[i]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (int slot = 0; slot < 2; slot++) {
            if (v == quotaRows[slot]) {
                startActivity(new Intent(this, TrafficQuotaSettingS2.class).putExtra("card_index_extra", slot));
            } else if (v == operatorRows[slot]) {
                startActivity(new Intent(this, SIMOwnershipSettingS2.class).putExtra("card_index_extra", slot));
            } else if (v == warnRows[slot]) {
                showDialog(getFirstDialogId(this, slot));
            } else if (v == dayRows[slot] && TextUtils.isEmpty(TrafficSettings.getSimOperator(this, slot))) {
                // The start day is kept with the card's operator record, which saves nothing before an operator.
                Toast.makeText(this, R.string.net_traffic_operator_not_set, Toast.LENGTH_SHORT).show();
            } else if (v == dayRows[slot]) {
                showDialog(getSecondDialogId(this, slot));
            }
        }
        if (v == smsScheduleItem) {
            showDialog(3);
        }
    }

    /** Stores the float-window switch that changed and has FloatIconService refresh the window. */
    @Override
    public void onCheckChanged(View buttonView, boolean isChecked) {
        if (buttonView.getParent() == floatWindowItem) {
            FloatWindowSettings.setFloatWindowShowNet(this, isChecked);
            NetTrafficPlugin.getInstance().getActivityForTraffic().bindFloatIconService(this, new SettingsFloatIconConnection(this));
        } else {
            new NetTrafficSettingsImpl().setNetFloatWindowImmovable(this, isChecked);
            NetTrafficPlugin.getInstance().getActivityForTraffic().bindFloatIconService(this, new FloatIconServiceConnection2(this));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        SlideableSingleChoiceListDialog dialog = new SlideableSingleChoiceListDialog(this);
        if (id == 3) {
            String[] labels = getResources().getStringArray(IntValueFacade.getArrayId(131080));
            dialog.setTitle(R.string.net_traffic_settings_dialog_title_sms_schedule);
            dialog.setItems(labels);
            dialog.setOnItemClickListener(new SettingsItemClickListener(this,
                    getResources().getIntArray(IntValueFacade.getArrayId(131081)), labels));
            dialog.getBtnBar().getButtonCancel().setOnClickListener(new DismissDialogListener(this));
        } else if (id < 200) {
            int position = id - 100;
            String[] items = new String[WARN_PERCENTS.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = WARN_PERCENTS[i] + "%";
            }
            dialog.setTitle(R.string.net_setting_label_warning);
            dialog.setItems(items);
            dialog.setOnItemClickListener(new FirstChoiceItemListener(this, dialog, position));
            dialog.getBtnBar().getButtonCancel().setOnClickListener(new DismissDialogClickListener(this, position));
        } else {
            int position = id - 200;
            String[] items = new String[31];
            for (int i = 0; i < items.length; i++) {
                items[i] = String.valueOf(i + 1);
            }
            dialog.setTitle(R.string.traffic_quota_month_day);
            dialog.setItems(items);
            dialog.setOnItemClickListener(new SecondChoiceItemListener(this, dialog, position));
            dialog.getBtnBar().getButtonCancel().setOnClickListener(new SecondDismissClickListener(this, position));
        }
        return dialog;
    }

    public static Context getContext(NetTrafficNewSettingsViewS2 settingsView) {
        return settingsView;
    }

    public static int getFirstDialogId(NetTrafficNewSettingsViewS2 settingsView, int position) {
        return 100 + position;
    }

    public static int getSecondDialogId(NetTrafficNewSettingsViewS2 settingsView, int position) {
        return 200 + position;
    }

    /** Stores the warning line picked for the SIM in position. */
    public static void applyFirstChoice(NetTrafficNewSettingsViewS2 settingsView,
            SlideableSingleChoiceListDialog dialog, int index, int position) {
        dialog.setSelectedItem(index);
        GprsQuotaManager.setMonthWarnValue(WARN_PERCENTS[index], position);
        GprsQuotaManager.setMonthWarnEnabled(true, position);
        settingsView.refresh();
    }

    /** Stores the month start day (index + 1) picked for the SIM in position. */
    public static void applySecondChoice(NetTrafficNewSettingsViewS2 settingsView,
            SlideableSingleChoiceListDialog dialog, int index, int position) {
        dialog.setSelectedItem(index);
        TrafficSettings.setClearDate(settingsView, String.valueOf(index + 1), position, 1);
        settingsView.refresh();
    }

    public static CommonListRow1 getSmsScheduleItem(NetTrafficNewSettingsViewS2 settingsView) {
        return settingsView.smsScheduleItem;
    }
}
