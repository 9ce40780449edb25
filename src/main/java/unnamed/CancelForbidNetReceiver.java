/*
 * Lifts the network ban on one app when the "cancel_app_forbid_networking_action" broadcast
 * arrives, using the VPN manager of the FlowVpnService this receiver was built with. The package
 * comes from the "pkg" extra, and nothing happens if that extra or the manager is null.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qihoo.vpnmaster.service.FlowVpnService;

public class CancelForbidNetReceiver
        extends BroadcastReceiver {

    final FlowVpnService service;

    public CancelForbidNetReceiver(FlowVpnService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        if ((intent != null) && ("cancel_app_forbid_networking_action".equals(intent.getAction()))) {
            String pkg = intent.getStringExtra("pkg");
            if ((pkg != null) && (FlowVpnService.getVpnManager(this.service) != null)) {
                // If checkForbiddenWifiNet is true for the package, both ban types 2 and 1 are
                // cancelled; otherwise only type 2 is cancelled.
                if (FlowVpnService.checkForbiddenWifiNet(this.service, pkg)) {
                    FlowVpnService.getVpnManager(this.service).cancleAppForbidNet(pkg, 2);
                    FlowVpnService.getVpnManager(this.service).cancleAppForbidNet(pkg, 1);
                } else {
                    FlowVpnService.getVpnManager(this.service).cancleAppForbidNet(pkg, 2);
                }
            }
        }
    }
}
