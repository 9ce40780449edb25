/*
 * A mutable holder that pairs an int uid with a long byte count, both as public fields.
 */
package unnamed;

public final class UidTrafficEntry {

    public int uid;
    public long bytes;

}
