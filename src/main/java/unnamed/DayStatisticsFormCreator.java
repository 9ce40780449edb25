package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.DayStatisticsForm;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class DayStatisticsFormCreator implements Parcelable.Creator<DayStatisticsForm> {
    @Override
    public DayStatisticsForm createFromParcel(Parcel source) {
        return new DayStatisticsForm(source, this);
    }

    @Override
    public DayStatisticsForm[] newArray(int size) {
        return new DayStatisticsForm[size];
    }
}
