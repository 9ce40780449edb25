/*
 * Server-side base for the speed interface; subclasses supply getUidSpeed and getSpeedArray. The
 * constructor registers the object under the descriptor, so asInterface hands callers in the same
 * process the object itself and wraps any other binder in AppNetworkSpeedStatProxy. onTransact
 * unpacks codes 1 and 2 from that proxy and checks the descriptor token. It then calls the
 * subclass and writes the no-exception header before the value, the order in which the proxy reads
 * them.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

// 服务端 Binder 存根
public abstract class AppNetworkSpeedStatStub extends Binder
		implements AppNetworkSpeedStat {

	public AppNetworkSpeedStatStub() {
		attachInterface(this, "com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
	}

	public static AppNetworkSpeedStat asInterface(IBinder binder) {
		if (binder == null) {
			return null;
		}
		IInterface iin = binder.queryLocalInterface("com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
		if ((iin != null) && (iin instanceof AppNetworkSpeedStat)) {
			return (AppNetworkSpeedStat) iin;
		}
		return new AppNetworkSpeedStatProxy(binder);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
			throws RemoteException {
		switch (code) {

		case INTERFACE_TRANSACTION: { // 将接口描述符写进reply
			reply.writeString("com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
			return true;
		}

		case 1: { // getUidSpeed
			data.enforceInterface("com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
			//参数１：　需要查询的uid
			int uid;
			uid = data.readInt();
			float result = getUidSpeed(uid);
			// 写入反馈
			reply.writeNoException();
			reply.writeFloat(result);
			return true;
		}

		case 2: { // getSpeedArray
			data.enforceInterface("com.qihoo.nettraffic.netspeed.appSpeed.IAppNetworkSpeedStat");
			ParcelableSparseArray result = getSpeedArray(); //自定义序列化对象的SparseArray
			reply.writeNoException();
			// A 1 or 0 presence flag precedes the array, so a null result reaches the proxy as
			// null.
			if (result != null) {
				reply.writeInt(1);
				result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
			} else {
				reply.writeInt(0);
			}
			return true;
		}
		}
		// Any other code falls back to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
}
