/*
 * Listener-side Binder base. A subclass implements getVersion and onLeakingUidsChanged, and
 * onTransact decodes each call from the proxy, invokes it and writes the reply. asInterface
 * returns the local listener when the binder is in-process and a LeakingAppChangeListenerProxy
 * otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class LeakingAppChangeListenerStub extends Binder implements
		ILeakingAppChangeListener {

	public LeakingAppChangeListenerStub() {
		this.attachInterface(this, DESCRIPTOR);
	}

	public static ILeakingAppChangeListener asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof ILeakingAppChangeListener) {
			return ((ILeakingAppChangeListener) iin);
		}
		return new LeakingAppChangeListenerProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_getVersion: {
			data.enforceInterface(DESCRIPTOR);
			int version = this.getVersion();
			reply.writeNoException();
			reply.writeInt(version);
			return true;
		}
		case TRANSACTION_onLeakingUidsChanged: {
			data.enforceInterface(DESCRIPTOR);
			// Reads the array that the proxy's writeIntArray wrote. It must stay the only value
			// after the token.
			int[] uids = data.createIntArray();
			this.onLeakingUidsChanged(uids);
			reply.writeNoException();
			return true;
		}
		}
		return super.onTransact(code, data, reply, flags);
	}
}
