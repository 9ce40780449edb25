package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.LAppFlow;

/**
 * Parcelable creator; reading goes through the class's (Parcel, creator) constructor.
 */
public final class LAppFlowCreator implements Parcelable.Creator<LAppFlow> {
    @Override
    public LAppFlow createFromParcel(Parcel source) {
        return new LAppFlow(source, this);
    }

    @Override
    public LAppFlow[] newArray(int size) {
        return new LAppFlow[size];
    }
}
