/*
 * Contract for fetching a value by base URI and error code, and checking keyed values.
 */
package unnamed;

import android.content.Context;

public interface ValueChecker {
    String getValue(Context context, String baseUri, int errorCode);
    boolean checkValue(Context context, String key, int defaultValue);
}
