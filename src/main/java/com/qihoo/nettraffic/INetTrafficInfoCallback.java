/*
 * Declares a Binder callback that receives a NetFloatViewInfo, and a Stub base class that unpacks
 * it. onTransact reads a presence flag and builds the object through NetFloatViewInfo.CREATOR only
 * when that flag is nonzero, so a sender can pass null. The unpacked value goes to
 * onNetInfoChange, and the reply holds just a no-exception marker. asInterface returns the local
 * object when one is registered, and otherwise a NetTrafficInfoCallbackProxy.
 */
package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

import com.qihoo.nettraffic.opti.floatwindows.NetFloatViewInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import unnamed.NetTrafficInfoCallbackProxy;

public interface INetTrafficInfoCallback extends IInterface {
    void onNetInfoChange(NetFloatViewInfo info) throws RemoteException;

    public abstract class Stub extends Binder implements INetTrafficInfoCallback {
        private static final String DESCRIPTOR = "com.qihoo.nettraffic.INetTrafficInfoCallback";
        static final int TRANSACTION_onNetInfoChange = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onNetInfoChange: {
                    data.enforceInterface(DESCRIPTOR);

                    // For example, a leading int of 0 yields null and nothing more is read. Any
                    // other value must be followed by the object's own fields, which CREATOR reads
                    // from the same parcel position.
                    NetFloatViewInfo info = data.readInt() != 0 ?
                            (NetFloatViewInfo) NetFloatViewInfo.CREATOR.createFromParcel(data) : null;

                    this.onNetInfoChange(info);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Unrecognised codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static INetTrafficInfoCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if(localInterface != null && localInterface instanceof INetTrafficInfoCallback) {
                    return (INetTrafficInfoCallback)localInterface;
                } else {
                    return new NetTrafficInfoCallbackProxy(binder);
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
