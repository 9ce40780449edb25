/*
 * Rebuilds UpgradeInfo objects from a Parcel and allocates typed arrays of them; the two
 * Parcelable.Creator methods delegate to fromParcel and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.lib.appmgr.service.UpgradeInfo;

/**
 * Parcelable creator for {@link UpgradeInfo}.
 **/
public final class UpgradeInfoCreator implements Parcelable.Creator {

	public UpgradeInfo createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	public Object[] newArray(int size) {
		return createArray(size);
	}

	public UpgradeInfo fromParcel(Parcel parcel) {
		return new UpgradeInfo(parcel);
	}

	public UpgradeInfo[] createArray(int size) {
		return new UpgradeInfo[size];
	}

}
