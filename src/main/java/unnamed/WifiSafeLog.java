/*
 * A static log tag and a debug switch that starts off.
 */
package unnamed;

public class WifiSafeLog {
    public static String LOG_TAG = "MyLog";
    public static boolean debug = false;
}
