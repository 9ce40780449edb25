/*
 * Rebuilds PatchInfo objects from a Parcel and allocates typed arrays of them; the
 * Parcelable.Creator methods delegate to fromParcel and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.lib.appmgr.service.PatchInfo;

/**
 * Parcelable creator for {@link PatchInfo}.
 **/
public final class PatchInfoCreator implements Parcelable.Creator {

	public PatchInfo createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public PatchInfo fromParcel(Parcel parcel) {
		return new PatchInfo(parcel);
	}

	public PatchInfo[] createArray(int size) {
		return new PatchInfo[size];
	}

}
