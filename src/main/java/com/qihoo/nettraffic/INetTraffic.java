/*
 * Declares a Binder interface with one call that returns a long for an int index, plus a Stub base
 * class that receives that call. A service subclasses Stub and implements getDayTraffic.
 * onTransact checks the interface token, reads the int, calls the method, then writes a
 * no-exception marker followed by the long. Clients turn an IBinder into an INetTraffic through
 * asInterface, which prefers the object registered in the same process.
 */
package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import unnamed.NetTrafficProxy;

public interface INetTraffic extends IInterface {
    long getDayTraffic(int index) throws RemoteException;

    public abstract class Stub extends Binder implements INetTraffic {
        private static final String DESCRIPTOR = "com.qihoo.nettraffic.INetTraffic";
        static final int TRANSACTION_getDayTraffic = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_getDayTraffic: {
                    // Rejects a parcel whose interface token is not DESCRIPTOR, so a caller must
                    // write that token before the int argument.
                    data.enforceInterface(DESCRIPTOR);

                    long result = this.getDayTraffic(data.readInt());
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static INetTraffic asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if(localInterface != null && localInterface instanceof INetTraffic) {
                    return (INetTraffic)localInterface;
                } else {
                    return new NetTrafficProxy(binder);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
    }
}
