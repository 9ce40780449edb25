/*
 * A Parcelable creator that rebuilds AppRecord objects from a Parcel and allocates AppRecord
 * arrays, with the untyped interface methods passing straight to the typed helpers.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.app.container.AppRecord;

public final class AppRecordCreator implements Parcelable.Creator {

    public AppRecord createRecord(Parcel parcel) {
        return new AppRecord(parcel);
    }

    public AppRecord[] createArray(int size) {
        return new AppRecord[size];
    }

	@Override
	public Object createFromParcel(Parcel parcel) {
		return createRecord(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

}
