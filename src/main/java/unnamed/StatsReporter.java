package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's usage events by their ids in the preferences "stats_events"; nothing is sent
 * anywhere.
 */
public class StatsReporter {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("stats_events", 0);
    }

    public static void report(Context context, String event) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(event, prefs.getInt(event, 0) + 1).apply();
    }

    public static void onEvent(Context context, String event) {
        report(context, event);
    }

    /** Ends a reporting period: the counts start again from 0. */
    public static void collect(Context context) {
        prefs(context).edit().clear().apply();
    }
}
