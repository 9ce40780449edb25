/*
 * Plain holder for one card's cycle figures, filled by NetTrafficStats.buildSummary.
 */
package unnamed;

public final class TrafficSummary {

    public int clearDate;
    public long quotaBytes;
    public long limitBytes;
    public long quotaBytesAll;
    public long limitBytesAll;

}
