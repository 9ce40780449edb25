package unnamed;

/**
 * Process-wide access to the traffic settings. NetTrafficApplication hands in the store
 * (NetTrafficPrefs); every call forwards to it, and the put methods are the set methods.
 */
public class TrafficPreferences {
    private static final TrafficPreferences instance = new TrafficPreferences();
    private static SharedPrefsProvider preferences;

    public static void setPreferences(SharedPrefsProvider provider) {
        preferences = provider;
    }

    public static SharedPrefsProvider getPreferences() {
        return preferences;
    }

    public static TrafficPreferences getInstance() {
        return instance;
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void setInt(String key, int value) {
        preferences.setInt(key, value);
    }

    public void putInt(String key, int value) {
        preferences.setInt(key, value);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        preferences.setBoolean(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.setBoolean(key, value);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void setString(String key, String value) {
        preferences.setString(key, value);
    }

    public void putString(String key, String value) {
        preferences.setString(key, value);
    }

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public void setLong(String key, long value) {
        preferences.setLong(key, value);
    }

    public float getFloat(String key, float def) {
        return preferences.getFloat(key, def);
    }

    public void setFloat(String key, float value) {
        preferences.setFloat(key, value);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.remove(key);
    }
}
