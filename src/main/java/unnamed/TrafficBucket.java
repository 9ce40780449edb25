/*
 * Mutable traffic band with its level, consumed flag, SIM type and roaming state, tied to the
 * manager that built it.
 */
package unnamed;

public class TrafficBucket {
	public double startMb;
	public double endMb;
	public int level;
	public boolean consumed;
	public int simType;
	public boolean roaming;

	final TrafficBucketManager owner;

	public TrafficBucket(TrafficBucketManager owner) {
		super();
		this.owner = owner;
	}

}
