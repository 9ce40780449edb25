package unnamed;

import android.util.SparseIntArray;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The kernel's open-socket tables (/proc/net/tcp, /proc/net/tcp6): the owner uids of the sockets set here per file,
 * one socket each; a file not set lists none.
 */
@Implements(NetworkUtils.class)
public class ShadowNetworkUtils {
    public static final Map<String, int[]> SOCKETS = new ConcurrentHashMap<String, int[]>();

    @Implementation
    protected static void countUidsFromFile(String path, SparseIntArray out) {
        int[] uids = SOCKETS.containsKey(path) ? SOCKETS.get(path) : new int[0];
        for (int uid : uids) {
            out.put(uid, out.get(uid, 0) + 1);
        }
    }
}
