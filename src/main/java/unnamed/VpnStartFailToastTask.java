/*
 * Runnable that shows a short toast saying the VPN failed to start, using the service's context.
 * It must run on a thread with a Looper, such as the main thread.
 */
package unnamed;

import android.widget.Toast;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class VpnStartFailToastTask implements Runnable {
	
	private TianjiFlowVpnService service;
	public VpnStartFailToastTask(TianjiFlowVpnService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		Toast.makeText(TianjiFlowVpnService.getContext(service),
				"启动vpn失败", Toast.LENGTH_SHORT)
				.show();

	}
}
