package com.qihoo360.mobilesafe.nettraffic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.vpnmaster.R;
import com.qihoo360.mobilesafe.ui.common.dialog.SlideableSingleChoiceListDialog;
import com.qihoo360.mobilesafe.ui.common.layout.CommonListRow1;

import java.util.Arrays;

import unnamed.GprsQuotaManager;
import unnamed.SimInfoFacade2;
import unnamed.TrafficOrderTask;
import unnamed.TrafficSettings;
import unnamed.ViewPositionListener;

/**
 * Operator of one SIM (extra "card_index_extra"). Saving without an operator is refused; after a
 * save the quota setting follows while the SIM has no month quota, and TrafficOrderTask syncs the
 * operator with the order server.
 */
public class SIMOwnershipSettingS2 extends Activity implements View.OnClickListener, ViewPositionListener,
        AdapterView.OnItemClickListener {

    private int cardIndex;
    private String[] operators;
    private String operator;
    private CommonListRow1 operatorRow;
    private SlideableSingleChoiceListDialog operatorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_fee_sim_ownership);
        cardIndex = getIntent().getIntExtra("card_index_extra", 0);

        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClickCallback(this);
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setButtonVisibility(3, View.GONE);

        operators = SimInfoFacade2.getSimNames(this);
        operator = TrafficSettings.getSimOperator(this, cardIndex);
        operatorRow = (CommonListRow1) findViewById(R.id.operator_row);
        operatorRow.setStatusText(operator);
        operatorRow.setOnClickListener(this);
        findViewById(R.id.confirm_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == operatorRow) {
            operatorDialog = new SlideableSingleChoiceListDialog(this);
            operatorDialog.setTitle(R.string.scan_fee_sim_ownership_operator);
            operatorDialog.setItems(operators);
            operatorDialog.setSelectedItem(Arrays.asList(operators).indexOf(operator));
            operatorDialog.setOnItemClickListener(this);
            operatorDialog.show();
        } else if (TextUtils.isEmpty(operator)) {
            Toast.makeText(this, R.string.net_traffic_operator_not_set, Toast.LENGTH_SHORT).show();
        } else {
            String province = TrafficSettings.getSimProvince(this, cardIndex);
            String city = TrafficSettings.getSimCity(this, cardIndex);
            String category = TrafficSettings.getSimCategory(this, cardIndex);
            TrafficSettings.saveOperatorInfo(this, 1, operator, province, city, category, cardIndex);
            // In the background the order server learns the operator and hands the SIM its query codes.
            new TrafficOrderTask(this, null, cardIndex, true).execute(new String[] {operator, category, province, city});
            if (!GprsQuotaManager.hasMonthlyQuota(cardIndex)) {
                startActivity(new Intent(this, TrafficQuotaSettingS2.class).putExtra("card_index_extra", cardIndex));
            }
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        operator = operators[position];
        operatorRow.setStatusText(operator);
        operatorDialog.dismiss();
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            finish();
        }
    }
}
