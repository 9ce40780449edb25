package com.qihoo360.mobilesafe.nettraffic.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.vpnmaster.R;

import unnamed.AdjustCloseClickListener;
import unnamed.DecimalInputWatcher;
import unnamed.TrafficSettings;
import unnamed.TrafficTypeUtils;

/**
 * Manual calibration: the MB used this month on SIM "card_index_extra" replaces the counted use of
 * the current cycle.
 */
public class NetTrafficAdjustS2 extends Activity implements View.OnClickListener {

    private int cardIndex;
    private EditText usedEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_traffic_manul_adjust);
        cardIndex = getIntent().getIntExtra("card_index_extra", 0);

        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClickListener(1, new AdjustCloseClickListener(this));
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setButtonVisibility(3, View.GONE);

        usedEdit = (EditText) findViewById(R.id.net_setting_used_card1);
        usedEdit.addTextChangedListener(new DecimalInputWatcher(this));
        findViewById(R.id.adjust_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String text = usedEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        double usedKb = Double.parseDouble(text) * 1024;
        NetTrafficDbInstance.getDbInstance(this).updateCycleTraffic(TrafficTypeUtils.toFirstGroupCode(cardIndex),
                usedKb, TrafficSettings.getClearDate(this, cardIndex));
        finish();
    }
}
