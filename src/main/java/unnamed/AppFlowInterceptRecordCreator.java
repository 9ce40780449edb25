package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.AppFlowInterceptRecord;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class AppFlowInterceptRecordCreator implements Parcelable.Creator<AppFlowInterceptRecord> {
    @Override
    public AppFlowInterceptRecord createFromParcel(Parcel source) {
        return new AppFlowInterceptRecord(source, this);
    }

    @Override
    public AppFlowInterceptRecord[] newArray(int size) {
        return new AppFlowInterceptRecord[size];
    }
}
