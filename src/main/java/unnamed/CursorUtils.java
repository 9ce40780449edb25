package unnamed;

import android.database.Cursor;

/**
 * Cursor closing, and the persistent process roles as initProcessName records them.
 */
public class CursorUtils {
    public static boolean isPersistentProcess;

    public static boolean isPersistentUIProcess;

    public static void close(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }
}
