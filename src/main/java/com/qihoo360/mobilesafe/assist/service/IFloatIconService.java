package com.qihoo360.mobilesafe.assist.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder of FloatIconService (FloatIconServiceBinder implements it): refresh the float window and
 * set how it shows.
 */
public interface IFloatIconService extends IInterface {
    void refreshFloatView() throws RemoteException;

    void setNetFloatViewImmovable(boolean immovable) throws RemoteException;

    void setNetFloatViewShowOverOnNotification(boolean show) throws RemoteException;

    void netFloatViewTempCloseAndShowAtHomeLauncher() throws RemoteException;

    void netFloatViewShowAfterNetTrafficInfoWindow() throws RemoteException;

    void netFloatViewProcessNotificationForAssist(boolean show) throws RemoteException;

    public abstract class Stub extends Binder implements IFloatIconService {
        private static final String DESCRIPTOR = "com.qihoo360.mobilesafe.assist.service.IFloatIconService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IFloatIconService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface != null && localInterface instanceof IFloatIconService) {
                return (IFloatIconService) localInterface;
            }
            return new Proxy(binder);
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
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    refreshFloatView();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    setNetFloatViewImmovable(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    setNetFloatViewShowOverOnNotification(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    netFloatViewTempCloseAndShowAtHomeLauncher();
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    netFloatViewShowAfterNetTrafficInfoWindow();
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    netFloatViewProcessNotificationForAssist(data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFloatIconService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private void call(int code, int arg, boolean hasArg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (hasArg) {
                        data.writeInt(arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void refreshFloatView() throws RemoteException {
                call(1, 0, false);
            }

            @Override
            public void setNetFloatViewImmovable(boolean immovable) throws RemoteException {
                call(2, immovable ? 1 : 0, true);
            }

            @Override
            public void setNetFloatViewShowOverOnNotification(boolean show) throws RemoteException {
                call(3, show ? 1 : 0, true);
            }

            @Override
            public void netFloatViewTempCloseAndShowAtHomeLauncher() throws RemoteException {
                call(4, 0, false);
            }

            @Override
            public void netFloatViewShowAfterNetTrafficInfoWindow() throws RemoteException {
                call(5, 0, false);
            }

            @Override
            public void netFloatViewProcessNotificationForAssist(boolean show) throws RemoteException {
                call(6, show ? 1 : 0, true);
            }
        }
    }
}
