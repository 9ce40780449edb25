package unnamed;

import android.app.Activity;

import com.qihoo.nettraffic.vpn.ui.VpnFlowSaveSettingFragment;
import com.qihoo.vpnmaster.entity.OneDayFlowEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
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
            OneDayFlowEntity entity = new OneDayFlowEntity();
            long used = 0;
            long saved = 0;
            Iterator it = query.buildAppRecords(context, day, 0, 0).iterator();
            while (it.hasNext()) {
                AppDaySaved record = (AppDaySaved) it.next();
                used += record.usedBytes;
                saved += record.savedBytes;
            }
            entity.setUsedFlow(used);
            entity.setSaveFlow(saved);
            days.add(entity);
        }
        context.runOnUiThread(new ExpandGroupRunnable(fragment, true, days, 0));
    }
}
