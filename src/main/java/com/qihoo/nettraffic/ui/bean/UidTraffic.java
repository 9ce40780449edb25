/*
 * Collects one uid's mobile traffic for one day as a list of per-hour UidTrafficRecord entries,
 * keyed by a single long that packs date, hour and uid. Records arrive from cursor rows through
 * addRecord, from another instance through combineUidTraffic, or as live increments through the
 * add*Traffic methods, and each of these finds or creates the entry for an hour before adding to
 * it. Totals are summed over the hour entries, and the object is written out per hour, as one
 * summary row, or through a Parcel.
 */
package com.qihoo.nettraffic.ui.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.opti.floatwindows.ParcelableSparseArray;
import com.qihoo.nettraffic.uidstat.entity.UidRecord;

import java.util.ArrayList;
import java.util.TimeZone;

import unnamed.UidTrafficRecord;

/**
 * 某一天流量统计数据的组织形式
 */
public class UidTraffic implements Parcelable {
	private long dateUid;
	/**
	 * Each entry's uid field holds the hour it covers. findHour matches on that field, so the add
	 * methods keep one entry per hour.
	 */
	private ArrayList hourRecords = null;

	public static final String TABLE_NAME = "app_mf";
	public static final String DATE_UID = "hduid";
	/**
	 * The summary table keys each row by the packed hduid value and stores the four summed
	 * counters.
	 */
	public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLE_NAME
			+ " ("
			+ DATE_UID
			+ " BIGINT PRIMARY KEY, m BIGINT NOT NULL DEFAULT 0, m_bg BIGINT NOT NULL DEFAULT 0, m_fg BIGINT NOT NULL DEFAULT 0, save BIGINT NOT NULL DEFAULT 0);";
	public static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS "
			+ TABLE_NAME;

	public static final Creator<UidTraffic> CREATOR = new Creator<UidTraffic>() {
		@Override
		public UidTraffic createFromParcel(Parcel in) {
			// The constructor creates an empty list, so the loop only appends the parcelled
			// entries in the order they were written.
			UidTraffic data = new UidTraffic(in.readLong());

			int listSize = in.readInt();
			for (int i = 0; i < listSize; i++) {
				data.hourRecords.add(UidTrafficRecord.readFromParcel(in));
			}

			return data;
		}

		@Override
		public UidTraffic[] newArray(int size) {
			return new UidTraffic[size];
		}
	};

	public UidTraffic(long dateUid) {
		this.dateUid = dateUid;
		hourRecords = new ArrayList();
	}

	/**
	 * Takes the date and uid from the first row, then reads rows until one has a different date.
	 * Rows with the same date but another uid are skipped by addRecord. The cursor is left on the
	 * row that stopped the loop, and a null cursor leaves hourRecords unset.
	 */
	public UidTraffic(Cursor c) {
		if (c != null) {
			hourRecords = new ArrayList();
			c.moveToFirst();
			while (!c.isAfterLast()) {
				UidRecord r = new UidRecord(c);
				// dateUid is 0 only before the first row has been seen.
				if (dateUid == 0) {
					dateUid = combineDateUid(r.getDate(), r.getUid());
				}
				if (r.getDate() != extractDate(dateUid))
					break;
				addRecord(r);
				c.moveToNext();
			}
		}
	}

	public static long combineDateUid(int date, int uid) {
		return combineHourDateUid(date, 0, uid);
	}

	public static long combineHourDateUid(int hour, long dateUid) {
		// Keeps the date and uid of dateUid and replaces the hour with the given one.
		return combineHourDateUid(extractDate(dateUid), hour,
				extractUid(dateUid));
	}

	public static long combineHourDateUid(int date, int hour, int uid) {
		// Date sits above bit 40, hour in bits 32-39 and uid in the low 32 bits. Date 3, hour 5
		// and uid 10001 give (3<<40)+(5<<32)+10001, and the extract methods shift and mask these
		// fields back out.
		return ((long) date << 40) + ((long) hour << 32) + (long) uid;
	}

	public static int extractDate(long uniqueId) {
		return (int) (uniqueId >> 40);
	}

	public static int extractHour(long uniqueId) {
		return (int) ((uniqueId >> 32) & 0xFF);
	}

	public static int extractUid(long uniqueId) {
		// The cast keeps the low 32 bits, which hold the uid.
		return (int) (uniqueId & 0xFFFFFFFF);
	}

	public static int currentHour() {
		long now = System.currentTimeMillis();
		long millisPerDay = 24 * 60 * 60 * 1000;
		long millisPerHour = 60 * 60 * 1000;

		// Shifting by the zone offset before taking the remainder of a day gives the local hour.
		// UTC 20:30 with an offset of +8 h becomes 28:30, which modulo 24 h is 04:30, so 4 is
		// returned.
		now += TimeZone.getDefault().getOffset(now);
		now = now % millisPerDay;

		return (int) (now / millisPerHour);
	}

