package unnamed;

import android.content.Context;
import android.util.Pair;

import com.qihoo360.plugins.main.IFireWallManager;

/**
 * The firewall calls of FireWallManagerImpl, on the main module's firewall (IptablesFirewall,
 * whose initFirewall leaves charge state 1 when its chains are set up).
 */
public class FirewallUtils {

    private static IFireWallManager firewall() {
        return NetTrafficPlugin.getInstance().getFireWallManager();
    }

    /** The second argument is not read. */
    public static boolean isFirewallReady(Context context, Object unused) {
        return ChargeUtil.getChargeState() == 1;
    }

    public static Pair getMobileAndWifiStatus(int uid, String packageName) {
        return firewall().getFireWallStatus(uid, packageName);
    }

    /** netType 1 is Wi-Fi, any other the mobile network (FireWallManagerImpl's net types). */
    public static void setStatus(int uid, int netType, String packageName, boolean isAllow) {
        if (netType == 1) {
            firewall().setFireWallBlockWifi(uid, packageName, !isAllow);
        } else {
            firewall().setFireWallBlockMobile(uid, packageName, !isAllow);
        }
    }

    /** The firewall counts as not set up until it is initialised again. */
    public static void destroy(boolean all) {
        ChargeUtil.setChargeState(-4);
    }
}
