/*
 * Declares a Binder interface that starts and stops a reading job and hands results back through
 * an INetTrafficApkInfoCallback, plus a Stub base class that dispatches the two calls. The start
 * call carries the callback as a strong binder. onTransact converts it with the callback Stub's
 * asInterface, so the implementation receives either a local object or a proxy. Neither call
 * returns data, and each reply holds only the no-exception marker.
 */
package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import unnamed.NetTrafficApkInfoReaderProxy;

public interface INetTrafficApkInfoReader extends IInterface {
    void startReadingNetTrafficInfo(INetTrafficApkInfoCallback callback) throws RemoteException;
    void stopReadingNetTrafficInfo() throws RemoteException;

    public abstract class Stub extends Binder implements INetTrafficApkInfoReader {
        private static final String DESCRIPTOR = "com.qihoo.nettraffic.INetTrafficApkInfoReader";
        static final int TRANSACTION_startReadingNetTrafficInfo = 1;
        static final int TRANSACTION_stopReadingNetTrafficInfo = 2;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_startReadingNetTrafficInfo: {
                    data.enforceInterface(DESCRIPTOR);

                    // A null binder in the parcel becomes a null callback here, because
                    // asInterface returns null for null, so startReadingNetTrafficInfo must
                    // tolerate a null callback.
                    this.startReadingNetTrafficInfo(INetTrafficApkInfoCallback.Stub.asInterface(data.readStrongBinder()));

                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_stopReadingNetTrafficInfo: {
                    data.enforceInterface(DESCRIPTOR);

                    // The stop call carries nothing beyond the interface token.
                    this.stopReadingNetTrafficInfo();
                    reply.writeNoException();
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static INetTrafficApkInfoReader asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);

                if(localInterface != null && localInterface instanceof INetTrafficApkInfoReader) {
                    return (INetTrafficApkInfoReader)localInterface;
                } else {
                    return new NetTrafficApkInfoReaderProxy(binder);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering this object under DESCRIPTOR is what lets asInterface in the same process
         * find it through queryLocalInterface and skip the proxy.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }
    }
}
