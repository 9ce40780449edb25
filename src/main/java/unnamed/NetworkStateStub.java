/*
 * Service-side base for NetworkState: onTransact validates the interface token, decodes each
 * transaction code into getSpeed, addListener or removeListener on this object and writes the
 * no-exception header and any result into the reply. asInterface returns this object for an
 * in-process binder and a NetworkStateProxy otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetworkStateStub extends Binder
		implements NetworkState {

	public NetworkStateStub() {
		// The attached descriptor is what queryLocalInterface matches in asInterface.
		attachInterface(this, "com.qihoo.nettraffic.netspeed.stat.INetworkState");
	}

	public static NetworkState asInterface(IBinder ibinder) {
		if (ibinder == null)
			return null;
		IInterface iinterface = ibinder
				.queryLocalInterface("com.qihoo.nettraffic.netspeed.stat.INetworkState");
		if (iinterface != null && iinterface instanceof NetworkState)
			return (NetworkState) iinterface;
		else
			return new NetworkStateProxy(ibinder);
	}


	public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
			throws RemoteException {
		switch (i) {
			default:
				return super.onTransact(i, parcel, parcel1, j);

			// Descriptor query: the reply holds only the interface name.
			case 1598968902:
				parcel1.writeString("com.qihoo.nettraffic.netspeed.stat.INetworkState");
				return true;

			case 1: // '\001'
				parcel.enforceInterface("com.qihoo.nettraffic.netspeed.stat.INetworkState");
				float f = getSpeed();
				parcel1.writeNoException();
				parcel1.writeFloat(f);
				return true;

			case 2: // '\002'
				parcel.enforceInterface("com.qihoo.nettraffic.netspeed.stat.INetworkState");
				// Each listener binder is converted with NetworkStateListenerStub.asInterface
				// before addListener or removeListener sees it.
				NetworkStateListener networkstatelistener = NetworkStateListenerStub.asInterface(parcel.readStrongBinder());
				addListener(networkstatelistener);
				parcel1.writeNoException();
				return true;

			case 3: // '\003'
				parcel.enforceInterface("com.qihoo.nettraffic.netspeed.stat.INetworkState");
				NetworkStateListener networkstatelistener1 = NetworkStateListenerStub.asInterface(parcel.readStrongBinder());
				removeListener(networkstatelistener1);
				parcel1.writeNoException();
				return true;
		}
	}

	public IBinder asBinder() {
		return this;
	}
}
