package unnamed;

import android.app.IActivityManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkStats;
import android.os.IBinder;
import android.os.ServiceManager;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.Map;

/**
 * The system's activity manager binder, which every phone's service manager holds as "activity" and which
 * MobileSafeDump asks directly; Robolectric registers none. It is the framework's IActivityManager binder: a call
 * that it does not know gets an empty reply, as from the system's. Likewise the network statistics binder
 * "netstats", which XtNetworkStatsSource probes when its class loads: its data-layer snapshot gives the kernel's
 * counters of a uid (or of every uid, for -1) as ShadowUidTrafficStats keeps them, untagged, on the interface of the
 * default route, a row per counter set: what the uid counted in front (set 1) and the rest (set 0).
 */
@Implements(ServiceManager.class)
public class ShadowActivityService extends ShadowServiceManager {
    static {
        addBinderService(binderServices, Context.ACTIVITY_SERVICE, IActivityManager.class);
        addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, new INetworkStatsService.Default() {
            @Override
            public NetworkStats getDataLayerSnapshotForUid(int uid) {
                NetworkStats stats = new NetworkStats(SystemClock.elapsedRealtime(), 1);
                for (Map.Entry<Integer, long[]> counters : ShadowUidTrafficStats.COUNTERS.entrySet()) {
                    if (uid == NetworkStats.UID_ALL || uid == counters.getKey()) {
                        long[] fg = ShadowUidTrafficStats.FOREGROUND.getOrDefault(counters.getKey(), new long[2]);
                        stats.insertEntry(ShadowRouteInterfaceFinder.mobile, counters.getKey(), NetworkStats.SET_DEFAULT,
                                NetworkStats.TAG_NONE, counters.getValue()[0] - fg[0], 0, counters.getValue()[1] - fg[1], 0, 0);
                        stats.insertEntry(ShadowRouteInterfaceFinder.mobile, counters.getKey(), NetworkStats.SET_FOREGROUND,
                                NetworkStats.TAG_NONE, fg[0], 0, fg[1], 0, 0);
                    }
                }
                return stats;
            }
        });
    }

    @Implementation
    protected static IBinder getService(String name) {
        return ShadowServiceManager.getService(name);
    }
}
