/*
 * Rebuilds NetTrafficApkInfo objects and arrays from Parcels for the Parcelable framework. Both
 * overrides delegate to the public helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.opti.floatwindows.NetTrafficApkInfo;

public final class NetTrafficApkInfoCreator implements
		Parcelable.Creator<NetTrafficApkInfo> {

	@Override
	public NetTrafficApkInfo[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public NetTrafficApkInfo createFromParcel(Parcel in) {
		return parseFromParcel(in);
	}

	public NetTrafficApkInfo parseFromParcel(Parcel in) {
		// Reads uid first, then flow; the writer must use the same order.
		int uid = in.readInt();
		long flow = in.readLong();
		return new NetTrafficApkInfo(uid, flow);

	}

	public NetTrafficApkInfo[] createArray(int size) {
		return new NetTrafficApkInfo[size];
	}

}
