package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.MobileNetAppFlow;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class MobileNetAppFlowIdentifyCreator implements Parcelable.Creator<MobileNetAppFlow.MobileNetAppFlowIdentify> {
    @Override
    public MobileNetAppFlow.MobileNetAppFlowIdentify createFromParcel(Parcel source) {
        return new MobileNetAppFlow.MobileNetAppFlowIdentify(source, this);
    }

    @Override
    public MobileNetAppFlow.MobileNetAppFlowIdentify[] newArray(int size) {
        return new MobileNetAppFlow.MobileNetAppFlowIdentify[size];
    }
}
