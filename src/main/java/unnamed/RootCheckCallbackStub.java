/*
 * Service side of the same binder call. asInterface returns the local implementation when the
 * binder lives in this process, and a proxy otherwise. onTransact unpacks transaction 1, runs
 * checkRoot and writes the answer as 1 or 0.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RootCheckCallbackStub extends Binder implements RootCheckCallback
{


    public static RootCheckCallback asInterface(IBinder obj)
    {
        if ((obj == null)) {
            return null;
        }
        // A same-process binder returns its own object here, so calls skip parceling.
        IInterface iin = obj.queryLocalInterface("com.qihoo.permmgr.CheckRootServerCallback");
        if (((iin != null) && (iin instanceof RootCheckCallback))) {
            return ((RootCheckCallback) iin);
        }
        return new RootCheckCallbackProxy(obj);
    }

    @Override
    public IBinder asBinder()
    {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
        switch (code)
        {
            case 1598968902: {
                reply.writeString("com.qihoo.permmgr.CheckRootServerCallback");
                return true;
            }
            case 1: {
                // Rejects a parcel whose token differs from the one the proxy writes.
                data.enforceInterface("com.qihoo.permmgr.CheckRootServerCallback");
                boolean _result = checkRoot();
                reply.writeNoException();
                reply.writeInt(((_result) ? (1) : (0)));
                return true;
            }
        }
        return super.onTransact(code, data, reply, flags);
    }
}
