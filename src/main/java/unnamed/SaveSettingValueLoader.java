package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

/**
 * Sums what saving saved this month, keeps it as "vpn_flow_save_value" and refreshes the page on
 * the main thread. Does nothing before the page has its views.
 */
public class SaveSettingValueLoader implements Runnable {
    final VpnFlowSaveSettingFragment fragment;

    public SaveSettingValueLoader(VpnFlowSaveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Activity context = VpnFlowSaveSettingFragment.getContext(fragment);
        SharedPreferences prefs = VpnFlowSaveSettingFragment.getSharedPreferences(fragment);
        if (context == null || prefs == null) {
            return;
        }
        prefs.edit().putFloat("vpn_flow_save_value", TrafficStats.getMonthSaved(context)).commit();
        context.runOnUiThread(new SaveSettingResumeTask(fragment));
    }
}
