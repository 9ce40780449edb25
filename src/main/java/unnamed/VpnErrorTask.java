/*
 * Runnable that handles a VPN failure. It logs the exception, marks the VPN as not ready and the
 * service as not running, then calls stopVpn with true.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.TLogger;

/**
 * 出现VPN异常错误需要主动停止掉运行的代理程序
 * 
 */
public class VpnErrorTask implements Runnable {
	
	final FlowVpnService service;
	
	final Exception exception;
	
	public VpnErrorTask(FlowVpnService service, Exception e) {
		this.service = service;
		this.exception = e;
	}
	
	@Override
	public void run() {
		// A null exception would throw here, before any of the steps below.
		TLogger.e("VpnService", "FlowVpnService->Exception : vpn is error! and exception = " + exception.toString());
		TianjiFlowVpnService.setVpnReady(false,FlowVpnService.getContext(service));
		// Both flags are cleared before stopVpn runs, so anything stopVpn reads already sees the
		// service as stopped.
		FlowVpnService.setRunning(service,false);
		FlowVpnService.stopVpn(service,true);
	}
}
