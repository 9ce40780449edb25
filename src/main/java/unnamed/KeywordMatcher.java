package unnamed;

import android.content.Context;

/**
 * Static front of the keyword and rule engine.
 */
public class KeywordMatcher {
    static final BlockManager ENGINE = new BlockManagerImpl();

    /** Loads the keyword lists; the engine loads only once. */
    public static void init(Context context) {
        ENGINE.init(context);
    }
}
