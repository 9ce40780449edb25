/*
 * Mutable holder pairing a type code, fixed at construction, with two byte counts.
 */
package unnamed;

public class TrafficCounter {
    public long totalBytes;
    public long lastBytes;

    public int type;

    public TrafficCounter(int type) {
        this.type = type;
    }
}
