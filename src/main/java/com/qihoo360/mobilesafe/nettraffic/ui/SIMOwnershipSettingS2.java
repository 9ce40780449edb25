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
import com.qihoo360.plugins.contacts.INumberManager;

import java.util.Arrays;
import java.util.List;

import unnamed.GprsQuotaManager;
import unnamed.NetTrafficPlugin;
import unnamed.SimInfoFacade2;
import unnamed.TrafficOrderTask;
import unnamed.TrafficSettings;
import unnamed.ViewPositionListener;

/**
 * Operator, province, city and category of one SIM (extra "card_index_extra"), each chosen from a
 * list: the cities are the province's (assets/c1.dat), the categories the operator's. Saving without
 * an operator is refused; after a save the quota setting follows while the SIM has no month quota,
 * and TrafficOrderTask syncs the operator with the order server.
 */
public class SIMOwnershipSettingS2 extends Activity implements View.OnClickListener, ViewPositionListener,
        AdapterView.OnItemClickListener {

    private int cardIndex;
    private String operator;
    private String province;
    private String city;
    private String category;
    private CommonListRow1 operatorRow;
    private CommonListRow1 provinceRow;
    private CommonListRow1 cityRow;
    private CommonListRow1 categoryRow;
    /** The row whose list shows, and its items. */
    private CommonListRow1 choiceRow;
    private String[] choices;
    private SlideableSingleChoiceListDialog choiceDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_fee_sim_ownership);
        cardIndex = getIntent().getIntExtra("card_index_extra", 0);

        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitleClickCallback(this);
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setButtonVisibility(3, View.GONE);

        operator = TrafficSettings.getSimOperator(this, cardIndex);
        province = TrafficSettings.getSimProvince(this, cardIndex);
        city = TrafficSettings.getSimCity(this, cardIndex);
        category = TrafficSettings.getSimCategory(this, cardIndex);
        operatorRow = (CommonListRow1) findViewById(R.id.operator_row);
        provinceRow = (CommonListRow1) findViewById(R.id.province_row);
        cityRow = (CommonListRow1) findViewById(R.id.city_row);
        categoryRow = (CommonListRow1) findViewById(R.id.category_row);
        showValues();
        for (View row : new View[] {operatorRow, provinceRow, cityRow, categoryRow, findViewById(R.id.confirm_button)}) {
            row.setOnClickListener(this);
        }
        NetTrafficPlugin.getInstance().getNumberManager().initLocalAreaMap(this);
    }

    private void showValues() {
        operatorRow.setStatusText(operator);
        provinceRow.setStatusText(province);
        cityRow.setStatusText(city);
        categoryRow.setStatusText(category);
    }

    @Override
    public void onClick(View v) {
        if (v == cityRow && TextUtils.isEmpty(province)) {
            Toast.makeText(this, R.string.scan_fee_sim_ownership_select_province, Toast.LENGTH_SHORT).show();
        } else if (v == categoryRow && SimInfoFacade2.getSimInfo(this, operator) == null) {
            Toast.makeText(this, R.string.net_traffic_operator_not_set, Toast.LENGTH_SHORT).show();
        } else if (v instanceof CommonListRow1) {
            showChoices((CommonListRow1) v);
        } else if (TextUtils.isEmpty(operator)) {
            Toast.makeText(this, R.string.net_traffic_operator_not_set, Toast.LENGTH_SHORT).show();
        } else {
            TrafficSettings.saveOperatorInfo(this, 1, operator, province, city, category, cardIndex);
            // In the background the order server learns the operator and hands the SIM its query codes.
            new TrafficOrderTask(this, null, cardIndex, true).execute(new String[] {operator, category, province, city});
            if (!GprsQuotaManager.hasMonthlyQuota(cardIndex)) {
                startActivity(new Intent(this, TrafficQuotaSettingS2.class).putExtra("card_index_extra", cardIndex));
            }
            finish();
        }
    }

    private void showChoices(CommonListRow1 row) {
        INumberManager areas = NetTrafficPlugin.getInstance().getNumberManager();
        String selected;
        if (row == operatorRow) {
            choices = SimInfoFacade2.getSimNames(this);
            selected = operator;
        } else if (row == provinceRow) {
            choices = (String[]) areas.getProvinceList().toArray(new String[0]);
            selected = province;
        } else if (row == cityRow) {
            // A province that the list does not hold is its own city.
            List cities = (List) areas.getLocalAreaMap().get(province);
            choices = cities != null ? (String[]) cities.toArray(new String[0]) : new String[] {province};
            selected = city;
        } else {
            choices = SimInfoFacade2.getSimInfo(this, operator);
            selected = category;
        }
        choiceRow = row;
        choiceDialog = new SlideableSingleChoiceListDialog(this);
        choiceDialog.setTitle(row.getTitleView().getText());
        choiceDialog.setItems(choices);
        choiceDialog.setSelectedItem(Arrays.asList(choices).indexOf(selected));
        choiceDialog.setOnItemClickListener(this);
        choiceDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String choice = choices[position];
        if (choiceRow == operatorRow) {
            // Another operator has other categories.
            category = choice.equals(operator) ? category : null;
            operator = choice;
        } else if (choiceRow == provinceRow) {
            // Another province has other cities.
            city = choice.equals(province) ? city : null;
            province = choice;
        } else if (choiceRow == cityRow) {
            city = choice;
        } else {
            category = choice;
        }
        showValues();
        choiceDialog.dismiss();
    }

    @Override
    public void onPositionChanged(View v, int position) {
        if (position == 1) {
            finish();
        }
    }
}
