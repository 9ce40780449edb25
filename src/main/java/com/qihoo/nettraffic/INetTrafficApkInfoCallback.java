/*
 * Declares a Binder callback that delivers a map plus six scalar values, and a Stub base class
 * that unpacks them from an incoming transaction. onTransact reads the fields in a fixed order,
 * which a sender must match exactly. It then calls onReadingNetTrafficApkInfoDone and writes only
 * a no-exception marker, since the method returns nothing. asInterface returns the object
 * registered under DESCRIPTOR in this process if there is one, and otherwise a
 * NetTrafficApkInfoCallbackProxy over the binder.
 */
package com.qihoo.nettraffic;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import java.util.HashMap;
import unnamed.NetTrafficApkInfoCallbackProxy;

public interface INetTrafficApkInfoCallback extends IInterface {
    void onReadingNetTrafficApkInfoDone(Map infos, long ticks, String name, int index,
                                        String keyword, int initialTraffic, boolean isDone) throws RemoteException;

    public abstract class Stub extends Binder implements INetTrafficApkInfoCallback {
        private static final String DESCRIPTOR = "com.qihoo.nettraffic.INetTrafficApkInfoCallback";
        static final int TRANSACTION_onReadingNetTrafficApkInfoDone = 1;

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onReadingNetTrafficApkInfoDone: {
                    data.enforceInterface(DESCRIPTOR);

                    // The map's values are unparcelled with the class loader of the concrete Stub
                    // subclass, so any custom value types must be visible to that loader.
                    HashMap map = data.readHashMap(this.getClass().getClassLoader());

                    // Java evaluates arguments left to right, which fixes the read order: long,
                    // string, int, string, int, then an int where any nonzero value means true.
                    this.onReadingNetTrafficApkInfoDone(map, data.readLong(),
                            data.readString(), data.readInt(), data.readString(),
                            data.readInt(), 0 != data.readInt());

                    reply.writeNoException();
                    return true;
                }

                default: {
                    return super.onTransact(code, data, reply, flags);

                }
            }
        }

        public static INetTrafficApkInfoCallback asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
                if(localInterface != null && localInterface instanceof INetTrafficApkInfoCallback) {
                    return (INetTrafficApkInfoCallback)localInterface;
                } else {
                    return new NetTrafficApkInfoCallbackProxy(binder);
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
