/*
 * Runnable that only calls FlowVpnService.triggerVpnError on its service.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

public class FlowVpnRefreshTask implements Runnable {

	final FlowVpnService service;

	public FlowVpnRefreshTask(FlowVpnService service) {
		this.service = service;
	}

	@Override
	public void run() {
		FlowVpnService.triggerVpnError(service);
	}

}
