/*
 * Runnable that calls bindFlowService on the given TianjiFlowVpnService, with no checks or logging
 * of its own.
 */
package unnamed;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class TianjiUpdateRunnable
        implements Runnable {

    final TianjiFlowVpnService service;

    public TianjiUpdateRunnable(TianjiFlowVpnService service) {
        this.service = service;
    }

    public void run() {
        TianjiFlowVpnService.bindFlowService(this.service);
    }
}
