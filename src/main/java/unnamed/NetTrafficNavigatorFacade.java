/*
 * Static entry points for the traffic module's screens that forward to the NetTrafficNavigation
 * installed with setNavigator. Until one is installed, or after it is set back to null, every open
 * call silently does nothing and getMainActivityClass returns null. showDialog and
 * showNotification add no logic beyond choosing which forwarded screen to open, so they share that
 * no-op behavior.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class NetTrafficNavigatorFacade {
    /**
     * One shared instance for all callers; setNavigator replaces it for every later call.
     */
    private static NetTrafficNavigation navigator = null;

    public static void setNavigator(NetTrafficNavigation navigator) {
        NetTrafficNavigatorFacade.navigator = navigator;
    }

    public static void openSimOwnershipSettings(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openSimOwnershipSettings(context, intent);
        }
    }

    public static void openNetAuthDialog(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openNetAuthDialog(context, intent);
        }
    }

    public static void openNetTrafficOverWarn(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openNetTrafficOverWarn(context, intent);
        }
    }

    public static void openNetTrafficWarn(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openNetTrafficWarn(context, intent);
        }
    }

    public static void openNetTrafficSettings(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openNetTrafficSettings(context, intent);
        }
    }

    public static void openMainScreen(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openMainScreen(context, intent);
        }
    }

    public static void openFirewallManage(Context context, Intent intent) {
        if (navigator != null) {
            navigator.openFirewallManage(context, intent);
        }
    }

    /**
     * A reminder from the traffic service; its "type" extra tells which (see NetTrafficWarnS2).
     */
    public static void showDialog(Context context, Intent intent) {
        openNetTrafficWarn(context, intent);
    }

    /**
     * The month use passed the warning line, or the quota when "traffic_over" is 1.
     */
    public static void showNotification(Context context, Intent intent) {
        // Only an exact 1 selects the over-quota screen. A missing extra reads as 0, so an intent
        // with traffic_over set to 0 or 2, or not set at all, opens the warning screen instead.
        if (intent.getIntExtra("traffic_over", 0) == 1) {
            openNetTrafficOverWarn(context, intent);
        } else {
            openNetTrafficWarn(context, intent);
        }
    }

    public static Class getMainActivityClass() {
        if (navigator != null) {
            return navigator.getMainActivityClass();
        }
        return null;
    }
}
