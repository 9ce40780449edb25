package com.qihoo360.plugins.nettraffic;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy for a binder in another process. Each call uses a fresh pair of Parcels.
 */
class INetTrafficCtl$Stub$Proxy implements INetTrafficCtl {
    private IBinder mRemote;

    INetTrafficCtl$Stub$Proxy(IBinder remote) {
        this.mRemote = remote;
    }

    public IBinder asBinder() {
        return this.mRemote;
    }

    public String getInterfaceDescriptor() {
        return "com.qihoo360.plugins.nettraffic.INetTrafficCtl";
    }

    public void startNetFloatView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            // Must match the descriptor the stub enforces, or enforceInterface on the remote side
            // throws SecurityException.
            _data.writeInterfaceToken("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            // Code 1 must equal the stub's TRANSACTION_startNetFloatView. Flag 0 makes this a
            // blocking two-way call.
            this.mRemote.transact(1, _data, _reply, 0);
            // Rethrows any exception the stub wrote into the reply in place of the no-exception
            // marker.
            _reply.readException();
        } finally {
            // Recycled in finally, so both Parcels go back to the pool even when transact or
            // readException throws.
            _reply.recycle();
            _data.recycle();
        }

    }

    public boolean isStarted() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        boolean _result;
        try {
            _data.writeInterfaceToken("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            this.mRemote.transact(2, _data, _reply, 0);
            _reply.readException();
            // The stub writes the boolean as 1 or 0; any nonzero int reads as true.
            _result = 0 != _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return _result;
    }

    public void stopNetFlowView() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        try {
            _data.writeInterfaceToken("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            this.mRemote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }
}
