/*
 * Client-side binder proxy with two synchronous calls on the remote reader: transaction 1 starts
 * reading and hands over a callback's binder, and transaction 2 stops it. Each call writes the
 * interface token first, rethrows any remote exception through readException and recycles both
 * parcels in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.nettraffic.INetTrafficApkInfoCallback;
import com.qihoo.nettraffic.INetTrafficApkInfoReader;

public class NetTrafficApkInfoReaderProxy implements INetTrafficApkInfoReader {
    private IBinder remote;

    public NetTrafficApkInfoReaderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void startReadingNetTrafficInfo(INetTrafficApkInfoCallback callback) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.qihoo.nettraffic.INetTrafficApkInfoReader");
            // A null callback is sent as a null binder instead of failing here.
            _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void stopReadingNetTrafficInfo() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.qihoo.nettraffic.INetTrafficApkInfoReader");
            // Stop carries only the interface token.
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
