/*
 * Parcelable creator that rebuilds a WifiResultInfo through its Parcel constructor and sizes typed
 * arrays; the Object-typed methods forward to the typed ones.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.wifisafe.impl.WifiResultInfo;

public final class WifiResultInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createResult(source);
    }

    public WifiResultInfo createResult(Parcel source) {
        return new WifiResultInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createArray(size);
    }

    public WifiResultInfo[] createArray(int size) {
        return new WifiResultInfo[size];
    }
}