	public UidTraffic(int date, int uid) {
		this(combineDateUid(date, uid));
	}

	public int getDate() {
		return extractDate(dateUid);
	}

	public int getUid() {
		return extractUid(dateUid);
	}

	public long getDateUid() {
		return dateUid;
	}

	public void setDateUid(int date, int uid) {
		this.dateUid = combineDateUid(date, uid);
	}

	public int size() {
		return hourRecords.size();
	}

	public ContentValues toContentValues(int index) {
		ContentValues values = null;

		// An index past the end returns null; a negative index is not checked.
		if (index < hourRecords.size()) {
			UidTrafficRecord r = (UidTrafficRecord) hourRecords.get(index);

			values = r.toContentValues(dateUid);
		}

		return values;
	}

	public ContentValues toSingleContentValues() {
		ContentValues values = new ContentValues();

		// The summary row uses hour 0 of this date and uid as its key, giving one row per day and
		// uid.
		values.put(DATE_UID, combineHourDateUid(0, this.dateUid));
		values.put("m", this.getTotalTraffic());
		values.put("m_bg", this.getDefaultTraffic());
		values.put("m_fg", this.getFgTraffic());
		values.put("save", this.getSaveTraffic());

		return values;
	}

	public boolean isDataValid() {
		return hourRecords.size() > 0;
	}

	public ArrayList getDetailTraffic() {
		return hourRecords;
	}

	@Override
	public String toString() {
		StringBuffer str = new StringBuffer();

		str.append('{');
		str.append(extractDate(dateUid)).append('-').append(extractUid(dateUid));
		for (int i = 0; i < hourRecords.size(); ++i) {
			UidTrafficRecord record = (UidTrafficRecord) hourRecords.get(i);
			str.append(record.toString());
		}
		str.append('}');

		return str.toString();
	}

	public long getTotalTraffic() {
		long totalTraffic = 0;

		if (hourRecords != null && hourRecords.size() > 0) {
			for (int i = 0; i < hourRecords.size(); i++) {
				totalTraffic += ((UidTrafficRecord) hourRecords.get(i)).mobileBytes;
			}
		}

		return totalTraffic;
	}

	public void addTotalTraffic(long totalTraffic) {
		// Charges the amount to the entry for the current local hour and appends a new entry when
		// none exists; the other add methods below work the same way.
		int hour = currentHour();
		UidTrafficRecord record = findHour(hour);

		if (null != record) {
			record.mobileBytes += totalTraffic;
		} else {
			UidTrafficRecord newRecord = new UidTrafficRecord();

			hourRecords.add(newRecord);
			newRecord.uid = hour;
			newRecord.mobileBytes += totalTraffic;
		}
	}

	public long getDefaultTraffic() {
		long defaultTraffic = 0;

		if (hourRecords != null && hourRecords.size() > 0) {
			for (int i = 0; i < hourRecords.size(); i++) {
				defaultTraffic += ((UidTrafficRecord) hourRecords.get(i)).mobileBgBytes;
			}
		}

		return defaultTraffic;
	}

	public long getFgTraffic() {
		long fgTraffic = 0;

		if (hourRecords != null && hourRecords.size() > 0) {
			for (int i = 0; i < hourRecords.size(); i++) {
				fgTraffic += ((UidTrafficRecord) hourRecords.get(i)).mobileFgBytes;
			}
		}

		return fgTraffic;
	}

	public long getSaveTraffic() {
		long saveTraffic = 0;

		if (hourRecords != null && hourRecords.size() > 0) {
			for (int i = 0; i < hourRecords.size(); i++) {
				saveTraffic += ((UidTrafficRecord) hourRecords.get(i)).saveBytes;
			}
		}

		return saveTraffic;
	}

	public void addDefaultTraffic(long defaultTraffic) {
		int hour = currentHour();
		UidTrafficRecord record = findHour(hour);

		if (null != record) {
			record.mobileBgBytes += defaultTraffic;
		} else {
			UidTrafficRecord newRecord = new UidTrafficRecord();

			hourRecords.add(newRecord);
			newRecord.uid = hour;
			newRecord.mobileBgBytes += defaultTraffic;
		}
	}

	public void addFgTraffic(long fgTraffic) {
		int hour = currentHour();
		UidTrafficRecord record = findHour(hour);

		if (null != record) {
			record.mobileFgBytes += fgTraffic;
		} else {
			UidTrafficRecord newRecord = new UidTrafficRecord();

			hourRecords.add(newRecord);
			newRecord.uid = hour;
			newRecord.mobileFgBytes += fgTraffic;
		}
	}

