package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.pt.IPtCallBack;

/**
 * Stand-in for the host's in-process root service (a root shell is a device feature, not rebuilt
 * here): this machine gives no root, so a root request or connect answers "not supported" and the
 * client is never connected nor available.
 */
public class LocalRootClient extends RootClientStub {

    public LocalRootClient(Context context) {
    }

    public static void requestRoot(Context context, IPtCallBack callback, boolean silent) {
        callback.onNoSupport();
    }

    public static void connect(Context context, IPtCallBack callback, boolean silent) {
        callback.onNoSupport();
    }

    public static boolean isConnected() {
        return false;
    }

    public static boolean checkAvailable(Context context, int flags) {
        return false;
    }
}
