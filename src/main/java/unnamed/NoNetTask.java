/*
 * Runnable posted by FlowVpnBinder that passes its stored no-net flag to
 * FlowVpnService.handleNoNet for the binder's service.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

class NoNetTask implements Runnable {

	final FlowVpnBinder binder;

	final boolean noNet;

	NoNetTask(FlowVpnBinder binder, boolean noNet) {
		this.binder = binder;
		this.noNet = noNet;
	}

	@Override
	public void run() {
		FlowVpnService.handleNoNet(binder.service, noNet);
	}
}
