/*
 * Rebuilds UidTraffic objects from a Parcel: a long for the constructor, an int count, then that
 * many UidTrafficRecord entries appended to the detail list. The writing side must use the same
 * order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.ui.bean.UidTraffic;

public final class UidTrafficCreator implements Parcelable.Creator {

	@Override
	public UidTraffic createFromParcel(Parcel source) {
		return readUidTraffic(source);
	}

	@Override
	public UidTraffic[] newArray(int size) {
		return newUidTrafficArray(size);
	}

	public UidTraffic readUidTraffic(Parcel source) {
		UidTraffic ut = new UidTraffic(source.readLong());

		int nRecord = source.readInt();
		for (int i = 0; i < nRecord; i++) {
			UidTrafficRecord record = UidTrafficRecord.readFromParcel(source);
			ut.getDetailTraffic().add(record);
		}

		return ut;
	}

	public UidTraffic[] newUidTrafficArray(int size) {
		return new UidTraffic[size];
	}
}
