/*
 * Service-side base for the speed listener Binder interface. Subclasses implement getNetworkType
 * and onSpeedChanged, and onTransact unpacks incoming calls into them. asInterface turns a binder
 * into a listener: the local object in the same process, or a NetworkStateListenerProxy otherwise.
 * Transaction codes 1 and 2 and the descriptor must match the proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetworkStateListenerStub extends Binder implements NetworkStateListener {

    public NetworkStateListenerStub() {
        // Registering under the descriptor lets queryLocalInterface find this object, so
        // same-process callers skip parceling.
        this.attachInterface(this, "com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");

    }

    public static NetworkStateListener asInterface(IBinder iBinder) {
        NetworkStateListener networkStateListener = null;
        if (iBinder == null) {
            networkStateListener = null;
        } else {
            IInterface queryLocalInterface = iBinder
                    .queryLocalInterface("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
            // Any binder without a matching local interface gets a proxy that sends transactions.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof NetworkStateListener)) {
                networkStateListener = new NetworkStateListenerProxy(iBinder);
            } else {
                networkStateListener = (NetworkStateListener) queryLocalInterface;
            }
        }
        return networkStateListener;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean bl = true;
        switch (code) {
            default: {
                // Unknown codes go to Binder and its result is returned; the handled codes return
                // true.
                bl = super.onTransact(code, data, reply, flags);
                break;
            }
            case INTERFACE_TRANSACTION: {
                reply.writeString("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
                break;
            }
            case 2: {
                // enforceInterface throws SecurityException when the caller wrote a different
                // interface token.
                data.enforceInterface("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
                this.onSpeedChanged(data.readFloat());
                reply.writeNoException();
                break;
            }
            case 1: {
                data.enforceInterface("com.qihoo.nettraffic.netspeed.stat.INetworkStateListener");
                int networkType = this.getNetworkType();
                // The exception header goes before the int because the proxy calls readException
                // before readInt.
                reply.writeNoException();
                reply.writeInt(networkType);
            }

        }
        return bl;
    }
}
