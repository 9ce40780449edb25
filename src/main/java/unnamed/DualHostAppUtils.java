/*
 * Implements IHostAppUtils by storing int and string settings through AppSettingsCompat under the
 * "dual_config" suffix. It reports a fixed app version and creates one DualUpdateManager on
 * demand.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.mobilesafe.dual.IHostAppUtils;

public class DualHostAppUtils implements IHostAppUtils {

    private DualUpdateManager updater = null;

    /**
     * The context argument is not kept.
     */
    public DualHostAppUtils(Context context) {
    }

    @Override
    public String getAppVersion() {
        return "1.2.2";
    }

    @Override
    public int getInt(Context context, String name, int def) {
        return AppSettingsCompat.getIntSlot(context, name, def, "dual_config");
    }

    @Override
    public String getString(Context context, String name) {
        // Missing keys read as the empty string.
        return AppSettingsCompat.getStringWithDefault(context, name, "", "dual_config");

    }

    @Override
    public String getString(Context context, String name, String value) {
        return AppSettingsCompat.getStringWithDefault(context, name, value, "dual_config");
    }

    @Override
    public void setInt(Context context, String name, int value) {
        AppSettingsCompat.putIntSlot(context, name, value, "dual_config");
    }

    @Override
    public void setString(Context context, String name, String value) {
        AppSettingsCompat.putStringWithSuffix(context, name, value, "dual_config");

    }

    @Override
    public void startMonitorDualUpdater(Context context) {
        // Only the first call creates the manager; later calls keep it, whatever context they
        // pass.
        if (null == updater) {
            updater = new DualUpdateManager(context);
        }
    }

}
