/*
 * Service-side Binder base for the leak-tracking interface. A subclass supplies the service
 * methods, and onTransact decodes each incoming call, runs the matching method on this object and
 * writes the result back. Clients enter through asInterface, which returns the local object when
 * the binder is in the same process and an AntiAppTrafficLeakProxy otherwise. The proxy shares
 * DESCRIPTOR and the TRANSACTION_ codes, so both sides must agree on each code's number and on the
 * order of values in each parcel.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.qihoo.nettraffic.uidstat.antileak.AppLeakedInfo;
import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;

public abstract class AntiAppTrafficLeakStub extends Binder implements
		IAntiAppTrafficLeak {

	public AntiAppTrafficLeakStub() {
		// Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
		// it, letting in-process callers skip parceling.
		this.attachInterface(this, DESCRIPTOR);
	}

	public static IAntiAppTrafficLeak asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// This is non-null only when obj is a local Binder that attached this descriptor. A remote
		// binder yields null and gets wrapped in a proxy.
		IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
		if (iin != null && iin instanceof IAntiAppTrafficLeak) {
			return ((IAntiAppTrafficLeak) iin);
		}
		return new AntiAppTrafficLeakProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Replies with the descriptor so a caller can check which interface this binder
		// implements.
		case INTERFACE_TRANSACTION: {
			reply.writeString(DESCRIPTOR);
			return true;
		}
		case TRANSACTION_isAppRestricted: {
			// Throws if the token written by the proxy does not match DESCRIPTOR. Reading
			// arguments only after this keeps the parcel position right.
			data.enforceInterface(DESCRIPTOR);
			int uid = data.readInt();
			boolean result = this.isAppRestricted(uid);
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		case TRANSACTION_getRestrictedUids: {
			data.enforceInterface(DESCRIPTOR);
			int[] result = this.getRestrictedUids();
			reply.writeNoException();
			reply.writeIntArray(result);
			return true;
		}
		case TRANSACTION_getTrafficInfo: {
			data.enforceInterface(DESCRIPTOR);
			int uid = data.readInt();
			LeakingTrafficAppInfo result = this.getTrafficInfo(uid);
			reply.writeNoException();
			// Writes 1 and then the object, or only 0. The proxy reads this marker before deciding
			// whether to unparcel.
			if ((result != null)) {
				reply.writeInt(1);
				result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_isAppWhitelisted: {
			data.enforceInterface(DESCRIPTOR);
			int uid = data.readInt();
			boolean result = this.isAppWhitelisted(uid);
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}
		case TRANSACTION_getWhitelistedUids: {
			data.enforceInterface(DESCRIPTOR);
			int[] result = this.getWhitelistedUids();
			reply.writeNoException();
			reply.writeIntArray(result);
			return true;
		}
		case TRANSACTION_getLeakedAppInfo: {
			data.enforceInterface(DESCRIPTOR);
			int uid = data.readInt();
			AppLeakedInfo result = this.getLeakedAppInfo(uid);
			reply.writeNoException();
			if ((result != null)) {
				reply.writeInt(1);
				result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		case TRANSACTION_addChangeListener: {
			data.enforceInterface(DESCRIPTOR);
			// Turns the received binder back into a listener. A null binder gives a null listener,
			// and a remote binder becomes a LeakingAppChangeListenerProxy so the service can call
			// it later.
			ILeakingAppChangeListener l = LeakingAppChangeListenerStub
					.asInterface(data.readStrongBinder());
			this.addChangeListener(l);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_removeChangeListener: {
			data.enforceInterface(DESCRIPTOR);
			ILeakingAppChangeListener l = LeakingAppChangeListenerStub
					.asInterface(data.readStrongBinder());
			this.removeChangeListener(l);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_resetLeakRecords: {
			data.enforceInterface(DESCRIPTOR);
			this.resetLeakRecords();
			reply.writeNoException();
			return true;
		}
		}
		// Codes not handled above fall through to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}

	/* package */static final String DESCRIPTOR = "com.qihoo.nettraffic.uidstat.antileak.IAntiAppTrafficLeak";

	/* package */static final int TRANSACTION_isAppRestricted = (IBinder.FIRST_CALL_TRANSACTION);

	/* package */static final int TRANSACTION_getRestrictedUids = (IBinder.FIRST_CALL_TRANSACTION + 1);

	/* package */static final int TRANSACTION_getTrafficInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);

	/* package */static final int TRANSACTION_isAppWhitelisted = (IBinder.FIRST_CALL_TRANSACTION + 3);

	/* package */static final int TRANSACTION_getWhitelistedUids = (IBinder.FIRST_CALL_TRANSACTION + 4);

	/* package */static final int TRANSACTION_getLeakedAppInfo = (IBinder.FIRST_CALL_TRANSACTION + 5);

	/* package */static final int TRANSACTION_addChangeListener = (IBinder.FIRST_CALL_TRANSACTION + 6);

	/* package */static final int TRANSACTION_removeChangeListener = (IBinder.FIRST_CALL_TRANSACTION + 7);

	/* package */static final int TRANSACTION_resetLeakRecords = (IBinder.FIRST_CALL_TRANSACTION + 8);

}
