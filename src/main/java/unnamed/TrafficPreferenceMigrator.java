package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Map;

/** Moves the traffic settings an older version kept in the default preferences into TrafficPreferences, once. */
public class TrafficPreferenceMigrator {

    public static void migrate(Context context) {
        TrafficPreferences prefs = TrafficPreferences.getInstance();
        if (prefs.getBoolean("traffic_prefs_migrated", false)) {
            return;
        }
        SharedPreferences old = PreferenceManager.getDefaultSharedPreferences(context);
        for (Map.Entry<String, ?> e : old.getAll().entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            if (prefs.contains(key)) {
                continue;
            }
            if (value instanceof Boolean) {
                prefs.setBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                prefs.setInt(key, (Integer) value);
            } else if (value instanceof Long) {
                prefs.setLong(key, (Long) value);
            } else if (value instanceof Float) {
                prefs.setFloat(key, (Float) value);
            } else if (value instanceof String) {
                prefs.setString(key, (String) value);
            }
        }
        prefs.setBoolean("traffic_prefs_migrated", true);
    }
}
