/*
 * Binder interface exposing a remote side's version and name as strings.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteInfo extends IInterface{
    public String getRemoteVersion() throws RemoteException;
    public String getRemoteName() throws RemoteException;
}
