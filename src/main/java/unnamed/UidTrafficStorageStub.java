/*
 * Server-side Binder base for IUidTrafficStorage. Subclasses implement updateUidTraffic and
 * forceSave, and onTransact unpacks incoming Parcels into calls on them. asInterface gives callers
 * either the local object or a UidTrafficStorageProxy, so client code uses the same interface
 * whether or not the object is in its own process.
 */
package unnamed;

import android.os.IBinder;

public abstract class UidTrafficStorageStub extends android.os.Binder implements com.qihoo.nettraffic.provider.IUidTrafficStorage {
    public static final java.lang.String DESCRIPTOR = "com.qihoo.nettraffic.provider.IUidTrafficStorage";

    /**
     * These codes must stay in step with UidTrafficStorageProxy, which sends the same constants.
     */
    static final int TRANSACTION_updateUidTraffic = (IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_forceSave = (IBinder.FIRST_CALL_TRANSACTION + 1);

    public UidTrafficStorageStub() {
        // Registers this object under DESCRIPTOR so that queryLocalInterface finds it within the
        // same process.
        this.attachInterface(this, DESCRIPTOR);
    }

    public static com.qihoo.nettraffic.provider.IUidTrafficStorage asInterface(android.os.IBinder obj) {
        if ((obj == null)) {
            return null;
        }
        // A local object is returned directly and its calls skip the Parcel round trip; a remote
        // binder is wrapped in a proxy.
        android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (((iin != null) && (iin instanceof com.qihoo.nettraffic.provider.IUidTrafficStorage))) {
            return ((com.qihoo.nettraffic.provider.IUidTrafficStorage) iin);
        }
        return new UidTrafficStorageProxy(obj);
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            // Answers the interface-descriptor query with DESCRIPTOR.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_updateUidTraffic: {
                // Rejects a Parcel whose interface token does not match DESCRIPTOR before any
                // argument is read.
                data.enforceInterface(DESCRIPTOR);
                boolean _arg0;
                _arg0 = (0 != data.readInt());
                com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray _arg1;
                // A 0 marker means the caller sent null, so nothing more is read for the array.
                if ((0 != data.readInt())) {
                    _arg1 = com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray.CREATOR.createFromParcel(data);
                } else {
                    _arg1 = null;
                }
                this.updateUidTraffic(_arg0, _arg1);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_forceSave: {
                data.enforceInterface(DESCRIPTOR);
                this.forceSave();
                reply.writeNoException();
                return true;
            }
            default: {
                // Unknown codes go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
        }
    }

}
