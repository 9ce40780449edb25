/*
 * Client side of the speed interface, used when asInterface finds no object in the same process.
 * Each call writes the descriptor token and its arguments into a fresh Parcel and transacts with
 * code 1 or 2, matching the stub's switch. readException rethrows any failure raised on the server
 * side, and only then is the result read. Both parcels are recycled in finally, even when the call
 * fails.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

// 客户端代理，通过 Parcel 与服务端传递数据
class AppNetworkSpeedStatProxy implements AppNetworkSpeedStat {
	private IBinder remote;

	AppNetworkSpeedStatProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	@Override
	public float getUidSpeed(int uid) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		float result;
		try {
			data.writeInterfaceToken("com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
			data.writeInt(uid);
			remote.transact(1, data, reply, 0);
			reply.readException();
			result = reply.readFloat();
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}

	@Override
	public ParcelableSparseArray getSpeedArray() throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		ParcelableSparseArray result;
		try {
			data.writeInterfaceToken("com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
			remote.transact(2, data, reply, 0);
			reply.readException();
			// The stub writes 1 before a non-null array and 0 for null, so a null result survives
			// the round trip.
			if (0 != reply.readInt()) {
				result = ParcelableSparseArray.CREATOR.createFromParcel(reply);
			} else {
				result = null;
			}
		} finally {
			reply.recycle();
			data.recycle();
		}
		return result;
	}
}
