package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The worker-thread handler of NetTrafficService, handed to its modules.
 */
public abstract class ProgressHandler extends Handler {
    public ProgressHandler(Looper looper) {
        super(looper);
    }
}
