/*
 * Parcelable.Creator that rebuilds BlockManagerPhoneStateClient.PhoneState objects: the generic
 * overrides delegate to typed methods that call PhoneState's Parcel constructor or allocate a
 * PhoneState array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo360.mobilesafe.block.client.BlockManagerPhoneStateClient;

public class PhoneStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newPhoneStateArray(size);
    }

    public BlockManagerPhoneStateClient.PhoneState readFromParcel(Parcel parcel) {
        return new BlockManagerPhoneStateClient.PhoneState(parcel);
    }

    public BlockManagerPhoneStateClient.PhoneState[] newPhoneStateArray(int size) {
        // The array elements start as null; the caller fills them in.
        return new BlockManagerPhoneStateClient.PhoneState[size];
    }
}
