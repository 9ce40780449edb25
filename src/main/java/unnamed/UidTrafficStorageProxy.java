/*
 * Client-side Binder proxy for IUidTrafficStorage. Each call writes its arguments into a Parcel in
 * the order UidTrafficStorageStub.onTransact reads them, sends the matching transaction code, and
 * rethrows any exception the remote side reported.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

class UidTrafficStorageProxy implements com.qihoo.nettraffic.provider.IUidTrafficStorage {
    private android.os.IBinder mRemote;

    UidTrafficStorageProxy(android.os.IBinder remote) {
        mRemote = remote;
    }

    @Override
    public android.os.IBinder asBinder() {
        return mRemote;
    }

    @Override
    public void updateUidTraffic(boolean adjust, com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray data) throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
            _data.writeInterfaceToken(UidTrafficStorageStub.DESCRIPTOR);
            // The boolean travels as 1 or 0, and the array is preceded by a 1/0 presence marker so
            // that null can be sent.
            _data.writeInt(((adjust) ? (1) : (0)));
            if ((data != null)) {
                _data.writeInt(1);
                data.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flag 0 makes the call synchronous, so the caller blocks until the remote side
            // replies.
            mRemote.transact(UidTrafficStorageStub.TRANSACTION_updateUidTraffic, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both Parcels are recycled in finally, even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void forceSave() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(UidTrafficStorageStub.DESCRIPTOR);
            mRemote.transact(UidTrafficStorageStub.TRANSACTION_forceSave, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
