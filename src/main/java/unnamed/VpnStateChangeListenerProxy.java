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
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.qihoo.vpnmaster.aidl.IVpnStateChangeListener");
            data.writeInt(state);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
