package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Settings kept in SharedPreferences: the methods without a file name use the application's
 * default file, the others the named file. Files are opened for several processes, because the
 * service and the screens run in different ones.
 */
public class AppSettingsCompat {
    private static final String TIMESTAMPS = "file_timestamp";

    private static SharedPreferences prefs(Context context, String name) {
        if (name == null) {
            name = context.getPackageName() + "_preferences";
        }
        return context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return getBoolean(context, key, def, null);
    }

    public static boolean getBoolean(Context context, String key, boolean def, String name) {
        return prefs(context, name).getBoolean(key, def);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return putBoolean(context, key, value, null);
    }

    public static boolean putBoolean(Context context, String key, boolean value, String name) {
        return prefs(context, name).edit().putBoolean(key, value).commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value, null);
    }

    public static int getInt(Context context, String key, int def) {
        return getInt(context, key, def, null);
    }

    public static int getInt(Context context, String key, int def, String name) {
        return prefs(context, name).getInt(key, def);
    }

    public static int getIntSlot(Context context, String key, int def, String name) {
        return getInt(context, key, def, name);
    }

    public static void putInt(Context context, String key, int value) {
        putInt(context, key, value, null);
    }

    public static void putInt(Context context, String key, int value, String name) {
        prefs(context, name).edit().putInt(key, value).commit();
    }

    public static void putIntSlot(Context context, String key, int value, String name) {
        putInt(context, key, value, name);
    }

    public static long getLong(Context context, String key, long def) {
        return getLong(context, key, def, null);
    }

    public static long getLong(Context context, String key, long def, String name) {
        return prefs(context, name).getLong(key, def);
    }

    public static void putLong(Context context, String key, long value) {
        putLong(context, key, value, null);
    }

    public static void putLong(Context context, String key, long value, String name) {
        prefs(context, name).edit().putLong(key, value).commit();
    }

    public static float getFloat(Context context, String key, float def, String name) {
        return prefs(context, name).getFloat(key, def);
    }

    public static void putFloat(Context context, String key, float value, String name) {
        prefs(context, name).edit().putFloat(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, null, null);
    }

    public static String getString(Context context, String key, String name) {
        return getStringWithDefault(context, key, null, name);
    }

    public static String getStringWithDefault(Context context, String key, String def) {
        return getStringWithDefault(context, key, def, null);
    }

    public static String getStringWithDefault(Context context, String key, String def, String name) {
        return prefs(context, name).getString(key, def);
    }

    public static void putString(Context context, String key, String value) {
        putStringWithSuffix(context, key, value, null);
    }

    public static void putString2(Context context, String key, String value) {
        putStringWithSuffix(context, key, value, null);
    }

    public static void putStringWithSuffix(Context context, String key, String value, String name) {
        prefs(context, name).edit().putString(key, value).commit();
    }

    public static boolean isSet(Context context, String key) {
        return isSetWithSuffix(context, key, null);
    }

    public static boolean isSetWithSuffix(Context context, String key, String name) {
        return prefs(context, name).contains(key);
    }

    public static void clearValue(Context context, String key) {
        remove(context, key, null);
    }

    public static void remove(Context context, String key, String name) {
        prefs(context, name).edit().remove(key).commit();
    }

    /**
     * The keys stored in the named file.
     */
    public static String[] getStringArray(Context context, String name) {
        return prefs(context, name).getAll().keySet().toArray(new String[0]);
    }

    public static void saveValues(Context context, ContentValues values) {
        saveValues(context, values, null);
    }

    public static void saveValues(Context context, ContentValues values, String name) {
        SharedPreferences.Editor editor = prefs(context, name).edit();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else if (value == null) {
                editor.remove(entry.getKey());
            } else {
                editor.putString(entry.getKey(), value.toString());
            }
        }
        editor.commit();
    }

    /**
     * When the local copy of a data file was last written (0 when it never was).
     */
    public static long readTimestamp(Context context, String file) {
        return getLong(context, file, 0, TIMESTAMPS);
    }

    public static void writeTimestamp(Context context, String file, long time) {
        putLong(context, file, time, TIMESTAMPS);
    }

    /**
     * The copy in assets comes with the package, so its time is the package's last update.
     */
    public static long readTimestampFromAssets(Context context, String file) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The first run is marked by the "first_run" key, which the automatic queries wait for.
     */
    public static boolean isAgreementAccepted(Context context) {
        return isSet(context, "first_run");
    }

    public static void markFirstRun(Context context) {
        putBoolean(context, "first_run", true);
    }
}
