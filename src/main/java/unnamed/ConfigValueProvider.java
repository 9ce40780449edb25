/*
 * Contract for a pluggable string lookup that ConfigProperties consults in place of its config.ini
 * asset.
 */
package unnamed;

import android.content.Context;

public interface ConfigValueProvider {
    String lookupString(Context context, String key, String defaultValue);
}
