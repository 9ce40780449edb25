package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the service's worker thread; its subclass dispatches the work messages.
 */
public class ProgressHandler extends Handler {

    public ProgressHandler(Looper looper) {
        super(looper);
    }
}
