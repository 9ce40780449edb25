/*
 * Shows the flow-save settings screen. onCreate reads a monthly saved total from the
 * "key_month_saved_value" extra, starts UidTrafficBroadcastTask on a new thread, styles two tabs,
 * wires the toolbar and builds a FlowSaveViewContainer over the bottom layout with a
 * SettingCallback. Lifecycle callbacks then drive the container: refresh on resume, onPause on
 * pause, its onResume on stop, and reset on destroy, when the handler's queue is also cleared.
 * Static getHandler and forward methods let helper classes holding the activity reach its private
 * members.
 */
package com.qihoo.nettraffic.vpn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qihoo.nettraffic.R;

import unnamed.FlowSaveViewContainer;
import unnamed.SettingClickListener;
import unnamed.UidTrafficBroadcastTask;
import unnamed.SettingCallback;
import unnamed.SettingHandler;

public class VpnFlowSaveSettingActivity extends Activity {
    private final static String TAG = VpnFlowSaveSettingActivity.class.getSimpleName();

    FlowSaveViewContainer settingPanel;

    /**
     * Final and created with the activity, so it is never null; onDestroy empties its queue so
     * posted work does not reach a destroyed screen.
     */
    private final SettingHandler handler = new SettingHandler(this, null);

    public static SettingHandler getHandler(VpnFlowSaveSettingActivity settingActivity) {
        return settingActivity.handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.f_setting_activity);
        View fv;

        Intent it = getIntent();
        // -1 means no total: it stays -1 when the intent is null or lacks the extra, and showTotal
        // is then skipped. For example, an extra of 2048 gives showTotal(2048). A real value of -1
        // cannot be told apart from a missing one.
        long monthTotal = -1;
        if (it != null) {
            monthTotal = it.getLongExtra("key_month_saved_value", -1);
        }

        // A plain thread has no link to the lifecycle; nothing here stops it in onDestroy.
        new Thread(new UidTrafficBroadcastTask(this)).start();

        findViewById(R.id.f_setting_tab_1).setBackgroundColor(
                getResources().getColor(R.color.setting_tab_bg));
        findViewById(R.id.f_setting_tab_3).setBackgroundColor(
                getResources().getColor(R.color.setting_tab_bg));

        ((ImageView) findViewById(R.id.f_setting_toolbar_back))
                .setOnClickListener(new SettingClickListener(this));
        ((TextView) findViewById(R.id.f_setting_toolbar_title))
                .setText(R.string.vpn_save_setting_title);

        fv = findViewById(R.id.f_setting_bottom_layout);
        // settingPanel is set only here, near the end of onCreate, which is why every later use
        // checks it for null.
        settingPanel = new FlowSaveViewContainer(this, fv,
                new SettingCallback(this));

        if (monthTotal != -1) {
            settingPanel.showTotal(monthTotal);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settingPanel != null) {
            settingPanel.refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (settingPanel != null) {
            settingPanel.onPause();
        }
    }

    @Override
    protected void onStop() {

        super.onStop();

        if (settingPanel != null) {
            settingPanel.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (settingPanel != null) {
            // The panel is reset before the handler is cleared and before super.onDestroy runs.
            settingPanel.reset();
        }

        if (handler != null) {
            // A null token removes every pending callback and message for this handler, whatever
            // its what value.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Calls that arrive before settingPanel exists are dropped rather than queued.
     */
    private void setSettingState(int monthTh, boolean highPri) {
        if (settingPanel != null) {
            settingPanel.updateDay(monthTh, highPri);
        }
    }

    /**
     * Static forwarders let helper classes call the private setters.
     */
    public static void forwardSettingState(VpnFlowSaveSettingActivity settingActivity,
            int monthTh, boolean highPri) {
        settingActivity.setSettingState(monthTh, highPri);
    }

    private void setSettingValue(int dayPressed) {
        if (settingPanel != null) {
            settingPanel.selectDay(dayPressed);
        }
    }

    public static void forwardSettingValue(VpnFlowSaveSettingActivity settingActivity,
            int dayPressed) {
        settingActivity.setSettingValue(dayPressed);
    }
}
