/*
 * Rebuilds LastSavedInfo objects from a Parcel and allocates typed arrays of them; the two
 * Parcelable.Creator methods delegate to fromParcel and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.lib.appmgr.service.LastSavedInfo;

/**
 * Parcelable creator for {@link LastSavedInfo}.
 **/
public final class LastSavedInfoCreator implements Parcelable.Creator {

	public LastSavedInfo createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public LastSavedInfo fromParcel(Parcel parcel) {
		return new LastSavedInfo(parcel);
	}

	public LastSavedInfo[] createArray(int size) {
		return new LastSavedInfo[size];
	}

}
