package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler of the service's UI-thread results; its subclass hands every message to the listeners.
 */
public class ResultHandler extends Handler {

    public ResultHandler(Looper looper) {
        super(looper);
    }
}
