/*
 * Reads the saved SSID and check state from TrafficPreferences. Both state getters read the same
 * key and differ only in their default when it is unset: 2 or 0.
 */
package unnamed;

import android.content.Context;

public class WifiSafePrefs {
    public WifiSafePrefs(Context context) {}

    public void resume() {
    }

    public void pause() {
    }

    public String getSavedSsid() {
        return TrafficPreferences.getInstance().getString("wifi_safe_wifi_ssid", "");
    }

    public int getCheckState() {
        return TrafficPreferences.getInstance().getInt("wifi_safe_check_state", 2);
    }

    public int getDefaultCheckState() {
        return TrafficPreferences.getInstance().getInt("wifi_safe_check_state", 0);
    }
}
