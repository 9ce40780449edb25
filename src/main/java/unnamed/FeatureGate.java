package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The auto-run switch (setting "auto_run"): while it is on the guard work runs and the app starts
 * at boot through BootReceiver; apply switches the receiver to match.
 */
public class FeatureGate {
    private static boolean supported;

    private static boolean enabled = true;

    public static void init() {
        supported = true;
    }

    public static boolean isSupported() {
        return supported;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void refresh(Context context) {
        enabled = AppSettingsCompat.getBoolean(context, "auto_run", true);
    }

    public static void apply(Context context) {
        refresh(context);
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, "com.qihoo.nettraffic.receiver.BootReceiver"),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                            : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
        }
    }

    public static void enableAutoRun(Context context) {
        AppSettingsCompat.putBoolean(context, "auto_run", true);
        apply(context);
    }
}
