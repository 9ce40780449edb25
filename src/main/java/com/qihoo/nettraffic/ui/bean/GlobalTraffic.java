/*
 * Holds one date's received and sent totals for one device id, maps them to and from a database
 * row, and passes them through Parcels. The saved flag and the savedRx/savedTx snapshot track what
 * has reached storage. setSaved(true) copies the current totals into the snapshot, every set or
 * add clears the flag, and getCachedRx/getCachedTx return the difference still pending.
 */
package com.qihoo.nettraffic.ui.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 某一个日期的全局流量和库表映射
 * 
 */
public class GlobalTraffic implements Parcelable {
	private String date;
	private int id;
	private int dev;
	private double rx;
	private double tx;
	private boolean saved = false;
	private double savedRx;
	private double savedTx;

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later field.
	 */
	public static final Creator<GlobalTraffic> CREATOR = new Creator<GlobalTraffic>() {
		@Override
		public GlobalTraffic createFromParcel(Parcel in) {
			GlobalTraffic data = new GlobalTraffic(in.readString(),
					in.readInt(), in.readInt());
			data.rx = in.readDouble();
			data.tx = in.readDouble();
			data.saved = (in.readInt() == 0) ? false : true;
			data.savedRx = in.readDouble();
			data.savedTx = in.readDouble();

			return data;
		}

		@Override
		public GlobalTraffic[] newArray(int size) {
			return new GlobalTraffic[size];
		}
	};

	public GlobalTraffic(GlobalTraffic other) {
		this.date = other.date;
		this.id = other.id;
		this.dev = other.dev;
		this.rx = other.rx;
		this.tx = other.tx;
		this.saved = other.saved;
		this.savedRx = other.savedRx;
		this.savedTx = other.savedTx;
	}

	public GlobalTraffic(String date, int id, int dev) {
		this.date = date;
		this.id = id;
		this.dev = dev;
		rx = 0;
		tx = 0;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDev() {
		return dev;
	}

	public void setDev(int dev) {
		this.dev = dev;
	}

	public double getRx() {
		return rx;
	}

	public void setRx(double rx) {
		this.rx = rx;
		saved = false;
	}

	public void addRx(double rx) {
		this.rx += rx;
		this.saved = false;
	}

	public double getTx() {
		return tx;
	}

	public void setTx(double tx) {
		this.tx = tx;
		saved = false;
	}

	public void addTx(double tx) {
		this.tx += tx;
		this.saved = false;
	}

	/**
	 * @return true => 当前数据已经保存到数据库
	 */
	public boolean isSaved() {
		return saved;
	}

	/**
	 * @param saved
	 *            true => 强制修改数据保存标志位
	 */
	public void setSaved(boolean saved) {
		this.saved = saved;

		// setSaved(false) keeps the old snapshot, so cached values still measure from the last
		// save.
		if (this.saved) {
			savedRx = rx;
			savedTx = tx;
		}
	}

	public double getCachedRx() {
		// Example: after rx reaches 500 and setSaved(true), addRx(200) makes this return 200 until
		// the next setSaved(true).
		return rx - savedRx;
	}

	public double getCachedTx() {
		return tx - savedTx;
	}

	/**
	 * Only the row columns are written. The saved flag and snapshot are not persisted, so an
	 * object from CreateFromCursor starts unsaved with a zero snapshot.
	 */
	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();

		values.put("date", date);
		values.put("id", id);
		values.put("dev", dev);
		values.put("rx", rx);
		values.put("tx", tx);

		return values;
	}

	public static GlobalTraffic CreateFromCursor(Cursor c) {
		GlobalTraffic data = null;

		// 获取流量属性对应的字段索引
		int indexDate = c.getColumnIndex("date");
		int indexId = c.getColumnIndex("id");
		int indexDev = c.getColumnIndex("dev");
		int indexRx = c.getColumnIndex("rx");
		int indexTx = c.getColumnIndex("tx");

		// Only the first row is read; an empty cursor yields null.
		c.moveToFirst();
		if (!c.isAfterLast()) {
			data = new GlobalTraffic(c.getString(indexDate),
					c.getInt(indexId), c.getInt(indexDev));
			data.rx = c.getDouble(indexRx);
			data.tx = c.getDouble(indexTx);
		}

		return data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeInt(id);
		dest.writeInt(dev);
		dest.writeDouble(rx);
		dest.writeDouble(tx);
		dest.writeInt((saved) ? 1 : 0);
		dest.writeDouble(savedRx);
		dest.writeDouble(savedTx);
	}
}
