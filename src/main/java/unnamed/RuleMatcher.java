package unnamed;

import android.content.Context;

/**
 * Static front of the rule side of the keyword and rule engine.
 */
public class RuleMatcher {
    /** Loads the rule lists; they share the engine with KeywordMatcher, which loads only once. */
    public static void init(Context context) {
        KeywordMatcher.ENGINE.init(context);
    }
}
