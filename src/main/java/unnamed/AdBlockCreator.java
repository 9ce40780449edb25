package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.AdBlock;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class AdBlockCreator implements Parcelable.Creator<AdBlock> {
    @Override
    public AdBlock createFromParcel(Parcel source) {
        return new AdBlock(source, this);
    }

    @Override
    public AdBlock[] newArray(int size) {
        return new AdBlock[size];
    }
}
