package com.qihoo.vpnmaster.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import unnamed.VpnStateChangeListenerProxy;

/**
 * Callback through which the VPN services report each new VPN state to their clients.
 */
public interface IVpnStateChangeListener extends IInterface {
    void onStateChange(int state) throws RemoteException;

    /**
     * Client-side base; code 1 must match VpnStateChangeListenerProxy.
     */
    public abstract class Stub extends Binder implements IVpnStateChangeListener {
        private static final String DESCRIPTOR = "com.qihoo.vpnmaster.aidl.IVpnStateChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVpnStateChangeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IVpnStateChangeListener)) {
                return new VpnStateChangeListenerProxy(binder);
            }
            return (IVpnStateChangeListener) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    parcel.enforceInterface(DESCRIPTOR);
                    onStateChange(parcel.readInt());
                    reply.writeNoException();
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, parcel, reply, flags);
            }
        }
    }
}
