/*
 * Server side of the notification callback: a Binder subclass that decodes incoming transactions
 * and calls the matching abstract method, which a subclass implements. asInterface gives callers
 * this object itself when the binder is local, or otherwise a proxy that marshals calls across
 * processes. Each handled code checks the descriptor token, reads arguments in the proxy's write
 * order and runs the method. It then writes an exception header and any return value.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

public abstract class AppNotificationCallbackStub
        extends Binder
        implements AppNotificationCallback {

    public AppNotificationCallbackStub() {
        // Registering the descriptor lets queryLocalInterface on this binder return this object,
        // which asInterface relies on to skip marshalling within one process.
        attachInterface(this, "com.qihoo360.mobilesafe.service.IAppNotificationCallback");
    }

    public static AppNotificationCallback asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
        if ((localInterface != null) && ((localInterface instanceof AppNotificationCallback))) {
            return (AppNotificationCallback) localInterface;
        }
        return new AppNotificationCallbackProxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcelIn, Parcel parcelOut, int flags)
            throws RemoteException {
        boolean result;
        switch (code) {
            case 1:
                // enforceInterface throws a SecurityException when the token does not match,
                // before any argument is read.
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                // Java evaluates arguments left to right, so the reads follow parcel order: text
                // flag, text only if the flag is nonzero, force flag, then the two ints.
                showNotification(parcelIn.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcelIn) : null, parcelIn.readInt() != 0, parcelIn.readInt(), parcelIn.readInt());
                parcelOut.writeNoException();
                result = true;
                break;
            case 2:
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                clearNotifications();
                parcelOut.writeNoException();
                result = true;
                break;
            case 3:
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                // Reads follow the proxy's layout: two doubles, a long, an int, two booleans as
                // nonzero ints, flagged text, then two ints.
                postNotification(parcelIn.readDouble(), parcelIn.readDouble(), parcelIn.readLong(), parcelIn.readInt(), parcelIn.readInt() != 0, parcelIn.readInt() != 0, parcelIn.readInt() != 0 ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcelIn) : null, parcelIn.readInt(), parcelIn.readInt());
                parcelOut.writeNoException();
                result = true;
                break;
            case 4:
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                boolean _result = isEnabled();
                parcelOut.writeNoException();
                // The return value comes after writeNoException, which the proxy consumes first
                // through readException.
                parcelOut.writeInt(_result ? 1 : 0);
                result = true;
                break;
            case 5:
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                cancelAll();
                parcelOut.writeNoException();
                result = true;
                break;
            case 6:
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                int _result2 = getUnreadCount();
                parcelOut.writeNoException();
                parcelOut.writeInt(_result2);
                result = true;
                break;
            case 7:
                parcelIn.enforceInterface("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                dismiss();
                parcelOut.writeNoException();
                result = true;
                break;
            case IBinder.INTERFACE_TRANSACTION:
                parcelOut.writeString("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
                result = true;
                break;
            default:
                // Other codes go to Binder's own handling.
                result = super.onTransact(code, parcelIn, parcelOut, flags);
        }
        return result;
    }
}
