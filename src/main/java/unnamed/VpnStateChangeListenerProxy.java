package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.vpnmaster.aidl.IVpnStateChangeListener;

/**
 * Client-side marshaller for a VPN state listener that lives behind a remote binder.
 */
public class VpnStateChangeListenerProxy implements IVpnStateChangeListener {
    private IBinder remote;

    public VpnStateChangeListenerProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public void onStateChange(int state) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        Parcel obtain2 = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("com.qihoo.vpnmaster.aidl.IVpnStateChangeListener");
            obtain.writeInt(state);
            this.remote.transact(1, obtain, obtain2, 0);
            obtain2.readException();
        } finally {
            obtain2.recycle();
            obtain.recycle();
        }
    }
}
