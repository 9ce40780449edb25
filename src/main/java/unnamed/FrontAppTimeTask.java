/*
 * Runnable that updates front-app time and then, while the service still holds any package
 * timestamps, posts the service's front-app task again 30 seconds later on the service handler.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;

/**
 * 统计前台运行程序消耗流量时间;
 * 
 */
public class FrontAppTimeTask implements Runnable {
	
	final FlowVpnService service;
	
	public FrontAppTimeTask(FlowVpnService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		service.processFrontAppTimeChanged();
		if (FlowVpnService.getPackageNames(service).size() > 0) {
			if (FlowVpnService.getHandler(service) != null) {
				FlowVpnService.getHandler(service).postDelayed(FlowVpnService.getFrontAppTask(service),
						30000L);
			}
		}
	}
}
