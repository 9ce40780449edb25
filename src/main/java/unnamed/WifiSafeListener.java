/*
 * Receives monitor results, which may be null, and SSID changes.
 */
package unnamed;

import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;

public interface WifiSafeListener {
    public void onWifiResult(WifiResultInfo result);

    public void onSsidChanged(String ssid);
}
