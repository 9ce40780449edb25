/*
 * Client-side Binder proxy for the leak-tracking service. Each call packs its arguments into a
 * fresh Parcel after the interface token and sends it over the wrapped IBinder with the matching
 * transaction code from AntiAppTrafficLeakStub. It then reads the reply, whose layout must match
 * what AntiAppTrafficLeakStub.onTransact writes: the exception header first, then the value, with
 * a 1 or 0 int before each nullable parcelable. AntiAppTrafficLeakStub.asInterface creates
 * instances when the binder is not local. Both parcels are recycled in finally, even when a call
 * throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.nettraffic.uidstat.antileak.AppLeakedInfo;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;

class AntiAppTrafficLeakProxy implements IAntiAppTrafficLeak {

	/**
	 * Binder of the service; every transaction goes through it, and asBinder returns it unchanged.
	 */
	private IBinder remote;

	AntiAppTrafficLeakProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public boolean isAppRestricted(int uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result = true;
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			data.writeInt(uid);
			// Flags 0 make this a two-way call, so it blocks until the service has filled reply.
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_isAppRestricted, data, reply, 0);
			// Rethrows an exception that the service side recorded in the reply. It must be read
			// before the return value because the stub writes the exception header first.
			reply.readException();
			int value = reply.readInt();
			// The stub sends booleans as 1 or 0, and any non-zero int here counts as true.
			result = (0 != value);
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int[] getRestrictedUids() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int[] result = null;
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_getRestrictedUids, data, reply, 0);
			reply.readException();
			// Rebuilds the array from the length-prefixed block that writeIntArray wrote on the
			// service side. A null array sent by the service comes back as null.
			result = reply.createIntArray();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public LeakingTrafficAppInfo getTrafficInfo(int uid)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		LeakingTrafficAppInfo result = null;
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			data.writeInt(uid);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_getTrafficInfo, data, reply, 0);
			reply.readException();
			// This is the presence marker: the stub writes 1 followed by the parcelable, or only 0
			// when the service returned null. A 0 therefore yields null without reading further.
			int value = reply.readInt();
			result = (0 != value) ? LeakingTrafficAppInfo.CREATOR
					.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public boolean isAppWhitelisted(int uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		boolean result = false;
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			data.writeInt(uid);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_isAppWhitelisted, data, reply, 0);
			reply.readException();
			int value = reply.readInt();
			result = (0 != value);
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public int[] getWhitelistedUids() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		int[] result = null;
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_getWhitelistedUids, data, reply, 0);
			reply.readException();
			result = reply.createIntArray();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public AppLeakedInfo getLeakedAppInfo(int uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		AppLeakedInfo result = null;
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			data.writeInt(uid);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_getLeakedAppInfo, data, reply, 0);
			reply.readException();
			int value = reply.readInt();
			result = (0 != value) ? AppLeakedInfo.CREATOR
					.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public void addChangeListener(ILeakingAppChangeListener l)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			// A null listener travels as a null binder. Otherwise the listener's own binder is
			// sent so the service can call back into it.
			data.writeStrongBinder((null != l) ? l.asBinder() : null);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_addChangeListener, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void removeChangeListener(ILeakingAppChangeListener l)
			throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			data.writeStrongBinder((null != l) ? l.asBinder() : null);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_removeChangeListener, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public void resetLeakRecords() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(AntiAppTrafficLeakStub.DESCRIPTOR);
			remote.transact(AntiAppTrafficLeakStub.TRANSACTION_resetLeakRecords, data, reply, 0);
			reply.readException();
		} finally {
			reply.recycle();
			data.recycle();
		}
	}

}
