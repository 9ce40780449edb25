/*
 * Posted task that turns encryption on or off on the remote IFlowVpnService held by
 * TianjiFlowVpnService. The call is skipped when no service is bound, and any RemoteException is
 * only printed.
 */
package unnamed;

import android.os.RemoteException;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class TianjiEnableEncRunnable
        implements Runnable {

    final TianjiFlowVpnService service;
    /**
     * Whatever its name, this flag is passed to enableEnc.
     */
    final boolean enableZip;

    public TianjiEnableEncRunnable(TianjiFlowVpnService service, boolean enableZip) {
        this.service = service;
        this.enableZip = enableZip;
    }

    public void run() {
        if (TianjiFlowVpnService.getFlowVpnService(this.service) != null) {
            try {
                TianjiFlowVpnService.getFlowVpnService(this.service).enableEnc(this.enableZip);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
