/*
 * Defines the Binder callback contract that carries VPN state changes, lists of TrafficData and
 * lists of ad-interception data, together with the receiving-side Stub. A remote call arrives in
 * Stub.onTransact, which checks the interface token, unmarshals the arguments and dispatches to
 * the abstract callback that a subclass implements. asInterface gives callers either that local
 * object or a proxy wrapped around a remote binder.
 */
package com.qihoo.vpnmaster.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import unnamed.FlowVpnStateChangeListenerProxy;

public interface IFlowVpnStateChangeListener extends IInterface {
    void onAdInterceptReceive(List list) throws RemoteException;

    void onStateChange(int i) throws RemoteException;

    void onTrafficReceive(int i, List list) throws RemoteException;

    public abstract class Stub extends Binder implements IFlowVpnStateChangeListener {
        /**
         * Interface token that is attached in the constructor, checked by enforceInterface on each
         * call and returned for INTERFACE_TRANSACTION, so it must match what the sending side
         * writes.
         */
        private static final String DESCRIPTOR = "com.qihoo.vpnmaster.aidl.IFlowVpnStateChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFlowVpnStateChangeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A same-process binder yields the Stub itself and calls go directly; any other
            // binder, including one whose local object is not this type, is wrapped in the proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IFlowVpnStateChangeListener)) {
                return new FlowVpnStateChangeListenerProxy(binder);
            }
            return (IFlowVpnStateChangeListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            switch (i) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    onStateChange(parcel.readInt());
                    parcel2.writeNoException();
                    return true;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order they were written: the int first, then the
                    // list built through TrafficData.CREATOR.
                    onTrafficReceive(parcel.readInt(), parcel.createTypedArrayList(TrafficData.CREATOR));
                    parcel2.writeNoException();
                    return true;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    onAdInterceptReceive(parcel.createTypedArrayList(AdInterceptData.CREATOR));
                    parcel2.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION /*1598968902*/:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }
    }
}
