package unnamed;

import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkStats;
import android.net.TrafficStats;
import android.os.Process;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemClock;

/**
 * Per-uid traffic that the platform counts (the netstats service's per-uid counters), one entry per installed
 * app's uid and counter set (foreground or default), like the /proc/uid_stat source: no interface, untagged.
 */
public class NetworkStatsHelper {

    /** True when the platform counts traffic per uid. */
    public static boolean isSupported() {
        return AppContextHolder.appContext != null
                && TrafficStats.getUidRxBytes(Process.myUid()) != TrafficStats.UNSUPPORTED;
    }

    /** The counters of one uid, or of every installed app's uid when uid is -1. */
    public static NetworkStats getNetworkStats(int uid) {
        Context context = AppContextHolder.appContext;
        NetworkStats result = new NetworkStats(SystemClock.elapsedRealtime(), 1);
        NetworkStats.Entry entry = null;
        try {
            NetworkStats counters = INetworkStatsService.Stub.asInterface(
                    ServiceManager.getService(Context.NETWORK_STATS_SERVICE)).getDataLayerSnapshotForUid(uid);
            for (int i = 0; i < counters.size(); i++) {
                entry = counters.getValues(i, entry);
                if (entry.tag == NetworkStats.TAG_NONE && context.getPackageManager().getPackagesForUid(entry.uid) != null) {
                    entry.iface = null;
                    result.combineValues(entry);
                }
            }
        } catch (RemoteException e) {
        }
        return result;
    }
}
