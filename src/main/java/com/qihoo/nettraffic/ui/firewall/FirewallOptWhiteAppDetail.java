/*
 * An Android screen that lists the apps passed in under the intent extra "optwhite_list" and lets
 * the user change each app's firewall type through a popup anchored on the tapped row. Each rule
 * change, and the final confirm, goes through checkVpnConnected, which needs the VPN and its flow
 * service to be ready. On confirm, apps whose stateMobile and stateDefault are both 1 are
 * collected, rules are applied to the whole list, and the collected apps are returned to the
 * caller. The static accessors and refreshViews let outside code read the popup, the last tapped
 * icon, the selected item and the collected list.
 */
package com.qihoo.nettraffic.ui.firewall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qihoo.nettraffic.ui.component.NetTrafficTitleBar;
import com.qihoo.nettraffic.vpn.UIVpnOpenManager;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.FirewallRuleApplier;
import unnamed.FirewallTypePopup;
import unnamed.ToastHelper;
import unnamed.ViewPositionListener;
import unnamed.WhiteAppAdapter;
import unnamed.WhiteAppDialogListener;
import unnamed.WhiteAppDismissListener;
import unnamed.WhiteAppItemClickListener;

public class FirewallOptWhiteAppDetail extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView listView;
    private Button confirmButton;
    private LinearLayout resultLayout;
    private WhiteAppAdapter adapter;
    private FirewallTypePopup selectionManager;
    private Context context;
    /**
     * Raw list of FirewallItem from the intent. The loops cast it to List<FirewallItem>, so every
     * element must be a FirewallItem.
     */
    private List items;
    /**
     * Set only when a tap opens the popup; this is the item that the popup's choice applies to.
     */
    private FirewallItem selectedItem;
    /**
     * Icon of the most recently tapped row. It is reassigned on every tap, including the tap that
     * closes the popup.
     */
    private ImageView checkIcon;
    public ViewPositionListener titleClickCallback = new WhiteAppDialogListener(this);

    private UIVpnOpenManager vpnManager;
    /**
     * Filled by saveSelection and returned to the caller under "process_applist".
     */
    private final List selectedApps = new ArrayList<>();

    public static FirewallTypePopup getSelectionManager(FirewallOptWhiteAppDetail detail) {
        return detail.selectionManager;
    }

    public static ImageView getCheckIcon(FirewallOptWhiteAppDetail detail) {
        return detail.checkIcon;
    }

    public static FirewallItem getSelectedItem(FirewallOptWhiteAppDetail detail) {
        return detail.selectedItem;
    }

    public static List getSelectedApps(FirewallOptWhiteAppDetail detail) {
        return detail.selectedApps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = AppContextHolder.appContext;
        setContentView(R.layout.firewall_opt_white_dialog);
        // 初始化VpnManager
        vpnManager = new UIVpnOpenManager(context, null, null);
        vpnManager.cancelZipLevel();
        NetTrafficTitleBar titleBar = (NetTrafficTitleBar) findViewById(R.id.opt_title_bar);
        titleBar.setButtonVisibility(3, View.GONE);
        titleBar.setButtonVisibility(2, View.GONE);
        titleBar.setTitleClickCallback(titleClickCallback);
        listView = (ListView) findViewById(R.id.opt_listView);
        confirmButton = (Button) findViewById(R.id.opt_confirm);
        resultLayout = (LinearLayout) findViewById(R.id.opt_result_layout);
        // 初始化数据
        items = getIntent().getExtras().getParcelableArrayList("optwhite_list");
        adapter = new WhiteAppAdapter(context, items);
        listView.setAdapter(adapter);

        WhiteAppItemClickListener switchListener = new WhiteAppItemClickListener(FirewallOptWhiteAppDetail.this);
        WhiteAppDismissListener dismissListener = new WhiteAppDismissListener(FirewallOptWhiteAppDetail.this);
        selectionManager = new FirewallTypePopup(context, switchListener, dismissListener);
        listView.setOnItemClickListener(FirewallOptWhiteAppDetail.this);
        confirmButton.setOnClickListener(FirewallOptWhiteAppDetail.this);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        if (vpnManager != null) {
            vpnManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A tap toggles the popup. If it is showing, the tap closes it and restores the plain icon
        // without changing selectedItem. Otherwise it records the row's item, anchors the popup to
        // the row and shows the down icon.
        checkIcon = (ImageView) view.findViewById(R.id.checkedIcon);
        if (selectionManager.isShowing()) {
            selectionManager.dismiss();
            checkIcon.setImageResource(R.drawable.icn_black_check);
        } else {
            selectedItem = (FirewallItem) adapter.getItem(position);
            selectionManager.showAt(view);
            checkIcon.setImageResource(R.drawable.icn_black_check_down);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.opt_confirm) {
            // The button text selects the mode: once showResultPanel has set it to finish_title, a
            // tap closes the screen. Before that, a tap saves only if the VPN is ready.
            String text = (String) confirmButton.getText();
            if (getString(R.string.finish_title).equals(text)) {
                finish();
            } else {
                if (checkVpnConnected()) {
                    saveSelection();
                    showResultPanel();
                }
            }
        }
    }

    /**
     * 检测VPN是否连接好
     *
     * @return 已连接返回true，否则返回false
     */
    private boolean checkVpnConnected() {
        // There are three outcomes. VPN not ready: try to open it, toast, return false. Ready but
        // no flow service: reconnect, toast, return false. Otherwise return true. After false, the
        // user has to act again.
        boolean result = false;
        if (!TianjiFlowVpnService.isVpnReady(context)) {
            if (vpnManager != null) {
                vpnManager.tryOpenVpn(this);
            }
            ToastHelper.show(FirewallOptWhiteAppDetail.this,
                    R.string.firewall_vpn_prepare_error, Toast.LENGTH_LONG);
        } else {
            if (vpnManager.getFlowService() == null) {
                vpnManager.reconnectService();
                ToastHelper.show(FirewallOptWhiteAppDetail.this,
                        R.string.firewall_vpn_connecting, Toast.LENGTH_LONG);
            } else {
                result = true;
            }
        }
        return result;
    }

    private void saveSelection() {
        // Only items with both states equal to 1 are collected: for A(1,1) and B(1,0), only A is
        // added.
        for (FirewallItem item : (List<FirewallItem>) items) {
            if (item.stateMobile == 1 && item.stateDefault == 1) {
                selectedApps.add(item);
            }
        }
        // 将处理结果应用于Firewall防火墙列表
        FirewallRuleApplier.applyToItems(items, true, vpnManager.getFlowService());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("process_applist", (ArrayList) selectedApps);
        intent.putExtras(bundle);
        // RESULT_FIRST_USER is used instead of RESULT_OK, so the caller must test for this code to
        // read the list.
        setResult(Activity.RESULT_FIRST_USER, intent);
    }

    private void showResultPanel() {
        confirmButton.setText(getString(R.string.finish_title));
        TextView textView = (TextView) resultLayout.findViewById(R.id.opt_result_text);
        // The count is items.size(), the whole list. With 5 listed apps and 2 collected, it shows
        // 5.
        String text = getString(R.string.auto_white_desc, items.size());
        textView.setText(text);
        resultLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    public void applyRule(FirewallItem item, FirewallType type) {
        // When the VPN is not ready, the chosen type is not applied; only the toast from
        // checkVpnConnected appears.
        boolean res = checkVpnConnected();
        if (res) {
            FirewallRuleApplier.applyFirewallType(item, type, vpnManager.getFlowService());
        }
    }

    public static void refreshViews(FirewallOptWhiteAppDetail detail) {
        detail.updateViews();
    }

    /**
     * The list stays visible while any item still has both states equal to 1. The result panel
     * appears only when none remain, and that path does not call setResult.
     */
    private void updateViews() {
        for (FirewallItem item : (List<FirewallItem>) items) {
            if (item.stateMobile == 1 && item.stateDefault == 1) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
        showResultPanel();
    }
}
