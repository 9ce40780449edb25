package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.NetworkStats;
import android.net.TrafficStats;
import android.os.Process;
import android.os.SystemClock;

/**
 * Per-uid traffic that the platform counts (TrafficStats), one entry per installed app's uid,
 * like the /proc/uid_stat source: no interface, all sets together.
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
        NetworkStats.Entry entry = new NetworkStats.Entry();
        entry.set = NetworkStats.SET_ALL;
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (uid == -1 || info.uid == uid) {
                entry.uid = info.uid;
                entry.rxBytes = TrafficStats.getUidRxBytes(info.uid);
                entry.txBytes = TrafficStats.getUidTxBytes(info.uid);
                if (entry.rxBytes != TrafficStats.UNSUPPORTED && entry.txBytes != TrafficStats.UNSUPPORTED) {
                    result.combineValues(entry);
                }
            }
        }
        return result;
    }
}
