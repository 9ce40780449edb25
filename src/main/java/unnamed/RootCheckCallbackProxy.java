/*
 * Client side of the binder call: it writes the interface token, sends transaction 1 to the remote
 * object and reads back a boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class RootCheckCallbackProxy implements RootCheckCallback
{
    private IBinder remote;

    RootCheckCallbackProxy(IBinder remote)
    {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder()
    {
        return remote;
    }

    @Override
    public boolean checkRoot() throws RemoteException
    {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
            _data.writeInterfaceToken("com.qihoo.permmgr.CheckRootServerCallback");
            remote.transact(1, _data, _reply, 0);
            // Rethrows an exception the remote side wrote, so a remote failure surfaces here
            // instead of being read as a false answer.
            _reply.readException();
            _result = _reply.readInt() != 0;
        }
        finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }
}
