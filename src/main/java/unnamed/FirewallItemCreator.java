package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.ui.firewall.FirewallItem;

/**
 * Builds each FirewallItem through its Parcel constructor.
 */
public final class FirewallItemCreator implements Parcelable.Creator<FirewallItem> {
    @Override
    public FirewallItem createFromParcel(Parcel source) {
        return new FirewallItem(source, this);
    }

    @Override
    public FirewallItem[] newArray(int size) {
        return new FirewallItem[size];
    }
}
