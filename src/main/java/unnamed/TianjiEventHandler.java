/*
 * Handles TianjiFlowVpnService messages on a given looper. Message 4096 turns arg1 into a VpnEvent
 * and passes it to eventHandler. Message 4099 sends arg1 as the new state to every registered
 * state listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;
import com.qihoo.vpnmaster.service.TianjiFlowVpnService;
import com.qihoo.vpnmaster.utils.VpnEvent;

public class TianjiEventHandler
        extends Handler {

    final TianjiFlowVpnService service;

    public TianjiEventHandler(TianjiFlowVpnService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4096:
                this.service.eventHandler(VpnEvent.valueOf(msg.arg1));
                break;

            case 4099:
                // beginBroadcast returns the listener count, and items are visited from the last
                // index down to 0. finishBroadcast must follow before another broadcast can begin.
                int i = TianjiFlowVpnService.getStateChangeListeners(this.service).beginBroadcast();
                while (i > 0) {
                    i--;
                    // A RemoteException from one listener is swallowed, so the remaining listeners
                    // still receive the state.
                    try {
                        ((IVpnStateChangeListener) TianjiFlowVpnService.getStateChangeListeners(this.service).getBroadcastItem(i))
                                .onStateChange(msg.arg1);
                    } catch (RemoteException localRemoteException) {
                    }
                }
                TianjiFlowVpnService.getStateChangeListeners(this.service).finishBroadcast();
        }
    }
}
