/*
 * Client-side binder proxy for one call: it sends a day index as transaction 1 and returns the
 * long that the remote side replies with.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.nettraffic.INetTraffic;

public class NetTrafficProxy implements INetTraffic {
    private IBinder remote;

    public NetTrafficProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public long getDayTraffic(int dayIndex) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.qihoo.nettraffic.INetTraffic");
            _data.writeInt(dayIndex);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            // Read only after readException, since the reply starts with the exception header and
            // any remote failure is rethrown first.
            return _reply.readLong();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
