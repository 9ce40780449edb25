/*
 * Base class for readers that return an interface's cumulative byte counters as a two-element
 * array {received, sent}. The int argument is passed through by subclasses, and readLongFromFile
 * is shared by the readers that read one number per file.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public abstract class NetTrafficReader {

    public abstract long[] readTraffic(Context context, String iface, int mode);

    /**
     * Returns the number on the file's first line, or 0 on any failure. An empty file makes
     * readLine return null, and Long.valueOf then throws; a missing file throws in the FileReader
     * constructor, so reader is null and its close throws inside the ignored catch.
     */
    protected static long readLongFromFile(File file) {
        long result = 0L;
        BufferedReader reader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader, 32);
            result = Long.valueOf(reader.readLine());
        } catch (Exception e) {
        } finally {
            try {
                reader.close();
                fileReader.close();
            } catch (Exception ignored) {
            }
        }
        return result;
    }
}
