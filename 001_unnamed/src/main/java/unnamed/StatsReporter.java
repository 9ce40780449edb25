package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the usage codes that screens and services report ("10003", "18001", ...) in the
 * preferences file "flow_command".
 */
public class StatsReporter {

    public static void report(Context context, String code) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("flow_command", Context.MODE_PRIVATE);
        prefs.edit().putInt(code, prefs.getInt(code, 0) + 1).commit();
    }
}
