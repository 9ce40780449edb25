/*
 * Turns cumulative NetworkStats snapshots into the change since the previous call by keeping the
 * last snapshot as a baseline.
 */
package unnamed;

import android.net.NetworkStats;

public class StatsDeltaCalculator {
    private NetworkStats currentStats = null;
    private NetworkStats deltaStats = null;
    private NetworkStats previousStats = null;

    // Returns the difference to the snapshot passed in the previous call
    public NetworkStats computeDelta(NetworkStats stats) {
        this.currentStats = stats;
        // On the first call the snapshot serves as its own baseline, so no prior traffic is
        // counted. The stats must not be null, because subtract is called on it.
        if (this.previousStats == null)
            this.previousStats = this.currentStats;
        this.deltaStats = this.currentStats.subtract(this.previousStats);
        this.previousStats = this.currentStats;

        return this.deltaStats;
    }
}
