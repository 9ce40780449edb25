/*
 * Key-value store over the preference file named "nettraffic_pref", serving as both
 * INetTrafficSharedPrefHelper and SharedPrefsProvider. Each getter, setter, contains and remove
 * passes the application context, the key and the fixed file name to the matching
 * AppSettingsCompat helper. Every instance therefore reads and writes the same file, whichever
 * context built it. Ints go through the slot-named helpers and strings through the suffix- and
 * default-named ones, so a value should be read back through the getter that pairs with its setter
 * here.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.nettraffic.INetTrafficSharedPrefHelper;

public class NetTrafficPrefs implements INetTrafficSharedPrefHelper, SharedPrefsProvider {
    private final Context appContext;
    private final String prefsName;

    public NetTrafficPrefs(Context context) {
        // Keeping the application context rather than the passed one means this object does not
        // hold on to an activity that created it.
        appContext = context.getApplicationContext();
        // This one name is reported by getSharefName and passed with every AppSettingsCompat call
        // below.
        prefsName = "nettraffic_pref";
    }

    @Override
    public void setInt(String key, int value) {
        AppSettingsCompat.putIntSlot(appContext, key, value, prefsName);
    }

    @Override
    public int getInt(String key, int def) {
        return AppSettingsCompat.getIntSlot(appContext, key, def, prefsName);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        AppSettingsCompat.putBoolean(appContext, key, value, prefsName);
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        return AppSettingsCompat.getBoolean(appContext, key, def, prefsName);
    }

    @Override
    public void setString(String key, String value) {
        AppSettingsCompat.putStringWithSuffix(appContext, key, value, prefsName);
    }

    @Override
    public String getString(String key, String def) {
        return AppSettingsCompat.getStringWithDefault(appContext, key, def, prefsName);
    }

    @Override
    public long getLong(String key, long def) {
        return AppSettingsCompat.getLong(appContext, key, def, prefsName);
    }

    @Override
    public void setLong(String key, long value) {
        AppSettingsCompat.putLong(appContext, key, value, prefsName);
    }

    @Override
    public float getFloat(String key, float def) {
        return AppSettingsCompat.getFloat(appContext, key, def, prefsName);
    }

    @Override
    public void setFloat(String key, float value) {
        AppSettingsCompat.putFloat(appContext, key, value, prefsName);
    }

    @Override
    public String getSharefName() {
        // Lets callers see which preference file backs these values.
        return prefsName;
    }

    @Override
    public boolean contains(String key) {
        return AppSettingsCompat.isSetWithSuffix(appContext, key, prefsName);
    }

    @Override
    public void remove(String key) {
        AppSettingsCompat.remove(appContext, key, prefsName);
    }
}
