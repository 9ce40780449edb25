package unnamed;

import android.database.Cursor;

/**
 * Helpers for the app lists and the cursors read from the traffic tables.
 */
public class AppListParser {
    /** Closes the cursor; null is allowed. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
