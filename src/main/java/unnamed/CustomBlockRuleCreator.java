/*
 * Parcelable creator for CustomBlockRule: the untyped Creator methods delegate to typed ones that
 * call the parcel constructor or allocate an array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.service.CustomBlockRule;

public final class CustomBlockRuleCreator
        implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    public CustomBlockRule readFromParcel(Parcel parcel) {
        return new CustomBlockRule(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    /**
     * Elements start as null.
     */
    public CustomBlockRule[] createArray(int size) {
        return new CustomBlockRule[size];
    }
}
