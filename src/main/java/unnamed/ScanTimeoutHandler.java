/*
 * Ends a scan when its delayed TIMEOUT message fires. It stops the scanner, marks the partial
 * result unavailable and hands it to the listener, unless the check has already reported.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ScanTimeoutHandler extends Handler {
    static final int TIMEOUT = 0;
    final WeakReference scanner;

    ScanTimeoutHandler(WifiSafeScanner weakScanner) {
        scanner = new WeakReference(weakScanner);
    }

    @Override
    public void handleMessage(Message message) {
        WifiSafeScanner localScanner = (WifiSafeScanner) scanner.get();
        if (localScanner != null) {
            switch (message.what) {
                case TIMEOUT:
                    // WifiCheckTask.publishResult sets the same flag, so whichever of the timeout
                    // and the finished task comes first reports, and the other returns here.
                    if (localScanner.timedOut) {
                        return;
                    }
                    localScanner.timedOut = true;
                    localScanner.stop();
                    if (localScanner.resultInfo != null) {
                        localScanner.resultInfo.isNetworkAvailable = false;
                        synchronized (localScanner) {
                            localScanner.notifyCurrentResult();
                        }
                    }
                    break;
            }
        }
    }
}
