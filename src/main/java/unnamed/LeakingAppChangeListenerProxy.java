/*
 * Sends ILeakingAppChangeListener calls to a listener in another process through its binder. Each
 * call writes the descriptor token and arguments, blocks on transact and rethrows any exception
 * the listener side reported.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class LeakingAppChangeListenerProxy implements ILeakingAppChangeListener {

	private IBinder remote;

	LeakingAppChangeListenerProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public int getVersion() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int result = 0;
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			remote.transact(TRANSACTION_getVersion, data, reply, 0);
			reply.readException();
			result = reply.readInt();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public void onLeakingUidsChanged(int[] uids) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			// A null uids array is written as a null array, and the stub's createIntArray returns
			// it as null.
			data.writeIntArray(uids);
			remote.transact(TRANSACTION_onLeakingUidsChanged, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}
}
