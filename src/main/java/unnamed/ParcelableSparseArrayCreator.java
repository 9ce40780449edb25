/*
 * Rebuilds a ParcelableSparseArray from a Parcel holding a count followed by that many key and
 * value pairs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;

public final class ParcelableSparseArrayCreator implements
		Parcelable.Creator<ParcelableSparseArray> {

	@Override
	public ParcelableSparseArray[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public ParcelableSparseArray createFromParcel(Parcel in) {
		return parseFromParcel(in);
	}

	public ParcelableSparseArray parseFromParcel(Parcel in) {
		ParcelableSparseArray sparseArray = new ParcelableSparseArray();
		// A count of 0 or less yields an empty array. Values are read with this class's class
		// loader, so their classes must be visible to it.
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			sparseArray.put(
					in.readInt(),
					in.readParcelable(getClass().getClassLoader()));
		}
		return sparseArray;
	}

	public ParcelableSparseArray[] createArray(int size) {
		return new ParcelableSparseArray[size];
	}

}
