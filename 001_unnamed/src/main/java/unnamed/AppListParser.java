package unnamed;

import android.database.Cursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the app lists and the cursors read from the traffic tables.
 */
public class AppListParser {
    /**
     * Package names of an app list asset, one a line; blank lines and lines starting with '#'
     * are skipped. Null when the list cannot be read.
     */
    public static List parse(Reader reader) {
        List apps = new ArrayList();
        try {
            BufferedReader br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("#")) {
                    apps.add(line);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return apps;
    }

    /** Closes the cursor; null is allowed. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
