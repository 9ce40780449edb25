/*
 * Sends NetworkState calls across Binder: each method writes the interface token and any listener
 * binder, transacts synchronously with code 1 to 3, rethrows a remote exception via readException
 * and recycles both parcels in finally. The codes and argument order must match
 * NetworkStateStub.onTransact.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class NetworkStateProxy implements NetworkState{
	private IBinder remote;

	NetworkStateProxy(IBinder ibinder) {
		remote = ibinder;
	}

	public IBinder asBinder() {
		return remote;
	}

	@Override
	public float getSpeed() throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();

		try {
			parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkState");
			remote.transact(1, parcel, parcel1, 0);
			parcel1.readException();
			// The float is read after the exception header, the order NetworkStateStub case 1
			// writes them.
			return parcel1.readFloat();
		} finally {
			parcel1.recycle();
			parcel.recycle();
		}
	}

	@Override
	public void addListener(NetworkStateListener networkstatelistener)
			throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		try {
			parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkState");
			// A null listener is sent as a null binder, which the stub turns back into a null
			// listener.
			parcel.writeStrongBinder(networkstatelistener != null ? networkstatelistener
					.asBinder() : null);
			remote.transact(2, parcel, parcel1, 0);

			parcel1.readException();
		} finally {
			parcel1.recycle();
			parcel.recycle();
		}
	}

	@Override
	public void removeListener(NetworkStateListener networkstatelistener)
			throws RemoteException {
		Parcel parcel = Parcel.obtain();
		Parcel parcel1 = Parcel.obtain();
		try {
			parcel.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkState");
			parcel.writeStrongBinder(networkstatelistener != null ? networkstatelistener
					.asBinder() : null);
			remote.transact(3, parcel, parcel1, 0);

			parcel1.readException();
		} finally {
			parcel1.recycle();
			parcel.recycle();
		}
	}
}
