/*
 * Startup hook that only forwards the Context to ObserverManager.init.
 */
package unnamed;

import android.content.Context;

public class BlockInitializer {
    public static void init(Context context) {
        ObserverManager.init(context);
    }
}
