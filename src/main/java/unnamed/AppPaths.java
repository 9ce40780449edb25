package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where the network diagnosis keeps its files: a folder on external storage, with the collected
 * report in its "diagnosis" folder.
 */
public class AppPaths {

    public static String getRootDir() {
        return new File(Environment.getExternalStorageDirectory(), "nettraffic").getAbsolutePath();
    }

    public static String getDataDir() {
        return new File(getRootDir(), "diagnosis").getAbsolutePath();
    }

    /** The folder that the uploader sends. */
    public static String getDefault() {
        return getDataDir();
    }

    public static boolean ensureDirectory(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }
}
