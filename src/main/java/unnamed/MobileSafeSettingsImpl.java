/*
 * Stores the floating-window switch as a boolean under the key float_windows_show through
 * AppSettingsCompat, and treats an unset value as enabled. The notification-icon check always
 * answers true and ignores its context.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.plugins.main.IMobileSafeSettings;

public class MobileSafeSettingsImpl implements IMobileSafeSettings {

    @Override
    public boolean isFloatWindowEnable(Context context) {
        return AppSettingsCompat.getBoolean(context, "float_windows_show", true);
    }

    @Override
    public void setFloatWindowEnable(Context context, boolean enable) {
        AppSettingsCompat.setBoolean(context, "float_windows_show", enable);
    }

    @Override
    public boolean isShowNotificationIcon(Context arg0) {
        return true;
    }

}
