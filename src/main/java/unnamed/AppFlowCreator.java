package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.AppFlow;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class AppFlowCreator implements Parcelable.Creator<AppFlow> {
    @Override
    public AppFlow createFromParcel(Parcel source) {
        return new AppFlow(source, this);
    }

    @Override
    public AppFlow[] newArray(int size) {
        return new AppFlow[size];
    }
}
