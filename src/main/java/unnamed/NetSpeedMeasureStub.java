/*
 * Service-side base for NetSpeedMeasure, extended by SpeedMonitor2. onTransact checks the
 * interface token, decodes the arguments of each transaction code, calls the matching abstract
 * method on this object and writes a no-exception header plus any result into the reply.
 * asInterface gives callers the local object when the binder is in-process and a
 * NetSpeedMeasureProxy otherwise, so the same NetSpeedMeasure calls work either way.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetSpeedMeasureStub extends Binder
        implements NetSpeedMeasure {

    public NetSpeedMeasureStub() {
        // Attaching the descriptor is what lets queryLocalInterface in asInterface return this
        // object without a proxy.
        attachInterface(this, "com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
    }

    public static NetSpeedMeasure asInterface(IBinder ibinder) {
        // A null binder yields null rather than a proxy.
        if (ibinder == null) {
            return null;
        } else {
            IInterface iinterface = ibinder
                    .queryLocalInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
            if (iinterface != null && (iinterface instanceof NetSpeedMeasure)) {
                return (NetSpeedMeasure) iinterface;
            } else {
                return new NetSpeedMeasureProxy(ibinder);
            }
        }

    }


    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException {
        // Codes: 1 registerCallback, 2 unregisterCallback, 3 start, 4 stop, 5 getState;
        // NetSpeedMeasureProxy sends the same numbers.
        switch (i) {
            default:
                return super.onTransact(i, parcel, parcel1, j);

            // Descriptor query: the reply holds only the interface name.
            case 1598968902:
                parcel1.writeString("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
                return true;

            case 1: // '\001'
                parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
                // The callback binder is wrapped with NetSpeedCallbackStub.asInterface; a null
                // binder arrives as a null callback.
                NetSpeedCallback netspeedcallback =
                        NetSpeedCallbackStub.asInterface(parcel.readStrongBinder());
                registerCallback(netspeedcallback);
                parcel1.writeNoException();
                return true;

            case 2: // '\002'
                parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
                unregisterCallback();
                parcel1.writeNoException();
                return true;

            case 3: // '\003'
                parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
                start();
                parcel1.writeNoException();
                return true;

            case 4: // '\004'
                parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
                stop();
                parcel1.writeNoException();
                return true;

            case 5: // '\005'
                parcel.enforceInterface("com.qihoo.nettraffic.netspeed.measure.INetSpeedMeasure");
                // The int is written after the header, matching NetSpeedMeasureProxy.getState,
                // which calls readException before readInt.
                int k = getState();
                parcel1.writeNoException();
                parcel1.writeInt(k);
                return true;
        }
    }

    public IBinder asBinder() {
        return this;
    }
}