	public void addSaveTraffic(long saveTraffic) {
		int hour = currentHour();
		UidTrafficRecord record = findHour(hour);

		if (null != record) {
			record.saveBytes += saveTraffic;
		} else {
			UidTrafficRecord newRecord = new UidTrafficRecord();

			hourRecords.add(newRecord);
			newRecord.uid = hour;
			newRecord.saveBytes += saveTraffic;
		}
	}

	public void addRecord(UidRecord r) {
		UidTrafficRecord record;

		// Rows for another date or uid are dropped without notice.
		if ((r != null) && matchesDateUid(r)) {
			record = findHour(r.getHour());
			if (record == null) {
				UidTrafficRecord newRecord = new UidTrafficRecord();

				newRecord.uid = r.getHour();
				hourRecords.add(newRecord);
				addRecordTraffic(newRecord, r);
			} else {
				addRecordTraffic(record, r);
			}
		}
	}

	public void combineUidTraffic(UidTraffic uidTraffic) {
		UidTrafficRecord record;

		if (uidTraffic != null && uidTraffic.size() > 0) {
			// Entries are merged by hour; the other object's date and uid are not compared with
			// this one's.
			ArrayList otherRecords = uidTraffic.hourRecords;
			for (int i = 0; i < otherRecords.size(); ++i) {
				UidTrafficRecord r = (UidTrafficRecord) otherRecords.get(i);
				record = findHour(r.uid);
				if (record == null) {
					UidTrafficRecord newRecord = new UidTrafficRecord();

					newRecord.uid = r.uid;
					hourRecords.add(newRecord);
					addHourTraffic(newRecord, r);
				} else {
					addHourTraffic(record, r);
				}
			}
		}
	}

	/**
	 * Groups rows by date only. Each day's UidTraffic takes the uid of the first row seen for that
	 * day, so rows of other uids on that day fail matchesDateUid and are not counted.
	 */
	public static ParcelableSparseArray createDateListFromCursor(Cursor c) {
		ParcelableSparseArray list = new ParcelableSparseArray();

		c.moveToFirst();
		while (!c.isAfterLast()) {
			UidRecord record = new UidRecord(c);
			int date = record.getDate();
			int uid = record.getUid();
			UidTraffic traffic = (UidTraffic) list.get(date);

			if (traffic == null) {
				traffic = new UidTraffic(date, uid);
				list.put(date, traffic);
			}
			traffic.addRecord(record);
			c.moveToNext();
		}

		return list;
	}

	/**
	 * Builds a two-level map from date to uid to UidTraffic, so each row lands in the object for
	 * its own date and uid.
	 */
	public static ParcelableSparseArray CreateFromCursor(Cursor c) {
		ParcelableSparseArray list = new ParcelableSparseArray();

		c.moveToFirst();
		while (!c.isAfterLast()) {
			UidRecord record = new UidRecord(c);
			int date = record.getDate();
			ParcelableSparseArray uidList = (ParcelableSparseArray) list
					.get(date);

			if (uidList == null) {
				uidList = new ParcelableSparseArray();
				list.put(date, uidList);
			}
			int uid = record.getUid();
			UidTraffic traffic = (UidTraffic) uidList.get(uid);
			if (traffic == null) {
				traffic = new UidTraffic(date, uid);
				uidList.put(uid, traffic);
			}
			traffic.addRecord(record);
			c.moveToNext();
		}

		return list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(dateUid);
		// The count goes first so that createFromParcel knows how many entries to read.
		dest.writeInt(hourRecords.size());

		for (int i = 0; i < hourRecords.size(); ++i) {
			UidTrafficRecord r = (UidTrafficRecord) hourRecords.get(i);
			r.writeToParcel(dest, flags);
		}
	}

	private void addRecordTraffic(UidTrafficRecord record, UidRecord r) {
		record.mobileBytes += r.getTotal();
		record.mobileBgBytes += r.getDefault();
		record.mobileFgBytes += r.getFg();
		record.saveBytes += r.getSave();
	}

	private void addHourTraffic(UidTrafficRecord record, UidTrafficRecord r) {
		record.mobileBytes += r.mobileBytes;
		record.mobileBgBytes += r.mobileBgBytes;
		record.mobileFgBytes += r.mobileFgBytes;
		record.saveBytes += r.saveBytes;
	}

	private boolean matchesDateUid(UidRecord r) {
		boolean matches = false;
		int val = r.getDate();

		if (extractDate(dateUid) == val) {
			val = r.getUid();
			if (extractUid(dateUid) == val)
				matches = true;
		}

		return matches;
	}

	/**
	 * Linear search that returns the first entry whose uid field equals the hour, or null.
	 */
	private UidTrafficRecord findHour(int hour) {
		UidTrafficRecord record = null;

		for (int i = 0; i < hourRecords.size(); ++i) {
			if (hour == ((UidTrafficRecord) hourRecords.get(i)).uid) {
				record = (UidTrafficRecord) hourRecords.get(i);
				break;
			}
		}

		return record;
	}
}
