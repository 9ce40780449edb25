package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.aidl.TrafficData;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class TrafficDataCreator implements Parcelable.Creator<TrafficData> {
    @Override
    public TrafficData createFromParcel(Parcel source) {
        return new TrafficData(source);
    }

    @Override
    public TrafficData[] newArray(int size) {
        return new TrafficData[size];
    }
}
