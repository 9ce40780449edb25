/*
 * Client side of the notification callback. Each method packs its arguments into a fresh Parcel
 * headed by the interface descriptor, sends it to the remote binder with a fixed transaction code,
 * then reads the reply. Codes 1 to 7 go, in order, to showNotification, clearNotifications,
 * postNotification, isEnabled, cancelAll, getUnreadCount and dismiss, and they must match the
 * stub's switch. Fields must be written in exactly the order the stub reads them, because a Parcel
 * carries no field names. Both parcels are recycled in finally blocks, so they return to the pool
 * even when the call throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

class AppNotificationCallbackProxy
        implements AppNotificationCallback {

    /**
     * The binder this proxy forwards to; set once at construction and returned by asBinder.
     */
    private IBinder remote;

    AppNotificationCallbackProxy(IBinder remoteObj) {
        this.remote = remoteObj;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void showNotification(CharSequence json, boolean isForceShow, int timeToHome, int timeNeeded)
            throws RemoteException {
        int i = 0;
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            // The stub's enforceInterface checks this token before reading any argument.
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            // Nullable text is sent as a 1 or 0 flag, followed by the text only when present; for
            // example showNotification(null, true, 5, 10) writes 0, 1, 5, 10 after the token.
            if (json != null) {
                parcelIn.writeInt(1);
                TextUtils.writeToParcel(json, parcelIn, 0);
            } else {
                parcelIn.writeInt(0);
            }
            if (isForceShow) {
                i = 1;
            }
            parcelIn.writeInt(i);
            parcelIn.writeInt(timeToHome);
            parcelIn.writeInt(timeNeeded);
            // Flags 0 makes the call wait for the reply; readException then rethrows any exception
            // the remote side reported.
            this.remote.transact(1, parcelIn, parcelOut, 0);
            parcelOut.readException();
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
    }

    @Override
    public void clearNotifications()
            throws RemoteException {
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            this.remote.transact(2, parcelIn, parcelOut, 0);
            parcelOut.readException();
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
    }

    @Override
    public void postNotification(double latitude, double longitude, long sessionId, int travelType, boolean isRunning, boolean isExpressway, CharSequence tunnelName, int timeToHome, int timeNeeded)
            throws RemoteException {
        int i;
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            // Written as double, double, long, int, two boolean ints, flagged text, int, int; the
            // stub reads in exactly this sequence.
            parcelIn.writeDouble(latitude);
            parcelIn.writeDouble(longitude);
            parcelIn.writeLong(sessionId);
            parcelIn.writeInt(travelType);
            // Booleans travel as ints, 1 for true and 0 for false.
            if (isRunning) {
                i = 1;
            } else {
                i = 0;
            }
            parcelIn.writeInt(i);
            if (isExpressway) {
                i = 1;
            } else {
                i = 0;
            }
            parcelIn.writeInt(i);
            if (tunnelName != null) {
                parcelIn.writeInt(1);
                TextUtils.writeToParcel(tunnelName, parcelIn, 0);
            } else {
                parcelIn.writeInt(0);
            }
            parcelIn.writeInt(timeToHome);
            parcelIn.writeInt(timeNeeded);
            this.remote.transact(3, parcelIn, parcelOut, 0);
            parcelOut.readException();
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
    }

    @Override
    public boolean isEnabled()
            throws RemoteException {
        boolean result = false;
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            this.remote.transact(4, parcelIn, parcelOut, 0);
            parcelOut.readException();
            // The stub writes 1 or 0, so any nonzero value counts as true.
            result = parcelOut.readInt() != 0;
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
        return result;
    }

    @Override
    public void cancelAll()
            throws RemoteException {
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            this.remote.transact(5, parcelIn, parcelOut, 0);
            parcelOut.readException();
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
    }

    @Override
    public int getUnreadCount()
            throws RemoteException {
        int result = 0;
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            this.remote.transact(6, parcelIn, parcelOut, 0);
            parcelOut.readException();
            // The count is read after the exception header, matching the stub's writeNoException
            // followed by writeInt.
            result = parcelOut.readInt();
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
        return result;
    }

    @Override
    public void dismiss()
            throws RemoteException {
        Parcel parcelIn = Parcel.obtain();
        Parcel parcelOut = Parcel.obtain();
        try {
            parcelIn.writeInterfaceToken("com.qihoo360.mobilesafe.service.IAppNotificationCallback");
            this.remote.transact(7, parcelIn, parcelOut, 0);
            parcelOut.readException();
        } finally {
            parcelOut.recycle();
            parcelIn.recycle();
        }
    }
}
