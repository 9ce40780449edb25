/*
 * Runnable that asks TianjiFlowVpnService to bind its flow service, doing the same as
 * TianjiUpdateRunnable.
 */
package unnamed;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class TianjiRefreshRunnable
        implements Runnable {

    final TianjiFlowVpnService service;

    public TianjiRefreshRunnable(TianjiFlowVpnService service) {
        this.service = service;
    }

    public void run() {
        TianjiFlowVpnService.bindFlowService(this.service);
    }
}
