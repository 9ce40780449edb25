/*
 * Unmarshals UidTrafficSpeed objects from a Parcel: each is built from exactly one float, so the
 * writing side must write a single float, and arrays are allocated empty with the requested
 * length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.netspeed.appSpeed.UidTrafficSpeed;

public final class UidTrafficSpeedCreator implements Parcelable.Creator {
    public UidTrafficSpeed readSpeed(Parcel parcel) {
        return new UidTrafficSpeed(parcel.readFloat());
    }

    public UidTrafficSpeed[] newSpeedArray(int i) {
        return new UidTrafficSpeed[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readSpeed(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return newSpeedArray(i);
    }
}
