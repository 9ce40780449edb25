/*
 * Wraps the central service's binder interface so the dispatch and registration calls get fallback
 * values instead of exceptions. checkMessage yields false and handleIntent yields -1 when no
 * service is held or the call throws. isCentral and notifyPackage let RemoteException reach the
 * caller. After release, every call behaves as if no service were bound.
 */
package unnamed;

import android.content.Intent;
import android.os.RemoteException;

class RemoteProxy {
    IBlockService service;

    RemoteProxy(IBlockService service) {
        this.service = service;
    }

    public void release() {
        if (service != null) {
            service = null;
        }
    }

    public boolean checkMessage(RegisterInfo info) {
        if (service == null) {
            return false;
        } else
            try {
                return service.checkMessage(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        return false;
    }

    public int handleIntent(Intent intent) {
        if (service == null)
            return -1;
        else
            try {
                return service.handleIntent(intent);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        // -1 makes ServiceStrategy.dispatch fall back to its own local clients.
        return -1;
    }

    /**
     * RemoteException propagates from here. ServiceStrategy.onServiceConnected catches it and
     * treats it as a lost service.
     */
    public boolean isCentral() throws RemoteException {
        return service != null ? service.isCentral() : false;
    }

    public void notifyPackage(String packageName) throws RemoteException {
        if (service != null) {
            service.notifyBlocked(packageName);
        }
    }
}
