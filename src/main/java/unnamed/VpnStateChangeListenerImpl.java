/*
 * Binder callback that receives VPN state codes and mirrors them into the service's last and
 * current state, then refreshes the status and notifies listeners. A repeated code, equal to the
 * stored last state, updates only the current state. New codes also rewrite the last state, except
 * for the two special values.
 */
package unnamed;

import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.TLogger;

public class VpnStateChangeListenerImpl extends IVpnStateChangeListener.Stub {

	final TianjiFlowVpnService service;

	VpnStateChangeListenerImpl(
			TianjiFlowVpnService service) {

		this.service = service;
	}

	/**
	 * 状态改变
	 * 
	 * @param vpnState
	 *            状态
	 */
	@Override
	public void onStateChange(int vpnState) {
		if (TianjiFlowVpnService.getLastState(service) == vpnState) {
			TLogger.w("CtrlService",
					"TianjiFlowVpnService->VPNStateChangedListenerImpl->onStateChange : vpn state is finished , state = "
							+ vpnState);
			TianjiFlowVpnService.setCurrentState(service,
					vpnState);
			TianjiFlowVpnService.refreshStatus(service);
			TianjiFlowVpnService.notifyStateChanged(service,
					vpnState);
		} else {
			// For 49 the last state is reset to 0 instead of 49, so a repeated 49 takes this
			// branch again rather than the repeat branch.
			if (49 == vpnState) {
				TianjiFlowVpnService.setLastState(service, 0);
				TianjiFlowVpnService.setCurrentState(service,
						vpnState);
				TianjiFlowVpnService.refreshStatus(service);
				TianjiFlowVpnService.notifyStateChanged(service,
						vpnState);
			} else if (144 == vpnState) {
				TianjiFlowVpnService.setLastState(service, 0);
				TianjiFlowVpnService.setCurrentState(service,
						0);
				TianjiFlowVpnService.refreshStatus(service);
				TianjiFlowVpnService.notifyStateChanged(service, 0);
				TianjiFlowVpnService.onVpnShutdown(service);
			} else {
				TianjiFlowVpnService.setLastState(service, vpnState);
				TianjiFlowVpnService.setCurrentState(service,
						vpnState);
				TianjiFlowVpnService.refreshStatus(service);
				TianjiFlowVpnService.notifyStateChanged(service,
						vpnState);
			}
			TLogger.w("CtrlService",
					"TianjiFlowVpnService->VPNStateChangedListenerImpl->onStateChange : state = "
							+ vpnState);
		}
	}
}
