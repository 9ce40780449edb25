package unnamed;

import android.net.NetworkStats;

/**
 * Statistics source that delegates to {@link NetworkStatsHelper}.
 */
public class FallbackNetworkStatsSource implements NetworkStatsSource {

	/**
	 * CombinedNetworkStatsSource builds this only when NetworkStatsHelper.isSupported() is true.
	 */
	@Override
	public NetworkStats getStats() {
		return NetworkStatsHelper.getNetworkStats(-1);
	}

}
