package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The main-thread handler of NetTrafficService, handed to its modules for UI work.
 */
public abstract class ResultHandler extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }
}
