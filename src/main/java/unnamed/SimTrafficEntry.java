package unnamed;

public final class SimTrafficEntry {

    public int uid;
    public long bytes;

}
