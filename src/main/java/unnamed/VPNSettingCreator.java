package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.VPNSetting;

/**
 * Parcelable creator; reading goes through the class's (Parcel, creator) constructor.
 */
public final class VPNSettingCreator implements Parcelable.Creator<VPNSetting> {
    @Override
    public VPNSetting createFromParcel(Parcel source) {
        return new VPNSetting(source, this);
    }

    @Override
    public VPNSetting[] newArray(int size) {
        return new VPNSetting[size];
    }
}
