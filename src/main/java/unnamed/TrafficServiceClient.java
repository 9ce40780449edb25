package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.qihoo.nettraffic.uidstat.antileak.AppLeakedInfo;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;
import com.qihoo360.mobilesafe.service.NetTrafficService;

/**
 * The traffic service's leak monitor as its clients see it (ILeakingAppManager): which apps use
 * mobile data in the background, and listeners for changes. Calls before the service has
 * connected, or that fail on the way, answer as if there were nothing.
 */
public class TrafficServiceClient implements ServiceConnection, ILeakingAppManager {
    private final Context context;

    private ServiceConnection callback;

    private IAntiAppTrafficLeak leakMonitor;

    private boolean connected;

    public TrafficServiceClient(Context context) {
        this.context = context;
    }

    @Override
    public void bind(ServiceConnection connection) {
        callback = connection;
        connected = false;
        Intent intent = new Intent(context, NetTrafficService.class);
        intent.setAction("action_anti_traffic_leaking");
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    public boolean isReady() {
        return connected && leakMonitor != null;
    }

    @Override
    public void unbind() {
        context.unbindService(this);
    }

    /** The uids of the apps that use data in the background. */
    public int[] getLeakingUids() {
        return getRestrictedUids();
    }

    public void setLeakListener(ILeakingAppChangeListener listener) {
        addChangeListener(listener);
    }

    public void removeListener(ILeakingAppChangeListener listener) {
        removeChangeListener(listener);
    }

    @Override
    public boolean isAppRestricted(int uid) {
        try {
            return isReady() && leakMonitor.isAppRestricted(uid);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public int[] getRestrictedUids() {
        try {
            return isReady() ? leakMonitor.getRestrictedUids() : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public LeakingTrafficAppInfo getTrafficInfo(int uid) {
        try {
            return isReady() ? leakMonitor.getTrafficInfo(uid) : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public boolean isAppWhitelisted(int uid) {
        try {
            return isReady() && leakMonitor.isAppWhitelisted(uid);
        } catch (RemoteException e) {
            return false;
        }
    }

    @Override
    public int[] getWhitelistedUids() {
        try {
            return isReady() ? leakMonitor.getWhitelistedUids() : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public AppLeakedInfo getLeakedAppInfo(int uid) {
        try {
            return isReady() ? leakMonitor.getLeakedAppInfo(uid) : null;
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public void addChangeListener(ILeakingAppChangeListener listener) {
        try {
            if (isReady()) {
                leakMonitor.addChangeListener(listener);
            }
        } catch (RemoteException e) {
        }
    }

    @Override
    public void removeChangeListener(ILeakingAppChangeListener listener) {
        try {
            if (isReady()) {
                leakMonitor.removeChangeListener(listener);
            }
        } catch (RemoteException e) {
        }
    }

    @Override
    public void resetLeakRecords() {
        try {
            if (isReady()) {
                leakMonitor.resetLeakRecords();
            }
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        leakMonitor = AntiAppTrafficLeakStub.asInterface(service);
        connected = true;
        callback.onServiceConnected(name, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        connected = false;
        callback.onServiceDisconnected(name);
    }
}
