package unnamed;

import android.content.Context;
import android.net.VpnService;

/**
 * VPN consent: VpnService.prepare returns null once the user has allowed this app's VPN.
 */
public class VpnPermissionChecker implements FeatureChecker {

    public static boolean hasPermission(Context context) {
        try {
            return VpnService.prepare(context) == null;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return hasPermission(context);
    }
}
