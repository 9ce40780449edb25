package unnamed;

import android.net.NetworkStats;

/**
 * A common shape, so CombinedNetworkStatsSource can choose between sources or merge them.
 */
public interface NetworkStatsSource {

	/**
	 * Get network statistics.
	 * 
	 * @return Network statistics, or null if network statistics could not be
	 *         retrieved.
	 */
	public NetworkStats getStats();
}
