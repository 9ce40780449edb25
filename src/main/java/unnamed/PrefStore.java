/*
 * Preference access contract: int, string and boolean reads with defaults, a boolean write, and a
 * setFlag call taking a long and a bit.
 */
package unnamed;

import android.content.Context;

public interface PrefStore {
    int getIntPref(Context context, String key, int defaultValue);
    String getStringPref(Context context, String packageName, String key);
    boolean setFlag(long value, boolean bit);
    boolean getBoolPref(Context context, String key, boolean defaultValue);
    void setBoolPref(Context context, String key, boolean value);
}
