/*
 * Posted task that sends a zip level to the remote IFlowVpnService held by TianjiFlowVpnService.
 * The call is skipped when no service is bound, and any RemoteException is only printed.
 */
package unnamed;

import android.os.RemoteException;

import com.qihoo.vpnmaster.service.TianjiFlowVpnService;

public class TianjiZipLevelRunnable
        implements Runnable {

    final TianjiFlowVpnService service;
    /**
     * No range check is made here; the value reaches setZipLevel unchanged.
     */
    final int zipLevel;

    public TianjiZipLevelRunnable(TianjiFlowVpnService service, int zipLevel) {
        this.service = service;
        this.zipLevel = zipLevel;
    }

    public void run() {
        if (TianjiFlowVpnService.getFlowVpnService(this.service) != null) {
            try {
                TianjiFlowVpnService.getFlowVpnService(this.service).setZipLevel(this.zipLevel);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
