package unnamed;

import android.content.Context;
import android.net.VpnService;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

/**
 * VPN saving runs: the user has allowed this app's VPN (VpnService.prepare returns null) and the
 * flow-control service has it on, so the VPN reports the traffic per app.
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
        return TianjiFlowVpnService.isVpnReady(context) && hasPermission(context);
    }
}
