package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side marshaller for a listener that lives behind a remote binder.
 */
class NetworkStateListenerProxy implements NetworkStateListener {
    private IBinder remote = null;

    NetworkStateListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public int getNetworkType() throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
            // Flags 0 make this a blocking two-way call; readException rethrows a failure raised
            // on the other side.
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
            return obtain2.readInt();
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            obtain2.recycle();
            obtain.recycle();
        }
    }

    public void onSpeedChanged(float f) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
            obtain.writeFloat(f);
            this.remote.transact(2, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
