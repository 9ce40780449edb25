/*
 * Client-side half of the speed listener interface. Each method writes the interface descriptor
 * and arguments into a pooled Parcel, sends a transaction over the remote binder and reads the
 * reply. Code 1 fetches the network type and code 2 delivers a speed;
 * NetworkStateListenerStub.onTransact decodes the same codes.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class NetworkStateListenerProxy implements NetworkStateListener {
    private IBinder remote = null;

    NetworkStateListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public int getNetworkType() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
            // Flags 0 makes the call wait for the reply; readException rethrows any exception the
            // other side reported.
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            // Both parcels go back to the pool in finally, even when the call throws.
            _reply.recycle();
            _data.recycle();
        }
    }

    public void onSpeedChanged(float f) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
            _data.writeFloat(f);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
