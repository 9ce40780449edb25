/*
 * Task posted by TianjiServiceConnection after a disconnect. It logs, then asks the outer service
 * to bind the flow VPN service again.
 */
package unnamed;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.TLogger;

class TianjiRebindRunnable implements Runnable {

    final TianjiServiceConnection parent;

    TianjiRebindRunnable(TianjiServiceConnection parent) {
        this.parent = parent;
    }

    public void run() {
        TLogger.w("CtrlService", "re-bind vpn service.");
        TianjiFlowVpnService.bindFlowService(this.parent.service);
    }
}
