package unnamed;

/**
 * One day's used and saved traffic; date is in yyyyMMdd form.
 */
public class DailyTrafficRecord {
    public final long timestamp;
    public final String date;
    public final long total;
    public final long save;

    public DailyTrafficRecord(long timestamp, String date, long total, long save) {
        this.timestamp = timestamp;
        this.date = date;
        this.total = total;
        this.save = save;
    }
}
