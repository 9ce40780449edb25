/*
 * Receiving side of the NetSpeedCallback Binder interface: a subclass implements the five
 * callbacks, and onTransact decodes each incoming call into one of them. asInterface turns an
 * IBinder back into a NetSpeedCallback, giving the local object when the binder lives in this
 * process and a NetSpeedCallbackProxy otherwise. The transaction codes and argument types read
 * here must match what the sending side writes.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetSpeedCallbackStub extends Binder
  implements NetSpeedCallback {
    public NetSpeedCallbackStub() {
        // Registering the descriptor lets queryLocalInterface find this object, which is how
        // asInterface avoids a proxy for in-process callers.
        attachInterface(this,
                        "com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
    }

    public static NetSpeedCallback asInterface(IBinder ibinder) {
        // A null binder gives a null callback, which callers must handle.
        if (ibinder == null)
            return null;
        IInterface iinterface = ibinder
                .queryLocalInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
        if (iinterface != null && iinterface instanceof NetSpeedCallback)
            return (NetSpeedCallback) iinterface;
        else
            return new NetSpeedCallbackProxy(ibinder);
    }



    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException {
        switch (i) {
        default:
            return super.onTransact(i, parcel, parcel1, j);

        // Answers a descriptor query by writing the interface name into the reply and nothing
        // else.
        case 1598968902: 
            parcel1.writeString("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
            return true;

        case 1: // '\001'
            // enforceInterface rejects a call whose interface token differs from this descriptor;
            // codes 2 to 5 then read exactly one argument of the type shown.
            parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
            onStart();
            parcel1.writeNoException();
            return true;

        case 2: // '\002'
            parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
            long l = parcel.readLong();
            onLatency(l);
            parcel1.writeNoException();
            return true;

        case 3: // '\003'
            parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
            float f = parcel.readFloat();
            onSpeed(f);
            parcel1.writeNoException();
            return true;

        case 4: // '\004'
            parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
            float f1 = parcel.readFloat();
            onFinish(f1);
            parcel1.writeNoException();
            return true;

        case 5: // '\005'
            parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedCallback");
            int k = parcel.readInt();
            onStatus(k);
            parcel1.writeNoException();
            return true;
        }
    }

    public IBinder asBinder()
    {
        return this;
    }
}
