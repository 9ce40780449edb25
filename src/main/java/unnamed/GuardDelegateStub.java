/*
 * Binder base for the guard delegate interface that answers only the descriptor query; every other
 * transaction code goes to Binder's default onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GuardDelegateStub
        extends Binder
        implements GuardDelegateInterface {

    public GuardDelegateStub() {
        // Attaching the descriptor lets queryLocalInterface return this object within the same
        // process.
        attachInterface(this, "com.qihoo360.mobilesafe.service.IGuardDelegateService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel parcelIn, Parcel parcelOut, int flags)
            throws RemoteException {
        boolean result;
        switch (code) {
            // For this code the reply is just the descriptor string.
            case 1598968902:
                parcelOut.writeString("com.qihoo360.mobilesafe.service.IGuardDelegateService");
                result = true;
                break;
            default:
                result = super.onTransact(code, parcelIn, parcelOut, flags);
        }
        return result;
    }
}
