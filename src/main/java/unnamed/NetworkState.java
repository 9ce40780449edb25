/*
 * Declares the Binder interface for network state: reading the current speed as a float and adding
 * or removing NetworkStateListener callbacks.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface NetworkState extends IInterface {

	public abstract float getSpeed() throws RemoteException;

	public abstract void addListener(NetworkStateListener networkstatelistener)
			throws RemoteException;

	public abstract void removeListener(
			NetworkStateListener networkstatelistener) throws RemoteException;
}
