package com.qihoo360.plugins.nettraffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A desktop view's callback: today's and this month's mobile use of the data SIM, and live speed.
 */
public interface INetTrafficDesktopCallback extends IInterface {

    void onMobileDataChange(double totalBytesDay, double totalBytesMonth, int simIndex) throws RemoteException;

    void onNetSpeedChange(int devId, long speed) throws RemoteException;

    public abstract class Stub extends Binder implements INetTrafficDesktopCallback {
        private static final String DESCRIPTOR = "com.qihoo360.plugins.nettraffic.INetTrafficDesktopCallback";
        static final int TRANSACTION_onMobileDataChange = 1;
        static final int TRANSACTION_onNetSpeedChange = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INetTrafficDesktopCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof INetTrafficDesktopCallback ? (INetTrafficDesktopCallback) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onMobileDataChange:
                    data.enforceInterface(DESCRIPTOR);
                    this.onMobileDataChange(data.readDouble(), data.readDouble(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onNetSpeedChange:
                    data.enforceInterface(DESCRIPTOR);
                    this.onNetSpeedChange(data.readInt(), data.readLong());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements INetTrafficDesktopCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onMobileDataChange(double totalBytesDay, double totalBytesMonth, int simIndex) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeDouble(totalBytesDay);
                    data.writeDouble(totalBytesMonth);
                    data.writeInt(simIndex);
                    remote.transact(TRANSACTION_onMobileDataChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onNetSpeedChange(int devId, long speed) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(devId);
                    data.writeLong(speed);
                    remote.transact(TRANSACTION_onNetSpeedChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
