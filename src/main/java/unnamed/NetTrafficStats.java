/*
 * Loads traffic figures from the traffic database into fields that the getters read, so refresh
 * must run before getTotalBytes or getUsagePercent return real values. refresh builds per-card
 * cycle summaries, a recent traffic list, a per-uid ranking and per-address totals since the start
 * of the month. getUsagePercent relates those totals to both cards' figures for the cycle starting
 * on day 1.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseArray;

import com.qihoo.nettraffic.db.NetTrafficDbInstance;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.TreeSet;

public class NetTrafficStats {

    private Context context = null;
    private TrafficDbHelper2 database = null;

    private TrafficSummary simOneSummary = null;
    private TrafficSummary simTwoSummary = null;
    private ArrayList recentRecords = null;
    /**
     * Orders UidTrafficEntry objects by bytes, largest first, for both ranking methods.
     */
    private final Comparator ordering = new TrafficRecordComparator(this);
    private TreeSet rankedUids = null;
    /**
     * Stays null until refresh runs; getTotalBytes reports -1001 in that state.
     */
    private ArrayList records;  // ArrayList<SmsTrafficRecord>

    public NetTrafficStats(Context context, TrafficDbHelper2 database) {
        this.context = context;
        this.database = database;
        // A null helper falls back to the shared database instance.
        if(this.database == null) {
            this.database = NetTrafficDbInstance.getDbInstance(context);
        }
    }

    public void refresh() {
        // With one card, only the first summary is built. With two, each is built only if its card
        // is available. A summary from an earlier refresh stays when its card later becomes
        // unavailable.
        if(SimInfoFacade.getCardCount() == 1) {
            simOneSummary = buildSummary(SimInfoFacade.TYPE_NONE);
        } else {
            if(SimInfoFacade.isSimAvailable(context, SimInfoFacade.TYPE_NONE)) {
                simOneSummary = buildSummary(SimInfoFacade.TYPE_NONE);
            }

            if(SimInfoFacade.isSimAvailable(context, SimInfoFacade.TYPE_DEFAULT)) {
                simTwoSummary = buildSummary(SimInfoFacade.TYPE_DEFAULT);
            }
        }

        recentRecords = loadRecentRecords();
        rankedUids = rankUids(0);

        // The range runs from midnight on the 1st of this month to now. For example, a refresh at
        // noon on the 15th covers fourteen and a half days.
        GregorianCalendar calendar = new GregorianCalendar();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        GregorianCalendar first = new GregorianCalendar(year, month, 1, 0, 0, 0);
        long t1 = first.getTimeInMillis();
        long t2 = calendar.getTimeInMillis();
        records = queryRecords(t1, t2);
    }

    /**
     * Returns -1001 when refresh has not run and 0 for an empty list.
     */
    public long getTotalBytes() {
        long traffic = 0;
        if (records == null) {
            traffic = -1001L;
        } else if (records.size() > 0) {
            for (int i = 0; i < records.size(); ++i) {
                SmsTrafficRecord record = (SmsTrafficRecord) records.get(i);
                traffic += record.bytes;
            }
        }

        return traffic;
    }

    public float getUsagePercent() {
        long quotaBytes = 0;

        if(simOneSummary != null) {
            quotaBytes += simOneSummary.quotaBytesAll + simOneSummary.limitBytesAll;
        }

        if(simTwoSummary != null) {
            quotaBytes += simTwoSummary.quotaBytesAll + simTwoSummary.limitBytesAll;
        }

        // The negative -1001 marker passes through unchanged, cast via int.
        long traffic = getTotalBytes();
        if (traffic < 0) {
            return (int) traffic;
        }

        // Example: 512 bytes against summed figures of 2048 gives 25.0. When there are no figures,
        // the result is 0.
        return quotaBytes > 0 ?
                ((float) (100 * traffic) / (float) quotaBytes)
                : 0;
    }

    private ArrayList loadRecentRecords() {
        String startDate = database.formatDate(-1, -1, 1);
        String endDate = database.formatDate(-1, -1, -1);

        return database.queryTrafficList(startDate, endDate, 
            8451);
    }

    /**
     * Index 1 ranks by the second value of each uid's pair; any other index uses the first value.
     * Entries with zero or negative bytes are left out. A null database result gives null, not an
     * empty set.
     */
    public TreeSet rankUids(int index) {
        TreeSet traffics = new TreeSet(ordering);
        SparseArray uidUsages = database.getThisCycleTotalByUid();
        if(uidUsages == null) {
            traffics = null;
        } else {
            for(int i = 0; i < uidUsages.size(); i++) {
                int uid = uidUsages.keyAt(i);
                long[] data = (long[])uidUsages.get(uid);

                UidTrafficEntry ranking = new UidTrafficEntry();
                if(index == 1) {
                    ranking.uid = uid;
                    ranking.bytes = data[1];
                } else {
                    ranking.uid = uid;
                    ranking.bytes = data[0];
                }

                if(ranking.bytes > 0) {
                    traffics.add(ranking);
                }
            }
        }

        return traffics;
    }

    /**
     * Same as rankUids, but over the given date range.
     */
    public TreeSet rankUidsByPeriod(int index, int startDate, int endDate) {
        TreeSet ret = new TreeSet(ordering);
        SparseArray usages = database.getTotalTrafficByUid(startDate, endDate);
        if(usages == null) {
            ret = null;
        } else {
            for(int i = 0; i < usages.size(); ++i) {
                int uid = usages.keyAt(i);
                long[] data = (long[])usages.get(uid);

                UidTrafficEntry entry = new UidTrafficEntry();
                if(index == 1) {
                    entry.uid = uid;
                    entry.bytes = data[1];
                } else {
                    entry.uid = uid;
                    entry.bytes = data[0];
                }

                if(entry.bytes > 0) {
                    ret.add(entry);
                }
            }
        }

        return ret;
    }

    /**
     * Reads column 1 as the byte count and column 2 as the address. An exception ends the read and
     * returns the rows collected so far. A non-null cursor is closed in finally.
     */
    private ArrayList queryRecords(long start, long end) {
        Cursor cursor = null;
        ArrayList recordSet = new ArrayList();

        try {
            cursor = database.queryLockTrafficTotal(start, end);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        SmsTrafficRecord record = new SmsTrafficRecord();
                        record.bytes = cursor.getInt(1);
                        record.address = cursor.getString(2);

                        recordSet.add(record);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                try { cursor.close(); } catch (Exception e1) { }
            }
        }

        return recordSet;
    }

    /**
     * Cycle figures start at the card's clear date, and every database value is multiplied by
     * 1024. The All figures use a cycle starting on day 1. They are queried again only when the
     * clear date differs from 1; otherwise they are copied.
     */
    private TrafficSummary buildSummary(int index) {
        TrafficSummary summary = new TrafficSummary();
        summary.clearDate = TrafficSettings.getClearDate(context, index);

        summary.quotaBytes = (long)(1024 * database.getTrafficForCurrentCycle(
            TrafficTypeUtils.toFirstGroupCode(index), -1, summary.clearDate));

        summary.limitBytes = (long)(1024 * database.getTrafficForCurrentCycle(
            TrafficTypeUtils.toSecondGroupCode(index), -1, summary.clearDate));

        if (summary.clearDate != 1) {
            summary.quotaBytesAll = (long)(1024 * database.getTrafficForCurrentCycle(
                TrafficTypeUtils.toFirstGroupCode(index), -1, 1));
            
            summary.limitBytesAll = (long)(1024 * database.getTrafficForCurrentCycle(
                 TrafficTypeUtils.toSecondGroupCode(index), -1, 1));
        } else {
            summary.quotaBytesAll = summary.quotaBytes;
            summary.limitBytesAll = summary.limitBytes;
        }

        return summary;
    }

}
