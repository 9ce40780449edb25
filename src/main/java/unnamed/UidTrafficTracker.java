/*
 * Keeps two per-UID traffic maps, one for the database's latest day and one for the day before.
 * Measured or merged bytes are added into the current day's UidTraffic entries, and that day is
 * written back through TrafficDbHelper2. load or reload fill the maps. Before either runs,
 * accumulate and mergeTraffic do nothing because currentTraffic is null. lastUpdateTime marks the
 * last load or save and drives isExpired.
 */
package unnamed;

import android.net.NetworkStats;
import android.net.NetworkStats.Entry;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.ui.bean.UidTraffic;

public class UidTrafficTracker {
    /**
     * This stays zero until load or save, so isExpired reports true before either.
     */
    private long lastUpdateTime;
    private TrafficDbHelper2 dataSource = null;
    private ParcelableSparseArray previousTraffic = null;
    private ParcelableSparseArray currentTraffic = null;

    public UidTrafficTracker(TrafficDbHelper2 paramTrafficDbHelper2) {
        this.dataSource = paramTrafficDbHelper2;
    }

    public void load() {
        this.lastUpdateTime = System.currentTimeMillis();
        long lastDay = this.dataSource.getLastDay();
        // The result is keyed by day, and each value is that day's per-UID map. A day missing from
        // the result leaves its field null, and that null gets the empty default below.
        ParcelableSparseArray trafficByDay = this.dataSource.getUidTraffic(Long.valueOf(-1 + lastDay), Long.valueOf(lastDay), null, false);
        if (trafficByDay != null)
            for (int j = 0; j < trafficByDay.size(); j++) {
                int k = trafficByDay.keyAt(j);
                if (k == lastDay) {
                    this.currentTraffic = ((ParcelableSparseArray) trafficByDay.valueAt(j));
                } else if (k == lastDay - 1L) {
                    this.previousTraffic = ((ParcelableSparseArray) trafficByDay.valueAt(j));
                }
            }
        if (this.currentTraffic == null) {
            this.currentTraffic = new ParcelableSparseArray();
        } else {
            // This drops the entry keyed 2147483647 from the loaded current-day map; reload does
            // not do this.
            this.currentTraffic.delete(2147483647);
        }
        if (this.previousTraffic == null)
            this.previousTraffic = new ParcelableSparseArray();
    }

    /**
     * Unlike load, this leaves lastUpdateTime unchanged. Nulling both maps first means a day
     * absent from the database becomes an empty map rather than keeping the old one.
     */
    public void reload() {
        this.currentTraffic = null;
        this.previousTraffic = null;
        int lastDay = this.dataSource.getLastDay();
        ParcelableSparseArray trafficByDay = this.dataSource.getUidTraffic(Long.valueOf(lastDay - 1), Long.valueOf(lastDay), null, false);
        if (trafficByDay != null)
            for (int j = 0; j < trafficByDay.size(); j++) {
                int k = trafficByDay.keyAt(j);
                if (k == lastDay) {
                    this.currentTraffic = ((ParcelableSparseArray) trafficByDay.valueAt(j));
                } else if (k == lastDay - 1) {
                    this.previousTraffic = ((ParcelableSparseArray) trafficByDay.valueAt(j));
                }
            }
        if (this.currentTraffic == null)
            this.currentTraffic = new ParcelableSparseArray();
        if (this.previousTraffic == null)
            this.previousTraffic = new ParcelableSparseArray();
    }

    public ParcelableSparseArray getCurrentTraffic() {
        return this.currentTraffic;
    }

    public ParcelableSparseArray getPreviousTraffic() {
        return this.previousTraffic;
    }

