/*
 * Keeps FlowVpnService's uid traffic storage reference in step with a bound remote service. On
 * connect the binder is wrapped with UidTrafficStorageStub.asInterface and stored; on disconnect
 * the stored reference is set back to null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.qihoo.nettraffic.provider.IUidTrafficStorage;
import com.qihoo.vpnmaster.service.FlowVpnService;

public class FlowVpnServiceConnection
        implements ServiceConnection {

    final FlowVpnService service;

    public FlowVpnServiceConnection(FlowVpnService service) {
        this.service = service;
    }

    public void onServiceConnected(ComponentName name, IBinder iservice) {
        FlowVpnService.setUidTrafficStorage(this.service, UidTrafficStorageStub
            .asInterface(iservice));
    }

    public void onServiceDisconnected(ComponentName name) {
        FlowVpnService.setUidTrafficStorage(this.service, (IUidTrafficStorage) null);
    }
}
