/*
 * Receives progress codes during a check and the final result once it ends.
 */
package unnamed;

import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;

public interface WifiScanListener {
    public void onScanResult(int code, WifiResultInfo result);

    public void onResult(WifiResultInfo result);
}
