package unnamed;

import android.content.Context;
import android.database.Cursor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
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

    /**
     * Package names of the app list file named in the app's files (the firewall's fw_m, fw_w,
     * bg_m); empty when there is none.
     */
    public static List loadList(Context context, String name) {
        List apps = null;
        try {
            Reader reader = new InputStreamReader(context.openFileInput(name));
            apps = parse(reader);
            reader.close();
        } catch (IOException e) {
        }
        return apps == null ? new ArrayList() : apps;
    }

    /** Closes the cursor; null is allowed. */
    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }
}
