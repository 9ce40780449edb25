package unnamed;

import android.net.TrafficStats;
import android.os.Process;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernel's per-uid traffic counters (TrafficStats per uid): the received and sent bytes set here per uid; the
 * app's own uid is counted from 0, as on a device, and another uid not set is not counted (UNSUPPORTED), as
 * Robolectric answers for every uid.
 */
@Implements(TrafficStats.class)
public class ShadowUidTrafficStats extends ShadowTrafficStats {
    public static final Map<Integer, long[]> COUNTERS = new ConcurrentHashMap<Integer, long[]>();

    @Implementation
    protected static long getUidRxBytes(int uid) {
        long[] counters = COUNTERS.get(uid);
        return counters == null ? unset(uid) : counters[0];
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        long[] counters = COUNTERS.get(uid);
        return counters == null ? unset(uid) : counters[1];
    }

    private static long unset(int uid) {
        return uid == Process.myUid() ? 0 : TrafficStats.UNSUPPORTED;
    }
}
