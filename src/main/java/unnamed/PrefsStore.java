package unnamed;

/**
 * AppSettingsCompat for callers without a Context: the application's context is used. A null
 * file name means the default settings file.
 */
public class PrefsStore {

    public static int getInt(String key, int def, String name) {
        return AppSettingsCompat.getInt(AppContextHolder.appContext, key, def, name);
    }

    public static void putString(String key, String value) {
        AppSettingsCompat.putString(AppContextHolder.appContext, key, value);
    }

    public static String getValue(String key, String def, String name) {
        return AppSettingsCompat.getStringWithDefault(AppContextHolder.appContext, key, def, name);
    }

    public static void setValue(String key, String value, String name) {
        AppSettingsCompat.putStringWithSuffix(AppContextHolder.appContext, key, value, name);
    }
}
