package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.MobileNetAppFlow;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class MobileNetAppFlowCreator implements Parcelable.Creator<MobileNetAppFlow> {
    @Override
    public MobileNetAppFlow createFromParcel(Parcel source) {
        return new MobileNetAppFlow(source, this);
    }

    @Override
    public MobileNetAppFlow[] newArray(int size) {
        return new MobileNetAppFlow[size];
    }
}
