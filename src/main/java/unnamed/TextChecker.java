package unnamed;

import android.text.TextUtils;

/**
 * Checks the adjust codes and numbers read from the settings.
 */
public class TextChecker {

    /**
     * A value counts when it is neither empty nor the literal "NULL" that the settings store for
     * a missing one.
     */
    public static boolean isValidValue(String value) {
        return !TextUtils.isEmpty(value) && !"NULL".equals(value);
    }
}
