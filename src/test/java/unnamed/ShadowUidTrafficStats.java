package unnamed;

import android.app.ActivityManager;
import android.net.TrafficStats;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernel's per-uid traffic counters (TrafficStats per uid): the received and sent bytes set here per uid; the
 * app's own uid is counted from 0, as on a device, and another uid not set is not counted (UNSUPPORTED), as
 * Robolectric answers for every uid. As on a phone, whose system switches a uid's counter set while that app is in
 * front, what {@link #count} counts while the app's process is the foreground one is the uid's foreground set (1),
 * kept in FOREGROUND, and the rest its default set (0).
 */
@Implements(TrafficStats.class)
public class ShadowUidTrafficStats extends ShadowTrafficStats {
    public static final Map<Integer, long[]> COUNTERS = new ConcurrentHashMap<Integer, long[]>();
    public static final Map<Integer, long[]> FOREGROUND = new ConcurrentHashMap<Integer, long[]>();

    /** Counts a uid's received and sent bytes, in the foreground set too while the activity manager has it in front. */
    public static void count(int uid, long rx, long tx) {
        COUNTERS.get(uid)[0] += rx;
        COUNTERS.get(uid)[1] += tx;
        for (ActivityManager.RunningAppProcessInfo p : RuntimeEnvironment.getApplication()
                .getSystemService(ActivityManager.class).getRunningAppProcesses()) {
            if (p.uid == uid && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                FOREGROUND.computeIfAbsent(uid, u -> new long[2])[0] += rx;
                FOREGROUND.get(uid)[1] += tx;
            }
        }
    }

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
