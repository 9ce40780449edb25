/*
 * Counts per-UID network traffic for the current day. Each update reads a cumulative snapshot and
 * reduces it to the change since the last read. It then drops entries on excluded interfaces,
 * scales the rest by a coefficient and adds them to a UidTrafficTracker. Traffic merged from
 * elsewhere goes into the same tracker. Data is saved when forced, through persist, or once the
 * tracker reports three minutes since its last save, and a day tick saves and then reloads. load()
 * must run before counting, because the tracker ignores input until its maps exist.
 */
package unnamed;

import android.content.Context;
import android.net.NetworkStats;
import android.net.NetworkStats.Entry;
import android.util.SparseArray;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

public class TrafficStatsMonitor
        implements DayChangeListener {
    // Traffic on interfaces whose names start with one of these is not counted
    private static final String[] excludedIfacePrefixes = new String[]{"tiwlan", "wlan", "eth", "ra", "athwaln", "mlan"};
    private StatsDeltaCalculator deltaCalculator = null;
    protected TrafficDbHelper2 dataSource = null;
    protected Context context = null;
    private NetworkStatsSource statsSource = null;
    private UidTrafficTracker uidTraffic = null;
    private TrafficRatioProvider ratioProvider;

    public TrafficStatsMonitor(Context paramContext, TrafficDbHelper2 paramTrafficDbHelper2, TrafficManager paramTrafficManager) {
        this.context = paramContext;
        this.dataSource = paramTrafficDbHelper2;
        // Registering here makes onTick run on each day change.
        paramTrafficManager.addListener(this);
        this.deltaCalculator = new StatsDeltaCalculator();
        this.uidTraffic = new UidTrafficTracker(this.dataSource);
        this.statsSource = new CombinedNetworkStatsSource();
    }

    private boolean isExcludedIface(String paramString) {
        boolean bool = false;
        // A null interface name is never excluded, so its traffic is counted.
        if (paramString != null) {
            String[] arrayOfString = excludedIfacePrefixes;
            int i = arrayOfString.length;
            int j = 0;
            while (j < i) {
                String prefix = arrayOfString[j];
                if (paramString.startsWith(prefix)) {
                    return true;
                }
                j += 1;
            }
        }
        return bool;
    }

    public void load() {
        this.uidTraffic.load();
    }

    public void onIfaceEvent(String paramString, int i) {
    }

    public final void updateStats(boolean forceSave, int paramInt) {
        boolean isTarget;
        NetworkStats stats;
        float coef;


        stats = statsSource.getStats();
        // The delta is taken before the type check, so the baseline advances even when the traffic
        // is not counted. Bytes seen in a non-target call are dropped, not carried forward.
        stats = deltaCalculator.computeDelta(stats);
        // Traffic is counted when isFirstGroup or isSecondGroup accepts paramInt.
        if (!TrafficTypeUtils.isFirstGroup(paramInt)) {
            isTarget = TrafficTypeUtils.isSecondGroup(paramInt);
        } else {
            isTarget = true;
        }

        if (isTarget) {
            if (this.ratioProvider != null) {
                coef = ratioProvider.getRatio(paramInt);
            } else {
                // Without a provider the coefficient is 1, which counts bytes unscaled.
                coef = 1;
            }
            uidTraffic.accumulate(filterExcluded(stats), coef);
        }

        // A save happens at most every three minutes unless forced; counts in between live only in
        // memory.
        if (forceSave || this.uidTraffic.isExpired()) {
            saveStats();
        }
    }

    public final void mergeStats(boolean forceSave, ParcelableSparseArray incomingTraffic) {
        this.uidTraffic.mergeTraffic(incomingTraffic);
        if (forceSave || this.uidTraffic.isExpired()) {
            saveStats();
        }
    }

    public void persist() {
        saveStats();
    }

    public void removeUid(int uid) {
        this.uidTraffic.removeUid(uid);
    }

    public void clear() {
        this.uidTraffic.clear();
    }

    @Override
    public void onTick(int day) {
        // Saving first writes pending counts before reload replaces both in-memory maps with what
        // the database holds.
        saveStats();
        reloadTraffic();
    }

    /**
     * Sums received and sent bytes per UID over all entries of a fresh raw snapshot, without delta
     * or interface filtering. For example, entries rx 100/tx 20 and rx 50/tx 5 for one UID give
     * LongPair(150, 25). A null snapshot gives an empty array.
     */
    public SparseArray getUidTotals() {
        SparseArray localSparseArray = new SparseArray();
        NetworkStats netStats = this.statsSource.getStats();
        if (netStats != null) {
            NetworkStats.Entry localEntry = null;
            for (int j = 0; j < netStats.size(); j++) {
                localEntry = netStats.getValues(j, localEntry);
                LongPair localLongPair = (LongPair) localSparseArray.get(localEntry.uid);
                if (localLongPair == null) {
                    localLongPair = new LongPair(localEntry.rxBytes, localEntry.txBytes);
                    localSparseArray.append(localEntry.uid, localLongPair);
                } else {
                    localLongPair.first += localEntry.rxBytes;
                    localLongPair.second += localEntry.txBytes;
                }
            }
        }
        return localSparseArray;
    }

    private void saveStats() {
        this.uidTraffic.save();
    }

    private void reloadTraffic() {
        this.uidTraffic.reload();
    }

    private NetworkStats filterExcluded(NetworkStats paramNetworkStats) {
        // Null or empty stats are returned unchanged.
        if (paramNetworkStats != null && paramNetworkStats.size() > 0) {
            NetworkStats filtered = new NetworkStats(paramNetworkStats.getElapsedRealtime(), paramNetworkStats.size());
            Entry localEntry = null;
            for (int i = 0; i < paramNetworkStats.size(); i++) {
                localEntry = paramNetworkStats.getValues(i, localEntry);
                if (!isExcludedIface(localEntry.iface)) {
                    // Only entries on counted interfaces are copied into the new set, sized to the
                    // input.
                    filtered.combineValues(localEntry);
                }
            }
            paramNetworkStats = filtered;
        }
        return paramNetworkStats;
    }

    public UidTrafficTracker getUidTraffic() {
        return uidTraffic;
    }

}
