/*
 * Tracks the binding between TianjiFlowVpnService and the remote IFlowVpnService. On connect it
 * stores the proxy, sets the bind flag and registers a state listener. It then posts an initial
 * switch event chosen from the current VPN state and network type. On disconnect it unregisters
 * the listener, clears the proxy and posts a rebind task to the service handler, so the binding is
 * retried.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.vpnmaster.aidl.IFlowVpnService;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.TLogger;
import com.qihoo.vpnmaster.utils.VpnEvent;
import com.qihoo.vpnmaster.utils.VpnUtils;

public class TianjiServiceConnection
        implements ServiceConnection {

    final TianjiFlowVpnService service;

    public TianjiServiceConnection(TianjiFlowVpnService service) {
        this.service = service;
    }

    public void onServiceDisconnected(ComponentName name) {
        try {
            // The old proxy is still used here before it is cleared. A RemoteException is only
            // printed, and the clearing and rebind still happen.
            TianjiFlowVpnService.getFlowVpnService(this.service).unRegisterVpnStateChangeListener("TianjiFlowVpnService");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        TianjiFlowVpnService.setFlowVpnService(this.service, (IFlowVpnService) null);
        TianjiFlowVpnService.getHandler(this.service).post(new TianjiRebindRunnable(this));
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        TianjiFlowVpnService.setFlowVpnService(this.service, IFlowVpnService.Stub.asInterface(service));
        // This class sets the flag only here and never resets it on disconnect.
        TianjiFlowVpnService.getBindServiceFlag(this.service).set(true);
        try {
            TianjiFlowVpnService.getFlowVpnService(this.service).registerVpnStateChangeListener("TianjiFlowVpnService", new VpnStateChangeListenerImpl(this.service));
            int vpnState = VpnUtils.getCurVPNState(TianjiFlowVpnService.getContext(this.service));
            TLogger.w("CtrlService", "connect to vpn service , vpnstate = " + vpnState + " , curnettype = " + TianjiFlowVpnService.getCurNetType(this.service));
            // State 1 on network type 1 goes to processVpnWiFiConnected with the WiFi encryption
            // setting. State 1 on any other type posts EVENT_SWITCH_ON, and any other state posts
            // EVENT_SWITCH_OFF.
            if (vpnState == 1) {
                if (TianjiFlowVpnService.getCurNetType(this.service) == 1) {
                    boolean zipEnabled = VpnUtils.isStartWiFiEnc(TianjiFlowVpnService.getContext(this.service));
                    this.service.processVpnWiFiConnected(zipEnabled);
                } else {
                    if (TianjiFlowVpnService.getCurNetType(this.service) == 2) {
                        this.service.postEvent(VpnEvent.EVENT_SWITCH_ON);
                    } else {
                        this.service.postEvent(VpnEvent.EVENT_SWITCH_ON);
                    }
                }
            } else {
                this.service.postEvent(VpnEvent.EVENT_SWITCH_OFF);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
