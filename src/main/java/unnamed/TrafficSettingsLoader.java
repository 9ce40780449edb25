/*
 * Copies feature switches from OptConfig into static fields that other code can read without a
 * Context. The fields hold their defaults until loadSettings has run.
 */
package unnamed;

import android.content.Context;

public class TrafficSettingsLoader {
    private static final String TAG = TrafficSettingsLoader.class.getSimpleName();
    public static boolean forcedMode = false;
    public static boolean alarmEnabled = false;
    public static long timeoutMs = 60000;
    public static boolean active = false;

    public static void loadSettings(Context context) {
        OptConfig config = new OptConfig(context);
        active = config.isNetReadFmtOn();
        forcedMode = config.isTrafficOrderOn();
        alarmEnabled = config.isTrafficImsiOn();

        long bgTime = config.getFirewallBgTime();
        // A non-positive value keeps the previous timeout, which is 60000 ms until a positive
        // value is loaded.
        if (bgTime > 0) {
            timeoutMs = bgTime;
        }
    }
}
