package unnamed;

import java.io.FileOutputStream;

import org.json.JSONObject;

/**
 * Writes a JSON object to a file in the app's files folder, replacing what was there.
 */
public class CacheWriter {

    public static void write(JSONObject data, String fileName) {
        try (FileOutputStream out = AppContextHolder.appContext.openFileOutput(fileName, 0)) {
            out.write(data.toString().getBytes("UTF-8"));
        } catch (Exception e) {
        }
    }
}
