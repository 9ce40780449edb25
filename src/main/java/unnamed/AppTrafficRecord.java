package unnamed;

/**
 * One app's saved and used traffic within one hour, as TrafficStatsProvider reads it.
 */
public class AppTrafficRecord {
    public final int uid;
    public final long timestamp;
    public final long save;
    public final long total;

    public AppTrafficRecord(int uid, long timestamp, long save, long total) {
        this.uid = uid;
        this.timestamp = timestamp;
        this.save = save;
        this.total = total;
    }
}
