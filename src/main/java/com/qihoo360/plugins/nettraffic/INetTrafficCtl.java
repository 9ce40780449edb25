/*
 * Defines a three-call Binder interface for starting, stopping and querying a floating traffic
 * view, together with its Stub and Proxy. A caller turns an IBinder into this interface with
 * asInterface. Across processes, each Proxy method writes the descriptor token into a Parcel and
 * calls transact with a code, and the Stub's onTransact checks the token, runs the local method
 * and writes the reply. Both sides share the transaction codes and the descriptor string, and
 * neither keeps state beyond the Proxy's binder.
 */
package com.qihoo360.plugins.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public interface INetTrafficCtl extends IInterface {

    void startNetFloatView() throws RemoteException;

    boolean isStarted() throws RemoteException;

    void stopNetFlowView() throws RemoteException;

    /**
     * Service side: a subclass implements the three methods, and incoming Binder calls are
     * dispatched into them through onTransact.
     */
    public abstract class Stub extends Binder implements INetTrafficCtl {
        /**
         * The same string appears as a literal in every token write and check below, and all of
         * them must match for enforceInterface to accept a call.
         */
        private static final String DESCRIPTOR = "com.qihoo360.plugins.nettraffic.INetTrafficCtl";
        /**
         * Stub and Proxy both use these codes, so each value must match on the two sides; the
         * numbering does not follow declaration order.
         */
        static final int TRANSACTION_isStarted = 2;
        static final int TRANSACTION_startNetFloatView = 1;
        static final int TRANSACTION_stopNetFlowView = 3;

        public Stub() {
            // Registers this object under the descriptor, so that queryLocalInterface in the same
            // process returns it directly.
            this.attachInterface(this, "com.qihoo360.plugins.nettraffic.INetTrafficCtl");
        }

        /**
         * A null binder gives null, a binder from this process gives the local object with no
         * parceling, and any other binder is wrapped in a new Proxy.
         */
        public static INetTrafficCtl asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
                return iin != null && iin instanceof INetTrafficCtl ? (INetTrafficCtl)iin
                        : new Stub.Proxy(obj);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            case TRANSACTION_startNetFloatView:
                // Rejects a parcel whose token differs from this descriptor before any method
                // runs.
                data.enforceInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
                this.startNetFloatView();
                // The status is written before any result, so Proxy.readException can consume it
                // first.
                reply.writeNoException();
                return true;
            case TRANSACTION_isStarted:
                data.enforceInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
                boolean _result = this.isStarted();
                reply.writeNoException();
                // The boolean travels as 1 or 0, and Proxy maps any nonzero int back to true.
                reply.writeInt(_result ? 1 : 0);
                return true;
            case TRANSACTION_stopNetFlowView:
                data.enforceInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
                this.stopNetFlowView();
                reply.writeNoException();
                return true;
            // Binder's descriptor query, answered with the name and without a token check.
            case INTERFACE_TRANSACTION:
                reply.writeString("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
                return true;
            default:
                // Any unknown code falls through to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side: forwards each call to the remote binder, which it holds but does not own.
         */
        static class Proxy implements INetTrafficCtl {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.qihoo360.plugins.nettraffic.INetTrafficCtl";
            }

            public void startNetFloatView() throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they go back even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
                    // Flag 0 makes this a blocking two-way call.
                    this.mRemote.transact(TRANSACTION_startNetFloatView, _data, _reply, 0);
                    _reply.readException();
                } finally {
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
                    this.mRemote.transact(TRANSACTION_isStarted, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException, in the same order the Stub wrote status and value.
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
                    this.mRemote.transact(TRANSACTION_stopNetFlowView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
