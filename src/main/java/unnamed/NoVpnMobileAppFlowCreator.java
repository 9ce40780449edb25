package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.NoVpnMobileAppFlow;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class NoVpnMobileAppFlowCreator implements Parcelable.Creator<NoVpnMobileAppFlow> {
    @Override
    public NoVpnMobileAppFlow createFromParcel(Parcel source) {
        return new NoVpnMobileAppFlow(source, this);
    }

    @Override
    public NoVpnMobileAppFlow[] newArray(int size) {
        return new NoVpnMobileAppFlow[size];
    }
}
