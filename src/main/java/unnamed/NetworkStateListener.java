/*
 * Declares the Binder listener told of speed changes and asked for its network type.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface NetworkStateListener extends IInterface{
  public abstract void onSpeedChanged(float speed) throws RemoteException;
  public abstract int getNetworkType() throws RemoteException;
}
