package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's preferences by file name; a null name is the default preferences.
 */
public class PrefsStore {

    private static SharedPreferences prefs(String name) {
        Context context = AppContextHolder.appContext;
        return name == null ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getValue(String key, String def, String name) {
        return prefs(name).getString(key, def);
    }

    public static void setValue(String key, String value, String name) {
        prefs(name).edit().putString(key, value).commit();
    }

    public static void putString(String key, String value) {
        setValue(key, value, null);
    }

    public static int getInt(String key, int def, String name) {
        return prefs(name).getInt(key, def);
    }
}
