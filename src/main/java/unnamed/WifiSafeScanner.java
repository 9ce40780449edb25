/*
 * Runs one check at a time. start cancels any running WifiCheckTask, queues a 20 s TIMEOUT message
 * and launches a new task. Whichever of the task and the timeout finishes first reports the result
 * to the listener. The class also holds the state the two share: the result object, the timedOut
 * flag, and the cached DNS and SSID lists.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.qihoo.nettraffic.commonlibs.NotSupportException;
import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;

import java.util.List;

class WifiSafeScanner {
    WifiResultInfo resultInfo;
    /**
     * Set by whichever of the timeout and the task reports first; startCheck clears it for each
     * run.
     */
    boolean timedOut;
    /**
     * Filled lazily by WifiCheckTask.isDnsSafe and kept for later runs.
     */
    List blockedAddresses = null;
    private List trustedSsids = null;
    private WifiCheckTask checkTask;
    final WifiManager wifiManager;
    final Context context;
    final ScanTimeoutHandler timeoutHandler = new ScanTimeoutHandler(WifiSafeScanner.this);
    private WifiScanListener listener;
    private long lastScanTime;

    public WifiSafeScanner(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public void setListener(WifiScanListener l) {
        this.listener = l;
    }

    private void startCheck() {

        timedOut = false;
        cancelCheck();

        // Always true after cancelCheck. The timeout is queued before the task starts, so a hung
        // task still gets reported.
        if (checkTask == null) {
            timeoutHandler.removeMessages(ScanTimeoutHandler.TIMEOUT);
            timeoutHandler.sendEmptyMessageDelayed(ScanTimeoutHandler.TIMEOUT, 20000);

            checkTask = new WifiCheckTask(this);
            checkTask.execute(new Void[0]);
        }
    }

    public void start() {
        lastScanTime = System.currentTimeMillis();
        startCheck();
    }

    public void stop() {
        cancelCheck();

        timeoutHandler.removeMessages(ScanTimeoutHandler.TIMEOUT);
    }

    private void cancelCheck() {

        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
    }

    final void notifyResult(int code, WifiResultInfo resultInfo) {

        if (listener != null) {
            listener.onScanResult(code, resultInfo);
        }
    }

    final void notifyCurrentResult() {
        if (resultInfo != null && listener != null) {
            listener.onResult(resultInfo);
        }
    }

    /**
     * Compares the cached SSID list with resultInfo.ssid, so resultInfo must be set first, as
     * WifiCheckTask does. The list is reloaded while it stays null.
     */
    final boolean isTrustedSsid() {
        if (trustedSsids == null) {
            loadTrustedSsids();
        }
        if (trustedSsids != null) {
            for (Object s : trustedSsids) {
                if (((String) s).equals(resultInfo.ssid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A host that does not support the encrypted list (NotSupportException) leaves it null, so no
     * network is trusted and the check goes on, as isDnsSafe does with its list.
     */
    public void loadTrustedSsids() {
        try {
            trustedSsids = ModuleProvider.getMainUtils().parseEncryptLatestFile(context, "wfs_encrpty.dat");
        } catch (NotSupportException e) {
        }
    }
}
