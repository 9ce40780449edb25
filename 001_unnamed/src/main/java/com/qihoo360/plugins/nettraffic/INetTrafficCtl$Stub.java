package com.qihoo360.plugins.nettraffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Server-side base. Subclasses implement the three methods, and onTransact dispatches incoming
 * codes to them.
 */
public abstract class INetTrafficCtl$Stub extends Binder implements INetTrafficCtl {
    private static final String DESCRIPTOR = "com.qihoo360.plugins.nettraffic.INetTrafficCtl";
    static final int TRANSACTION_isStarted = 2;
    static final int TRANSACTION_startNetFloatView = 1;
    static final int TRANSACTION_stopNetFlowView = 3;

    public INetTrafficCtl$Stub() {
        // Registers this object under the descriptor, so queryLocalInterface finds it when caller
        // and service share a process.
        this.attachInterface(this, "com.qihoo360.plugins.nettraffic.INetTrafficCtl");
    }

    public static INetTrafficCtl asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        } else {
            IInterface iin = obj.queryLocalInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            // Same-process callers get the object itself. Calls then run directly on the calling
            // thread, with no Parcels.
            return (INetTrafficCtl)(iin != null && iin instanceof INetTrafficCtl ? (INetTrafficCtl)iin
                    : new INetTrafficCtl$Stub$Proxy(obj));
        }
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        // Codes 1 to 3 must equal the TRANSACTION_ constants and the proxy's codes. Renumbering
        // one side alone routes calls to the wrong method.
        case 1:
            data.enforceInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            this.startNetFloatView();
            reply.writeNoException();
            return true;
        case 2:
            data.enforceInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            boolean _result = this.isStarted();
            reply.writeNoException();
            reply.writeInt(_result ? 1 : 0);
            return true;
        case 3:
            data.enforceInterface("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            this.stopNetFlowView();
            reply.writeNoException();
            return true;
        // Answered with the descriptor string alone; no interface token is enforced for this code.
        case 1598968902:
            reply.writeString("com.qihoo360.plugins.nettraffic.INetTrafficCtl");
            return true;
        default:
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
