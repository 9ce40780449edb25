package unnamed;

import android.content.Context;

public class BlockServiceHelper {
    /**
     * Both calls act on DataManager: start initialises it, and stop resets its index files.
     */
    public static void start(Context context) {
        DataManager.init(context);
    }

    public static void stop(Context context) {
        DataManager.resetIndexFiles(context);
    }
}
