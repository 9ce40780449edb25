package unnamed;

import android.content.Context;

/**
 * Stand-in for the host's root service helper (a root shell is a device feature, not rebuilt
 * here): this machine has no root service, so it is never available and hands out no client.
 */
public class PluginServiceHelper {

    public static boolean isAvailable() {
        return false;
    }

    public static RootClientManager getRootClientManager(Context context) {
        return null;
    }
}
