package com.qihoo360.plugins.nettraffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The traffic service's binder for a desktop view: it starts or stops sending traffic and speed to
 * the view's callback.
 */
public interface INetTrafficDesktop extends IInterface {

    void startDesktopView(INetTrafficDesktopCallback callback) throws RemoteException;

    void stopDesktopView() throws RemoteException;

    public abstract class Stub extends Binder implements INetTrafficDesktop {
        private static final String DESCRIPTOR = "com.qihoo360.plugins.nettraffic.INetTrafficDesktop";
        static final int TRANSACTION_startDesktopView = 1;
        static final int TRANSACTION_stopDesktopView = 2;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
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
                case TRANSACTION_startDesktopView:
                    data.enforceInterface(DESCRIPTOR);
                    this.startDesktopView(INetTrafficDesktopCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_stopDesktopView:
                    data.enforceInterface(DESCRIPTOR);
                    this.stopDesktopView();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
