/*
 * Runnable run on the service handler that passes the package names of the loaded no-save map to
 * the VPN manager. While the service is running they go to addNoSaveToWebRule, otherwise to
 * updateNoSaveApps, and nothing happens without a manager.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

import java.util.Map;

class NoSaveAppsUpdateTask implements Runnable {

	final NoSaveAppsLoaderThread owner;
	
	final Map apps;
	
	NoSaveAppsUpdateTask(NoSaveAppsLoaderThread ownerThread, Map noSaveApps) {
		owner = ownerThread;
		apps = noSaveApps;
	}
	
	@Override
	public void run() {
		if (FlowVpnService.getVpnManager(owner.service) != null) {
			if (FlowVpnService.isRunning(owner.service)) {
				FlowVpnService.getVpnManager(owner.service).addNoSaveToWebRule(this.apps.keySet());
			} else {
				FlowVpnService.getVpnManager(owner.service).updateNoSaveApps(this.apps.keySet());
			}
		}
	}
}
