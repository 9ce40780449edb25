package unnamed;

import android.content.Context;
import android.os.Binder;

import com.qihoo360.plugins.main.pt.IPtCallBack;

/**
 * Stand-in for the host's in-process root service (a root shell is a device feature, not rebuilt
 * here): this machine gives no root, so a root request answers "not supported".
 */
public class LocalRootClient extends Binder {

    public LocalRootClient(Context context) {
    }

    public static void requestRoot(Context context, IPtCallBack callback, boolean silent) {
        callback.onNoSupport();
    }
}
