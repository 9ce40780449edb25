package unnamed;

import android.os.SystemProperties;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's getprop, which MiuiPermissionChecker runs for the MIUI version: it prints the system property (an
 * empty line on a phone that is not MIUI), and the test machine has no getprop to run.
 */
@Implements(MiuiPermissionChecker.class)
public class ShadowMiuiPermissionChecker {

    @Implementation
    protected static String getMiuiVersionName() {
        return SystemProperties.get("ro.miui.ui.version.name");
    }
}
