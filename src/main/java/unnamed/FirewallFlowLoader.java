package unnamed;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.util.SparseArray;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;
import com.qihoo.nettraffic.ui.firewall.FirewallItem;
import com.qihoo.vpnmaster.service.NetFileConfigController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads the firewall list: each installed app that may use the network (uid 10000 and up,
 * INTERNET permission, not this app) with its traffic of this billing cycle and its rules (mobile
 * data, Wi-Fi, background), most traffic first.
 */
public class FirewallFlowLoader extends AsyncTaskLoader<List<FirewallItem>> {

    public FirewallFlowLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<FirewallItem> loadInBackground() {
        Context context = getContext();
        // uid -> {total, default} bytes of this cycle
        SparseArray traffic = NetTrafficDbInstance.getDbInstance(context).getThisCycleTrafficByUid();
        Map mobileOff = NetFileConfigController.readBlackConfig(context);
        Map wifiOff = NetFileConfigController.readForbidWiFiConfig(context);
        Map backOff = new AppNetPolicyManager(context, null).loadPackageNames();
        List<FirewallItem> list = new ArrayList<FirewallItem>();
        for (Object o : InternetAppUtils.getInternetApps(context)) {
            ApplicationInfo app = (ApplicationInfo) o;
            if (app.uid < Process.FIRST_APPLICATION_UID || RunningAppUtils.isOwnPackage(context, app.packageName)) {
                continue;
            }
            String pkg = app.packageName;
            FirewallItem item = new FirewallItem(pkg, app.uid, app.icon, mobileOff.containsKey(pkg) ? 0 : 1,
                    wifiOff.containsKey(pkg) ? 0 : 1, backOff.containsKey(pkg) ? 0 : 1);
            item.label = app.name;
            item.pinyin = item.label.toString();
            long[] bytes = (long[]) traffic.get(app.uid);
            if (bytes != null) {
                item.monthMobileTotalTrafficB = bytes[0];
                item.monthMobileDefaultTrafficB = bytes[1];
            }
            list.add(item);
        }
        FirewallSorter.sortByTraffic(list, "desc", 113);
        return list;
    }
}