    /**
     * A UID not yet tracked gets the incoming UidTraffic itself, stamped with the latest day and
     * its UID. A tracked UID has the incoming total, default, foreground and save counts added to
     * its own. Null or empty input, or a not-yet-loaded tracker, changes nothing.
     */
    public void mergeTraffic(ParcelableSparseArray paramSparseArray) {
        if ((paramSparseArray != null) && (paramSparseArray.size() > 0) && (this.currentTraffic != null))
            for (int i = 0; ; i++) {
                if (i >= paramSparseArray.size())
                    return;
                int j = paramSparseArray.keyAt(i);
                UidTraffic localUidTraffic1 = (UidTraffic) paramSparseArray.get(j);
                UidTraffic localUidTraffic2 = (UidTraffic) this.currentTraffic.get(j);
                if (localUidTraffic2 == null) {
                    localUidTraffic1.setDateUid(dataSource.getLastDay(), j);
                    this.currentTraffic.put(j, localUidTraffic1);
                } else {
                    localUidTraffic2.addTotalTraffic(localUidTraffic1.getTotalTraffic());
                    localUidTraffic2.addDefaultTraffic(localUidTraffic1.getDefaultTraffic());
                    localUidTraffic2.addFgTraffic(localUidTraffic1.getFgTraffic());
                    localUidTraffic2.addSaveTraffic(localUidTraffic1.getSaveTraffic());
                }
            }
    }

    /**
     * Adds each entry's received plus sent bytes to its UID's total. The same amount also goes to
     * the foreground count when set is 1, and to the default count for any other set. A UID seen
     * for the first time gets a new entry dated with the latest day.
     */
    public void accumulate(NetworkStats stats, float ratio) {
        if ((stats != null) && (stats.size() > 0) && (this.currentTraffic != null)) {
            Entry localEntry = null;
            for (int i = 0; i < stats.size(); i++) {
                localEntry = stats.getValues(i, localEntry);
                if (localEntry != null) {
                    UidTraffic localUidTraffic = (UidTraffic) this.currentTraffic.get(localEntry.uid);
                    if (localUidTraffic == null) {
                        int j = this.dataSource.getLastDay();
                        localUidTraffic = new UidTraffic(j, localEntry.uid);
                        this.currentTraffic.put(localEntry.uid, localUidTraffic);
                    }
                    if (ratio == 1) {
                        localUidTraffic.addTotalTraffic(localEntry.rxBytes + localEntry.txBytes);
                        if (localEntry.set == 0) {
                            localUidTraffic.addDefaultTraffic(localEntry.rxBytes + localEntry.txBytes);
                        } else if (localEntry.set == 1) {
                            localUidTraffic.addFgTraffic(localEntry.rxBytes + localEntry.txBytes);
                        } else {
                            localUidTraffic.addDefaultTraffic(localEntry.rxBytes + localEntry.txBytes);
                        }
                    } else {
                        // The scaled sum is truncated toward zero. For example, rx 1001 and tx 0
                        // at ratio 0.5 give 500.5, which is stored as 500.
                        long l = (long) ((localEntry.rxBytes + localEntry.txBytes) * ratio);
                        localUidTraffic.addTotalTraffic(l);
                        if (localEntry.set == 0) {
                            localUidTraffic.addDefaultTraffic(l);
                        } else if (localEntry.set == 1) {
                            localUidTraffic.addFgTraffic(l);
                        } else {
                            localUidTraffic.addDefaultTraffic(l);
                        }
                    }
                }
            }
        }
    }

    public boolean isExpired() {
        // 180000 ms is three minutes. Because the difference is absolute, a clock moved backwards
        // by three minutes also counts as expired.
        return 180000L <= Math.abs(System.currentTimeMillis() - this.lastUpdateTime);
    }

    public void save() {
        this.dataSource.replaceUidTraffic(currentTraffic);
        // The timestamp resets only after the write call returns, so the next expiry is measured
        // from this save.
        this.lastUpdateTime = System.currentTimeMillis();
    }

    public void removeUid(int uid) {
        if (this.currentTraffic != null) {
            this.currentTraffic.delete(uid);
            this.currentTraffic.size();
        }
    }

    public void clear() {
        if (this.currentTraffic != null) {
            // Only the current day is emptied; the previous day's map is kept.
            this.currentTraffic.clear();
        }
    }
}
