/*
 * Forwards VPN state changes to FlowVpnService. Each change first triggers a lifecycle check and
 * then notifies the service of the new state type, in that order.
 */
package unnamed;

import com.qihoo.vpnmaster.service.FlowVpnService;
import com.qihoo.vpnmaster.service.itfc.IVPNStateChangedListener;

public class VpnStateChangedListener
        implements IVPNStateChangedListener {

    final FlowVpnService service;

    private VpnStateChangedListener(FlowVpnService service) {
        this.service = service;
    }

    // Constructor used by FlowVpnService; the marker argument is ignored
    public VpnStateChangedListener(FlowVpnService service, AccessMarker marker) {
        this(service);
    }

    public void onStateChanged(int stateType) {
        FlowVpnService.triggerLifeCycleCheck(this.service);
        FlowVpnService.notifyVpnState(this.service, stateType);
    }
}
