/*
 * Serves preference reads and boolean writes by passing the caller's context, key and default to
 * AppSettingsCompat, and answers setFlag from DefaultAppConfig's pause fields without touching
 * stored preferences.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

class SharedPrefAdapter implements PrefStore {

    @Override
    public boolean getBoolPref(Context context, String key, boolean defValue) {
        return AppSettingsCompat.getBoolean(context, key, defValue);
    }

    @Override
    public void setBoolPref(Context context, String key, boolean value) {
        AppSettingsCompat.putBoolean(context, key, value);
    }

    @Override
    public int getIntPref(Context context, String key, int defValue) {
        return AppSettingsCompat.getInt(context, key, defValue);
    }

    @Override
    public String getStringPref(Context context, String key, String defValue) {
        return AppSettingsCompat.getStringWithDefault(context, key, defValue);
    }

    /**
     * With enable, value is multiplied by 1000 first, e.g. 5 becomes 5000. The result is true only
     * while pausing is on and value is below pauseMonitorDbTime.
     */
    @Override
    public boolean setFlag(long value, boolean enable) {
        if (enable) {
            value *= 1000;
        }

        // Logs the pause switch, the possibly scaled value and the limit before comparing them.
        Log.i("BlockManagerSharedPrefClientImpl", "pauseMonitorDB " +
                DefaultAppConfig.pauseMonitorDb +
                " date " + value + " pauseMonitorDBTime " + DefaultAppConfig.pauseMonitorDbTime);

        // With pauseMonitorDbTime 6000, enable and value 5 give 5000, so the result is true if
        // pauseMonitorDb is positive; with pauseMonitorDb 0 the result is false for any value.
        return DefaultAppConfig.pauseMonitorDb > 0 && value < DefaultAppConfig.pauseMonitorDbTime;
    }
}
