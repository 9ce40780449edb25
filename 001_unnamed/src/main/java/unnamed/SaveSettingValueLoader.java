package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.uidstat.entity.UidRecord;
import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

import java.util.Calendar;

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
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        long saved = 0;
        for (Object row : NetTrafficDbInstance.getDbInstance(context).queryUidRecords(
                (long) NetworkUtils.getDaysSince2005(first), (long) NetworkUtils.getDaysSince2005(Calendar.getInstance()), null,
                false)) {
            saved += ((UidRecord) row).getSave();
        }
        prefs.edit().putFloat("vpn_flow_save_value", saved).commit();
        context.runOnUiThread(new SaveSettingResumeTask(fragment));
    }
}
