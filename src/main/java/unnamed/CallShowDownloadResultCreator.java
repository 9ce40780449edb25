/*
 * Parcelable creator that rebuilds CallShowDownloadResult objects by passing the parcel to their
 * constructor, and makes typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.service.CallShowDownloadResult;

public final class CallShowDownloadResultCreator
        implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public CallShowDownloadResult readFromParcel(Parcel parcel) {
        return new CallShowDownloadResult(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return createArray(i);
    }

    /**
     * The new array holds i slots, all null, for the caller to fill.
     */
    public CallShowDownloadResult[] createArray(int i) {
        return new CallShowDownloadResult[i];
    }
}
