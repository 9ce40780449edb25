package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * When to look for updates (once a day), and what to do with a file the updater has downloaded:
 * it goes into the app's files directory under its own name, where the app reads its data files.
 */
public class UpdateChecker {
    private static final long CHECK_INTERVAL_MS = 24L * 60 * 60 * 1000;

    private static boolean upgradeEnabled = true;

    public static boolean isUpgradeEnabled() {
        return upgradeEnabled;
    }

    /** True once a day; the time of the check is recorded here. */
    public static boolean shouldCheck(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("update_checker", 0);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("last_check", 0);
        if (now - last < CHECK_INTERVAL_MS && now >= last) {
            return false;
        }
        prefs.edit().putLong("last_check", now).commit();
        return true;
    }

    public static void handle(Context context, String targetName) {
        if (targetName == null) {
            return;
        }
        File source = new File(targetName);
        File target = new File(context.getFilesDir(), source.getName());
        if (!source.isFile() || source.equals(target)) {
            return;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            target.delete();
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
            }
        }
    }
}
