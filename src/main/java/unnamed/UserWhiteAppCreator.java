package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.UserWhiteApp;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class UserWhiteAppCreator implements Parcelable.Creator<UserWhiteApp> {
    @Override
    public UserWhiteApp createFromParcel(Parcel source) {
        return new UserWhiteApp(source, this);
    }

    @Override
    public UserWhiteApp[] newArray(int size) {
        return new UserWhiteApp[size];
    }
}
