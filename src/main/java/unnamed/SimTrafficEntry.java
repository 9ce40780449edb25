package unnamed;

public final class SimTrafficEntry {

    public int simIndex;
    public long bytes;

}
