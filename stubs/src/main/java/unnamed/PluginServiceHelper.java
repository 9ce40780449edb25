package unnamed;

import android.content.Context;
import android.content.ServiceConnection;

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

    public static boolean isServiceReady() {
        return false;
    }

    /** There is no root service to bind to: nothing is bound and the connection is never called. */
    public static boolean bind(Context context, ServiceConnection connection) {
        return false;
    }

    public static void unbind(Context context, ServiceConnection connection) {
    }
}
