package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.entity.MonthAppFlowStatistics;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class MonthAppFlowStatisticsCreator implements Parcelable.Creator<MonthAppFlowStatistics> {
    @Override
    public MonthAppFlowStatistics createFromParcel(Parcel source) {
        return new MonthAppFlowStatistics(source, this);
    }

    @Override
    public MonthAppFlowStatistics[] newArray(int size) {
        return new MonthAppFlowStatistics[size];
    }
}
