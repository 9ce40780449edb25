package unnamed;

import android.content.Context;

/**
 * Startup records (last update check, auto-run decision) and the values of config.ini.
 */
public class ConfigReader {
    private static final long UPDATE_CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000;

    public static boolean isUpdateCheckDue(Context context) {
        long last = AppSettingsCompat.getLong(context, "update_check_time", 0);
        long now = System.currentTimeMillis();
        return now < last || now - last >= UPDATE_CHECK_INTERVAL_MS;
    }

    public static void setUpdateCheckTime(Context context, long time) {
        AppSettingsCompat.putLong(context, "update_check_time", time);
    }

    /** The user has already chosen whether the app starts at boot. */
    public static boolean hasAutoRunRecord(Context context) {
        return AppSettingsCompat.isSet(context, "auto_run");
    }

    public static String readValue(Context context, String key) {
        return ConfigProperties.getProperty(context, key, null);
    }
}
