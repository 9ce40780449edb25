/*
 * Reads string preferences through a cross-process preference manager obtained from Factory when
 * the class loads.
 */
package unnamed;

import com.qihoo360.i.Factory;
import com.qihoo360.i.v1.main.IIpcPref;
import com.qihoo360.i.v1.main.IIpcPrefManager;

final class IpcPrefs {
	
	private static IIpcPrefManager prefManager;
    static {
        // Class loading fails with a RuntimeException if no manager is returned, so later calls
        // use it without a null check.
        prefManager = (IIpcPrefManager) Factory.query("main", IIpcPrefManager.class);
        if (prefManager == null) {
            throw new RuntimeException("null sIpcPrefManager");
        }
    }

    /**
     * A null name selects the default preferences; any other name selects that named set.
     */
    private static IIpcPref getPreferences(String key) {
        if (key != null) {
            return prefManager.getSharedPreferences(key);
        }
        return prefManager.getDefaultSharedPreferences();
    }

    static String getString(String key, String defaultValue, String prefName) {
        IIpcPref preferences = getPreferences(prefName);
        return preferences.getString(key, defaultValue);
    }
}
