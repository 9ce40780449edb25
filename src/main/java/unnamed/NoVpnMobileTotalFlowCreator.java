package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.NoVpnMobileTotalFlow;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class NoVpnMobileTotalFlowCreator implements Parcelable.Creator<NoVpnMobileTotalFlow> {
    @Override
    public NoVpnMobileTotalFlow createFromParcel(Parcel source) {
        return new NoVpnMobileTotalFlow(source, this);
    }

    @Override
    public NoVpnMobileTotalFlow[] newArray(int size) {
        return new NoVpnMobileTotalFlow[size];
    }
}
