package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.model.MonthFlowStatistics;

/**
 * Parcelable creator; reading goes through the class's Parcel constructor.
 */
public final class MonthFlowStatisticsCreator implements Parcelable.Creator<MonthFlowStatistics> {
    @Override
    public MonthFlowStatistics createFromParcel(Parcel source) {
        return new MonthFlowStatistics(source, this);
    }

    @Override
    public MonthFlowStatistics[] newArray(int size) {
        return new MonthFlowStatistics[size];
    }
}
