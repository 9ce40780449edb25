package unnamed;

public final class TrafficSummary {

    public int simIndex;
    public long quotaBytes;
    public long limitBytes;
    public long quotaBytesAll;
    public long limitBytesAll;

}
