/*
 * Server-side Binder base for an account-manager interface. A subclass implements the eight
 * IQihooAccountManager methods, and onTransact turns each incoming transaction code into one of
 * those calls. asInterface turns a received IBinder into the interface: it returns the object
 * itself when it lives in this process and wraps it in an AccountManagerProxy otherwise. Each
 * handled transaction checks the interface token, reads the arguments in parameter order, calls
 * the method, then writes a no-exception marker followed by any result. The calling side must
 * write and read in exactly that order.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo360.accounts.QihooAccount;

public abstract class AccountManagerStub extends Binder implements IQihooAccountManager {

	public AccountManagerStub() {
		// Registers this object under the descriptor string, so that queryLocalInterface in the
		// same process returns it instead of a proxy.
		attachInterface(this, "com.qihoo360.accounts.IQihooAccountManager");
	}

	public static IQihooAccountManager asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		// Only a Binder living in this process answers the query with a non-null local interface.
		// A remote one yields null and falls through to the proxy.
		IInterface iin = obj.queryLocalInterface("com.qihoo360.accounts.IQihooAccountManager");
		if (iin != null && iin instanceof IQihooAccountManager) {
			return (IQihooAccountManager) iin;
		}
		return new AccountManagerProxy(obj);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {
		// Answers the platform's descriptor query with the same string that attachInterface
		// registered.
		case INTERFACE_TRANSACTION: {
			reply.writeString("com.qihoo360.accounts.IQihooAccountManager");
			return true;
		}

		// Code 2 is getAccounts: a service id string, then a callback binder wrapped by
		// IQihooAccountCallbackStub.asInterface.
		case 2: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			QihooAccount[] accounts;
			accounts = getAccounts(data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			// Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. writeTypedArray also records the
			// length, writing -1 for a null array.
			reply.writeTypedArray(accounts, 1);
			return true;
		}

		case 4: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			QihooAccount account;
			// A Parcelable argument is preceded by an int marker: 0 means the caller sent null,
			// and any other value means an account object follows.
			if (0 != data.readInt()) {
				account = (QihooAccount) QihooAccount.CREATOR.createFromParcel(data);
			} else {
				account = null;
			}

			boolean result = checkAccount(account, data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			// Booleans travel as ints, 1 for true and 0 for false.
			reply.writeInt((result ? 1 : 0));
			return true;
		}

		// Code 3 is addAccount. The options Bundle uses the same 0-means-null marker as the
		// account arguments.
		case 3: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			Bundle options;
			if (0 != data.readInt()) {
				options = Bundle.CREATOR.createFromParcel(data);
			} else {
				options = null;
			}
			addAccount(options, data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}

		// Code 6 is removeAccount and, like code 3, sends back only the no-exception marker.
		case 6: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			QihooAccount account;
			if (0 != data.readInt()) {
				account = (QihooAccount) QihooAccount.CREATOR.createFromParcel(data);
			} else {
				account = null;
			}
			removeAccount(account, data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}

		// Code 7 is getToken: after the account come two strings, passed in order as the second
		// and third parameters.
		case 7: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			QihooAccount account;
			if (0 != data.readInt()) {
				account = (QihooAccount) QihooAccount.CREATOR.createFromParcel(data);
			} else {
				account = null;
			}
			String result = getToken(account, data.readString(), data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			// writeString also accepts null, so a null token reaches the caller as a null string.
			reply.writeString(result);
			return true;
		}

		case 5: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			QihooAccount account;
			if (0 != data.readInt()) {
				account = (QihooAccount) QihooAccount.CREATOR.createFromParcel(data);
			} else {
				account = null;
			}
			boolean result = verifyAccount(account, data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			reply.writeInt((result ? 1 : 0));
			return true;
		}

		// Code 8 is updateAccount: three strings follow the account, taken in order as old
		// password, new password and service id.
		case 8: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			QihooAccount account;
			if (0 != data.readInt()) {
				account = (QihooAccount) QihooAccount.CREATOR.createFromParcel(data);
			} else {
				account = null;
			}
			updateAccount(account, data.readString(), data.readString(),
					data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}

		// Code 1 is registerListener: a service id, then a callback binder, with no result
		// written.
		case 1: {
			data.enforceInterface("com.qihoo360.accounts.IQihooAccountManager");
			registerListener(data.readString(),
					IQihooAccountCallbackStub.asInterface(data.readStrongBinder()));
			reply.writeNoException();
			return true;
		}

		}
		// Any other code goes to Binder's default handling, which returns false for codes it does
		// not know.
		return super.onTransact(code, data, reply, flags);
	}
}
