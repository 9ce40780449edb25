/*
 * Parcelable creator for UidRecord. It reads an instance through UidRecord's Parcel constructor
 * and allocates typed arrays for Parcel's array readers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.uidstat.entity.UidRecord;

public final class UidRecordCreator implements
		Parcelable.Creator<UidRecord> {
	@Override
	public UidRecord createFromParcel(Parcel source) {
		return createUidRecord(source);
	}

	@Override
	public UidRecord[] newArray(int size) {
		return newUidRecordArray(size);
	}

	public UidRecord createUidRecord(Parcel source) {
		return new UidRecord(source);
	}

	public UidRecord[] newUidRecordArray(int size) {
		return new UidRecord[size];
	}
}
