/*
 * Holds one uid's byte counters and converts them to and from a Parcel, into database row values,
 * and into a debug string.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Parcel;

import com.qihoo.nettraffic.ui.bean.UidTraffic;

public class UidTrafficRecord {

	public int uid;
	public long mobileBytes;
	public long mobileBgBytes;
	public long mobileFgBytes;

	public long saveBytes;

	/**
	 * The write order (uid, then mobile, background, foreground and saved bytes) must match
	 * readFromParcel exactly, or every field shifts.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(uid);
		dest.writeLong(mobileBytes);
		dest.writeLong(mobileBgBytes);
		dest.writeLong(mobileFgBytes);
		dest.writeLong(saveBytes);
	}

	public static UidTrafficRecord readFromParcel(Parcel src) {
		UidTrafficRecord r = new UidTrafficRecord();
		r.uid = src.readInt();
		r.mobileBytes = src.readLong();
		r.mobileBgBytes = src.readLong();
		r.mobileFgBytes = src.readLong();
		r.saveBytes = src.readLong();
		return r;
	}

	/**
	 * The uid is not stored on its own. combineHourDateUid folds it with aDate into the hduid
	 * column, alongside the m, m_bg, m_fg and save counters.
	 */
	public ContentValues toContentValues(long aDate) {
		ContentValues vs = new ContentValues();
		long huid = UidTraffic.combineHourDateUid(uid, aDate);
		vs.put("m", mobileBytes);
		vs.put("m_bg", mobileBgBytes);
		vs.put("m_fg", mobileFgBytes);

		vs.put("save", saveBytes);
		vs.put("hduid", huid);

		return vs;
	}

	@Override
	public String toString() {
		// The format is "[uid|mobile,bg,fg,save]", so uid 10050 with 10, 4, 6 and 0 prints
		// "[10050|10,4,6,0]".
		StringBuilder sb = new StringBuilder();
		sb.append("[");
		sb.append(uid);
		sb.append("|");
		sb.append(mobileBytes);
		sb.append(",");
		sb.append(mobileBgBytes);
		sb.append(",");
		sb.append(mobileFgBytes);
		sb.append(",");
		sb.append(saveBytes);
		sb.append("]");
		return sb.toString();
	}
}
