package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo.nettraffic.uidstat.antileak.AppLeakedInfo;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;

/**
 * Binder of the background-leak monitor (AppLeakMonitor through AntiAppTrafficLeakStub; clients
 * through AntiAppTrafficLeakProxy), in the order of its transaction codes.
 */
public interface IAntiAppTrafficLeak extends IInterface {
    public boolean isAppRestricted(int uid) throws RemoteException;

    public int[] getRestrictedUids() throws RemoteException;

    public LeakingTrafficAppInfo getTrafficInfo(int uid) throws RemoteException;

    public boolean isAppWhitelisted(int uid) throws RemoteException;

    public int[] getWhitelistedUids() throws RemoteException;

    public AppLeakedInfo getLeakedAppInfo(int uid) throws RemoteException;

    public void addChangeListener(ILeakingAppChangeListener l) throws RemoteException;

    public void removeChangeListener(ILeakingAppChangeListener l) throws RemoteException;

    public void resetLeakRecords() throws RemoteException;
}
