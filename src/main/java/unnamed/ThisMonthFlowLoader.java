package unnamed;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.SparseArray;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.vpnmaster.entity.FirewallManageListItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the firewall's this-month list: each installed app that may use the network (uid 10000 and
 * up, INTERNET permission, not this app) with its traffic of this billing cycle from the traffic
 * provider, most traffic first.
 */
public class ThisMonthFlowLoader extends AsyncTaskLoader<List<FirewallManageListItemEntity>> {

    public ThisMonthFlowLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<FirewallManageListItemEntity> loadInBackground() {
        Context context = getContext();
        // uid -> {total, default} bytes of this cycle
        SparseArray traffic = NetTrafficDbInstance.getDbInstance(context).getThisCycleTrafficByUid();
        List<FirewallManageListItemEntity> list = new ArrayList<FirewallManageListItemEntity>();
        for (Object o : InternetAppUtils.getInternetApps(context)) {
            ApplicationInfo app = (ApplicationInfo) o;
            if (app.uid < 10000 || RunningAppUtils.isOwnPackage(context, app.packageName)) {
                continue;
            }
            long[] bytes = (long[]) traffic.get(app.uid);
            FirewallManageListItemEntity entity = new FirewallManageListItemEntity();
            entity.setmAppUID(app.uid);
            entity.setmAppPackageName(app.packageName);
            entity.setmAppName(app.name);
            entity.setmAppAllFlow(bytes == null ? 0 : bytes[0]);
            list.add(entity);
        }
        Collections.sort(list, new Comparator<FirewallManageListItemEntity>() {
            @Override
            public int compare(FirewallManageListItemEntity a, FirewallManageListItemEntity b) {
                return Long.compare(b.getmAppAllFlow(), a.getmAppAllFlow());
            }
        });
        return list;
    }
}
