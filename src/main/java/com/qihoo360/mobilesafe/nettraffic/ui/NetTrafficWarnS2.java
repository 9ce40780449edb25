package com.qihoo360.mobilesafe.nettraffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qihoo.vpnmaster.R;
import com.qihoo.vpnmaster.global.GlobalConfig;

import unnamed.FlowCardInfo;
import unnamed.SimCardManager;
import unnamed.TrafficSettings;
import unnamed.UnusedMarker;
import unnamed.WarnCloseReceiver;

/**
 * Reminder shown over other apps. Remind type ("type" extra) 11 tells that the month use of SIM
 * "card_index_extra" passed the warning line, with used and total from the SIM's figures; the
 * other types the service sends show their title and message. A new quota closes the screen
 * unless the type is 3.
 */
public class NetTrafficWarnS2 extends Activity implements View.OnClickListener {

    private int remindType;
    protected int cardIndex;
    private WarnCloseReceiver closeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_traffic_dialog_month_remind);
        remindType = getIntent().getIntExtra("type", 11);
        cardIndex = getIntent().getIntExtra("card_index_extra", 0);

        TextView title = (TextView) findViewById(R.id.dialog_title);
        TextView content = (TextView) findViewById(R.id.dialog_content);
        View progressLayout = findViewById(R.id.net_month_warning_progress);
        int[] texts = getTexts(remindType);
        if (texts == null) {
            SimCardManager simCardManager = (SimCardManager) GlobalConfig.instance().getModule(SimCardManager.class);
            FlowCardInfo card = simCardManager.getCardAt(cardIndex);
            long used = card.getFlowValue(1, 512);
            long total = card.getFlowValue(1, 1024);
            title.setText(card.getCardName(this));
            content.setText(getMessage(used, total));
            ((ProgressBar) findViewById(R.id.net_month_warning_bar)).setProgress((int) card.getFlowValue(1, 66048));
            ((TextView) findViewById(R.id.net_month_warning_txt)).setText(
                    TrafficSettings.formatTraffic(used / 1024.0) + "/" + TrafficSettings.formatTraffic(total / 1024.0));
        } else {
            title.setText(texts[0]);
            content.setText(texts[1]);
            progressLayout.setVisibility(View.GONE);
        }
        Button settingsButton = (Button) findViewById(R.id.btn_setting_sure);
        settingsButton.setOnClickListener(this);
        settingsButton.setVisibility(texts == null ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_setting_cancle).setOnClickListener(this);

        closeReceiver = new WarnCloseReceiver(this, (UnusedMarker) null);
        registerReceiver(closeReceiver, new IntentFilter("com.qihoo360.nettraffic.SET_QUOTA"));
    }

    /** Message of a warning: what is used of the quota. */
    protected String getMessage(long used, long total) {
        return getString(R.string.net_traffic_month_warn_msg, TrafficSettings.formatTraffic(used / 1024.0),
                TrafficSettings.formatTraffic(total / 1024.0));
    }

    /** Title and message of a reminder type other than the traffic warning (11); null for 11. */
    private static int[] getTexts(int type) {
        switch (type) {
            case 3:
                return new int[]{R.string.net_adjust_notify_total_warning_title, R.string.net_adjust_notify_total_warning};
            case 6:
                return new int[]{R.string.net_adjust_notify_iccid_diff_warning_title, R.string.net_adjust_notify_iccid_diff_warning};
            case 7:
                return new int[]{R.string.nettraffic_sim_change_dialog_ok_btn, R.string.nettraffic_sim_change_dialog_msg_one_card_change};
            case 10:
                return new int[]{R.string.net_setting_unexpected_traffic_remind, R.string.net_setting_traffic_above_title};
            case 12:
                return new int[]{R.string.net_leisure_quota_cancel_title, R.string.net_leisure_quota_cancel_dlg_content};
            case 14:
                return new int[]{R.string.nettraffic_balance_over_quota_dialog_title, R.string.nettraffic_balance_over_quota_dialog_content};
            case 11:
                return null;
            default:
                return new int[]{R.string.net_traffic_warn_txt, R.string.net_dialog_traffic_month_warn_msg};
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting_sure) {
            startActivity(new Intent(this, TrafficQuotaSettingS2.class).putExtra("card_index_extra", cardIndex));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
    }

    public static int getRemindType(NetTrafficWarnS2 activity) {
        return activity.remindType;
    }
}
