package unnamed;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernel's interface counters (/proc/net/dev): the received and sent bytes set here per interface; an
 * interface not set reads as missing ({-1, -1}), as one that the file does not list.
 */
@Implements(ProcNetDevReader.class)
public class ShadowProcNetDevReader {
    public static final Map<String, long[]> COUNTERS = new ConcurrentHashMap<String, long[]>();

    @Implementation
    protected long[] readTraffic(Context context, String iface, int slot) {
        long[] counters = COUNTERS.get(iface);
        return counters == null ? new long[] {-1, -1} : counters.clone();
    }
}
