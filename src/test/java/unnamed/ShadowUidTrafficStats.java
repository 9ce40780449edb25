package unnamed;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernel's per-uid traffic counters (TrafficStats per uid): the received and sent bytes set here per uid; a uid
 * not set is not counted (UNSUPPORTED), as Robolectric answers for every uid.
 */
@Implements(TrafficStats.class)
public class ShadowUidTrafficStats extends ShadowTrafficStats {
    public static final Map<Integer, long[]> COUNTERS = new ConcurrentHashMap<Integer, long[]>();

    @Implementation
    protected static long getUidRxBytes(int uid) {
        long[] counters = COUNTERS.get(uid);
        return counters == null ? TrafficStats.UNSUPPORTED : counters[0];
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        long[] counters = COUNTERS.get(uid);
        return counters == null ? TrafficStats.UNSUPPORTED : counters[1];
    }
}
