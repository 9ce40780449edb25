package com.qihoo360.mobilesafe.nettraffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.vpnmaster.R;

import unnamed.GprsQuotaManager;
import unnamed.ViewPositionListener;

/**
 * Month quota of one SIM (extra "card_index_extra"), entered in MB. An empty entry or one that is
 * not a whole number above 0 is refused with a toast and nothing is stored.
 */
public class TrafficQuotaSettingS2 extends Activity implements View.OnClickListener, ViewPositionListener {

    private int cardIndex;
    private EditText quotaEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_traffic_quota_setting);
        cardIndex = getIntent().getIntExtra("card_index_extra", 0);

        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClickCallback(this);
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setButtonVisibility(3, View.GONE);

        quotaEdit = (EditText) findViewById(R.id.traffic_quota_value_edittext);
        long quota = GprsQuotaManager.getMonthlyQuota(cardIndex);
        if (quota > 0) {
            quotaEdit.setText(String.valueOf(quota));
        }
        findViewById(R.id.confirm_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = quotaEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, R.string.net_month_quota_not_set, Toast.LENGTH_SHORT).show();
            return;
        }
        int quota;
        try {
            quota = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            quota = 0;
        }
        if (quota <= 0) {
            Toast.makeText(this, R.string.traffic_quota_input_invalid, Toast.LENGTH_SHORT).show();
            return;
        }
        GprsQuotaManager.setMonthlyQuota(this, quota, cardIndex);
        finish();
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            finish();
        }
    }
}
