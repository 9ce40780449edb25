/*
 * Runnable posted by FlowVpnBinder that starts the VPN on the binder's service with the stored
 * setting and false as the last argument.
 */
package unnamed;

import com.qihoo.vpnmaster.model.VPNSetting;
import com.qihoo.vpnmaster.service.FlowVpnService;

class StartVpnTask implements Runnable {

	final FlowVpnBinder binder;

	final VPNSetting setting;

	StartVpnTask(FlowVpnBinder binder, VPNSetting setting) {
		this.binder = binder;
		this.setting = setting;
	}

	@Override
	public void run() {
		FlowVpnService.startVpn(binder.service, setting, false);
	};
}
