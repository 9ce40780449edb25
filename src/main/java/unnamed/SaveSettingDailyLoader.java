package unnamed;

import android.app.Activity;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the day list of this month, today first, with each day's used and saved totals, and
 * shows it on the main thread.
 */
public class SaveSettingDailyLoader extends Thread {
    final VpnFlowSaveSettingFragment fragment;
    final boolean forceReload;

    public SaveSettingDailyLoader(VpnFlowSaveSettingFragment fragment, boolean forceReload) {
        this.fragment = fragment;
        this.forceReload = forceReload;
    }

    @Override
    public void run() {
        Activity context = VpnFlowSaveSettingFragment.getContext(fragment);
        TrafficQuery query = new TrafficQuery(context);
        List days = new ArrayList();
        for (int day = Calendar.getInstance().get(Calendar.DATE); day >= 1; day--) {
            days.add(query.buildDay(day));
        }
        context.runOnUiThread(new ExpandGroupRunnable(fragment, true, days, 0));
    }
}
