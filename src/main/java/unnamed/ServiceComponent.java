package unnamed;

import android.util.SparseArray;

/**
 * The "statistics" connection of NetTrafficService (NetTrafficManager): interface totals per
 * network type in KB ({rx, tx}, null when the type has no interface) and per-uid traffic.
 */
public interface ServiceComponent {
    /** Reads the type's interface totals now. */
    public double[] getMobileTraffic(int type);

    /** The type's interface totals as the last sample read them. */
    public double[] readMobileTraffic(int type);

    /** Reads the type's interface totals now, the second way (qtaguid). */
    public double[] getTotalTraffic(int type);

    /** Traffic per uid. */
    public SparseArray getUidStats();

    /** A speed for the abnormal-traffic check. */
    public void reportSpeed(double speed);
}
