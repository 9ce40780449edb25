/*
 * Turns used mobile traffic into warning levels so that each level is reported once per band.
 * selectBucket is the entry point. It rebuilds the bucket list when none exists, when the SIM type
 * or roaming state differs from the first cached bucket, or when forced. It then finds the bucket
 * holding the net increase over the base traffic and reports that bucket's level only if the
 * bucket is not yet consumed. Chosen levels are persisted through TrafficSettings, which
 * non-forced builds read back. getLevelForTraffic is a stateless, byte-based variant over the same
 * bands.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TrafficBucketManager {
	private static final String TAG = TrafficBucketManager.class
			.getSimpleName();

	/**
	 * Band edges in MB: level 1 covers [0,5), level 2 covers [5,15) and level 3 covers [15,
	 * Integer.MAX_VALUE). Level 0 is a separate band from the threshold up to 0.
	 */
	public static final int[] LEVEL_BOUNDS_MB = new int[] {
			0,
			5,
			15,
			Integer.MAX_VALUE };

	/**
	 * Null until the first build. After a build it holds the level 0 bucket followed by one bucket
	 * per band, four in all.
	 */
	private List buckets;

	private boolean hasBuckets() {
		return this.buckets != null;
	}

	/**
	 * Replaces the whole list. When force is false, the starting index comes from stored settings
	 * where available; otherwise it is computed from the traffic.
	 */
	private void buildBuckets(double aTotalBytes, double baseTraffic,
			int simType, boolean aIsRoaming, boolean force) {

		this.buckets = new ArrayList();

		TrafficBucket bucket = new TrafficBucket(this);

		// 阈值 = 基础流量 * (预警值 - 100) / 100，单位 MB
		int monthWarnThreshold = GprsQuotaManager.getMonthWarnValue(simType) - 100;
		// For example, a base of 104857600 bytes (100 MB) with a warn value of 90 gives 104857600
		// * -10 / 100 = -10485760 bytes, or -10 MB, so level 0 spans -10 MB to 0.
		double threshold = baseTraffic * monthWarnThreshold / 100;
		threshold = ((threshold / 1024) / 1024);

		int index = 0;
		if (!force) {
			if (GprsQuotaManager.isMonthWarnEnabled(simType) && !aIsRoaming) {
				index = TrafficSettings.getTrafficUsedWarnNext(simType, -1);
			} else if (TrafficSettings.hasTrafficUsedWarnNext(simType)
					&& aIsRoaming) {
				index = TrafficSettings.readTrafficUsedWarnNext(simType, 0);
			} else {
				index = computeBucketIndex(aTotalBytes, baseTraffic, threshold,
						simType, aIsRoaming);
			}
		} else {

			index = computeBucketIndex(aTotalBytes, baseTraffic, threshold,
					simType, aIsRoaming);

		}

		// Level 0 runs from the threshold up to 0, unlike the band buckets built from
		// LEVEL_BOUNDS_MB below.
		bucket.startMb = threshold;
		bucket.endMb = 0;
		bucket.level = 0;
		bucket.simType = simType;
		bucket.roaming = aIsRoaming;

		updateBucketFlag(bucket, index, simType, aIsRoaming);

		this.buckets.add(bucket);

		for (int i = 1; i < LEVEL_BOUNDS_MB.length; i++) {
			bucket = new TrafficBucket(this);
			bucket.startMb = LEVEL_BOUNDS_MB[i - 1];
			bucket.endMb = LEVEL_BOUNDS_MB[i];
			bucket.level = i;

			bucket.simType = simType;
			bucket.roaming = aIsRoaming;

			updateBucketFlag(bucket, index, simType, aIsRoaming);

			this.buckets.add(bucket);

		}

		// Persisting the index lets the next non-forced build start from it. The update flag is
		// then cleared in the roaming or non-roaming store, whichever matches.
		TrafficSettings.setTrafficUsedWarnNext(index, simType);

		if (aIsRoaming) {
			TrafficSettings.setTrafficUsedWarnUpdateFlag(false, simType);
		} else {
			TrafficSettings.setTrafficUsedWarnUpdate(false, simType);
		}
	}

	/**
	 * Levels below index are consumed and levels above are not. The level equal to index is
	 * consumed only if the stored next level for the current roaming mode already reaches index;
	 * the stored value defaults to -1.
	 */
	private void updateBucketFlag(TrafficBucket bucket, int index, int simType,
			boolean aIsRoaming) {
		if (bucket.level < index) {
			bucket.consumed = true;
		} else if (bucket.level == index) {
			if ((aIsRoaming == false)
					&& (TrafficSettings.getTrafficUsedWarnNext(simType, -1) >= index)
					|| ((aIsRoaming == true) && (TrafficSettings
							.readTrafficUsedWarnNext(simType, -1) >= index)))
				bucket.consumed = true;
			else
				bucket.consumed = false;
		} else {
			bucket.consumed = false;
		}
	}

	/**
	 * Works in MB on the net increase. Below threshold gives -1, threshold up to 0 gives 0, and
	 * otherwise the result is the first band whose upper edge exceeds the increase. For example, 7
	 * MB fails 7 < 5, passes 7 < 15, and gives 2.
	 */
	private int computeBucketIndex(double aTotalBytes, double baseTraffic,
			double threshold, int simType, boolean aIsRoaming) {
		double netIncr = (aTotalBytes / 1024) / 1024 - (baseTraffic / 1024)
				/ 1024;

		int index = -1;

		if (netIncr < threshold) {
			index = -1;
		} else if (netIncr < 0) {
			index = 0;
		} else if (netIncr >= 0
				&& netIncr <= LEVEL_BOUNDS_MB[LEVEL_BOUNDS_MB.length - 1]) {
			index = 3;
			int i = 1;
			while (i < LEVEL_BOUNDS_MB.length) {
				if (netIncr < LEVEL_BOUNDS_MB[i]) {
					index = i;
					break;
				}
				i++;
			}
		} else {
			// Increases beyond the last edge fall here as level 3.
			index = 3;
		}

		return index;
	}

	public int selectBucket(double aTotalBytes, double baseTraffic,
			double threshold, int simType, boolean aIsRoaming,
			boolean aForceRebuild) {

		// An empty or missing list reports SIM type -1 and a roaming change, so the first call
		// always forces a build, and that build computes the index from traffic rather than from
		// stored settings.
		if (getCachedSimType() != simType)
			aForceRebuild = true;
		if (isRoamingChanged(aIsRoaming))
			aForceRebuild = true;

		// threshold is compared directly with aTotalBytes, so it must be in the same unit; this
		// differs from the MB threshold stored in bucket 0.
		if (aTotalBytes >= threshold) {

			if (!hasBuckets() || aForceRebuild) {
				buildBuckets(aTotalBytes, baseTraffic, simType, aIsRoaming,
						aForceRebuild);
			}

			double netIncr = (aTotalBytes - baseTraffic) / 1024 / 1024;

			int i = 0;
			TrafficBucket bucket;
			while (i < buckets.size()) {
				bucket = (TrafficBucket) buckets.get(i);
				// Buckets are half-open [startMb, endMb). For example, 3 MB matches level 1 [0,5);
				// if that bucket is unconsumed, levels 0 and 1 become consumed, levels 2 and 3 do
				// not, and 1 is persisted and returned. A later 4 MB then hits the consumed band
				// and yields -1.
				if (netIncr >= bucket.startMb && netIncr < bucket.endMb) {
					if (!bucket.consumed) {
						Iterator<TrafficBucket> itr = this.buckets.iterator();
						while (itr.hasNext()) {
							TrafficBucket b = itr.next();
							if (b.level <= bucket.level) {
								b.consumed = true;
							} else {
								b.consumed = false;
							}
						}

						TrafficSettings.setTrafficUsedWarnNext(bucket.level,
								simType);

						return bucket.level;
					} else {
						// A consumed matching bucket ends the scan, so nothing is reported until
						// traffic reaches an unconsumed band.
						break;
					}
				}
				i++;
			}

			return -1;
		} else {

			// Below the threshold nothing is reported, but a forced call or a changed SIM or
			// roaming state still rebuilds, so the stored index and flags follow the new state.
			if (aForceRebuild) {
				rebuildBuckets(aTotalBytes, baseTraffic, simType, aIsRoaming);
			}
		}

		return -1;
	}

	private void rebuildBuckets(double aTotalBytes, double baseTraffic,
			int simType, boolean aIsRoaming) {
		buildBuckets(aTotalBytes, baseTraffic, simType, aIsRoaming, true);
	}

	private int getCachedSimType() {
		if (this.buckets == null || this.buckets.size() == 0)
			return -1;

		TrafficBucket bucket = (TrafficBucket) this.buckets.get(0);
		return bucket.simType;
	}

	private boolean isRoamingChanged(boolean aIsRoaming) {
		if (this.buckets == null || this.buckets.size() == 0)
			return true;

		TrafficBucket bucket = (TrafficBucket) this.buckets.get(0);
		return bucket.roaming != aIsRoaming;
	}

	/**
	 * Needs no bucket state. Below aBytesThreshold the result is -1, and a net increase outside
	 * every band, such as a negative one, gives 0. A 6 MB increase falls in [5 MB, 15 MB) and
	 * gives level 2. Bounds are multiplied as long, so Integer.MAX_VALUE MB does not overflow.
	 */
	public static int getLevelForTraffic(long totalBytes, long baseTraffic,
			long aBytesThreshold) {
		int level = 0;
		if (totalBytes >= aBytesThreshold) {

			long netIncr = totalBytes - baseTraffic;

			if ((netIncr >= (LEVEL_BOUNDS_MB[0] * 1024L * 1024L))
					&& (netIncr < LEVEL_BOUNDS_MB[1] * 1024L * 1024L)) {

				level = 1;
			} else if (netIncr >= LEVEL_BOUNDS_MB[1] * 1024L * 1024L
					&& netIncr < LEVEL_BOUNDS_MB[2] * 1024L * 1024L) {

				level = 2;
			} else if (netIncr >= LEVEL_BOUNDS_MB[2] * 1024L * 1024L
					&& netIncr < LEVEL_BOUNDS_MB[3] * 1024L * 1024L) {

				level = 3;
			}

		} else {
			level = -1;
		}

		return level;
	}

}
