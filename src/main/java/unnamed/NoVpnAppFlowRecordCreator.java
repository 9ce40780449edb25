package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.NoVpnAppFlowRecord;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class NoVpnAppFlowRecordCreator implements Parcelable.Creator<NoVpnAppFlowRecord> {
    @Override
    public NoVpnAppFlowRecord createFromParcel(Parcel source) {
        return new NoVpnAppFlowRecord(source, this);
    }

    @Override
    public NoVpnAppFlowRecord[] newArray(int size) {
        return new NoVpnAppFlowRecord[size];
    }
}
