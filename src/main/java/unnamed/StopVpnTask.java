/*
 * Runnable posted by FlowVpnBinder that calls FlowVpnService.stopVpn on the binder's service with
 * false.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

class StopVpnTask implements Runnable {

	final FlowVpnBinder binder;

	StopVpnTask(FlowVpnBinder binder) {
		this.binder = binder;
	};

	@Override
	public void run() {
		FlowVpnService.stopVpn(binder.service, false);
	}
}
