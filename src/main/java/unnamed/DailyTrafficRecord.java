package unnamed;

/**
 * One day's saved and used traffic; date is in yyyyMMdd form. TrafficStatsProvider.getDailyUsage
 * hands the saved bytes (its dev 200 rows) first, as AppTrafficRecord takes them.
 */
public class DailyTrafficRecord {
    public final long timestamp;
    public final String date;
    public final long total;
    public final long save;

    public DailyTrafficRecord(long timestamp, String date, long save, long total) {
        this.timestamp = timestamp;
        this.date = date;
        this.save = save;
        this.total = total;
    }
}
