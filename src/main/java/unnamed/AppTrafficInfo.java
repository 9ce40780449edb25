package unnamed;

/**
 * An app in the traffic report: its package, label (null when unknown) and bytes used.
 */
public class AppTrafficInfo {
    public final String packageName;
    public final String label;
    public final long bytes;

    public AppTrafficInfo(String packageName, String label, long bytes) {
        this.packageName = packageName;
        this.label = label;
        this.bytes = bytes;
    }
}
