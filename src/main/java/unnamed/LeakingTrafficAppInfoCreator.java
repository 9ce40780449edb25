/*
 * Unparcels a LeakingTrafficAppInfo as an int record count followed by that many UidTrafficRecord
 * entries, read in order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.uidstat.antileak.LeakingTrafficAppInfo;

import java.util.ArrayList;
import java.util.List;

public final class LeakingTrafficAppInfoCreator implements
		Parcelable.Creator<LeakingTrafficAppInfo> {
	@Override
	public LeakingTrafficAppInfo createFromParcel(Parcel source) {
		return parseTrafficInfo(source);
	}

	@Override
	public LeakingTrafficAppInfo[] newArray(int size) {
		return newTrafficInfoArray(size);
	}

	public LeakingTrafficAppInfo parseTrafficInfo(Parcel source) {
		LeakingTrafficAppInfo info = null;
		int leakingCount = source.readInt();
		// A count of 0 or less builds the info with a null list rather than an empty one, and
		// nothing further is read.
		if (leakingCount <= 0) {
			info = new LeakingTrafficAppInfo(null);
		} else {
			ArrayList<UidTrafficRecord> leakingRecords = new ArrayList<UidTrafficRecord>();
			// For a count of 2, this reads two records back to back. Each readFromParcel call must
			// consume exactly one record's fields, or later records misalign.
			for (int i = 0; i < leakingCount; i++) {
				UidTrafficRecord record = UidTrafficRecord
						.readFromParcel(source);
				leakingRecords.add(record);
			}
			info = new LeakingTrafficAppInfo(leakingRecords);
		}
		return info;
	}

	public LeakingTrafficAppInfo[] newTrafficInfoArray(int size) {
		return new LeakingTrafficAppInfo[size];
	}
}
