package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

import java.util.Calendar;
import java.util.Iterator;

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
        TrafficQuery query = new TrafficQuery(context);
        long saved = 0;
        int today = Calendar.getInstance().get(Calendar.DATE);
        for (int day = 1; day <= today; day++) {
            Iterator it = query.buildAppRecords(context, day, 0, 0).iterator();
            while (it.hasNext()) {
                saved += ((AppDaySaved) it.next()).savedBytes;
            }
        }
        prefs.edit().putFloat("vpn_flow_save_value", saved).commit();
        context.runOnUiThread(new SaveSettingResumeTask(fragment));
    }
}
