package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.DayStatisticsFormCreator;

/**
 * One day's raw flow, compressed flow and WiFi encryption time, identified by its date string.
 */
public class DayStatisticsForm implements Parcelable {

	/** 日期 */
	private String date;
	/** 原始流量 */
	private long rawFlow;
	/** 压缩流量 */
	private long compassFlow;
	/** WiFi加密耗时 */
	private long wifiEncryptTime;
	
	
	/**
	 * 
	 * @param date 日期
	 */
	public DayStatisticsForm(String date) {
		// All totals start at 0 until their setters are called.
		super();
		this.date = date;
	}

	/**
	 * Return the date of {@link com.qihoo.vpnmaster.model.DayStatisticsForm DayStatisticsForm}
	 * @return the date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Set the date of {@link com.qihoo.vpnmaster.model.DayStatisticsForm DayStatisticsForm}
	 * @param date the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @return the rawFlow
	 */
	public long getRawFlow() {
		return rawFlow;
	}

	/**
	 * @param rawFlow the rawFlow to set
	 */
	public void setRawFlow(long rawFlow) {
		this.rawFlow = rawFlow;
	}

	/**
	 * @return the compassFlow
	 */
	public long getCompassFlow() {
		return compassFlow;
	}

	/**
	 * @param compassFlow the compassFlow to set
	 */
	public void setCompassFlow(long compassFlow) {
		this.compassFlow = compassFlow;
	}

	/**
	 * @return the wifiEncryptTime
	 */
	public long getWifiEncryptTime() {
		return wifiEncryptTime;
	}

	/**
	 * @param wifiEncryptTime the wifiEncryptTime to set
	 */
	public void setWifiEncryptTime(long wifiEncryptTime) {
		this.wifiEncryptTime = wifiEncryptTime;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity is the date alone. Two forms for the same date are equal whatever their totals,
		// and a null date equals only another null date.
		result = prime * result + ((date == null) ? 0 : date.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DayStatisticsForm other = (DayStatisticsForm) obj;
		if (date == null) {
			if (other.date != null)
				return false;
		} else if (!date.equals(other.date))
			return false;
		return true;
	}

	/**
	 * Gives code outside the class, such as a creator, access to the private Parcel constructor.
	 */
	public DayStatisticsForm(Parcel in, DayStatisticsFormCreator creator) {
		this(in);
	}

	private DayStatisticsForm(final Parcel source) {
		date = source.readString();
		rawFlow = source.readLong();
		compassFlow = source.readLong();
		wifiEncryptTime = source.readLong();
	}

	/**
	 * The second argument is never used; state is read from the parcel only.
	 */
	public DayStatisticsForm(Parcel source, DayStatisticsForm form) {
		this(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// One string and then three longs; this order must match the Parcel constructor.
		dest.writeString(date);
		dest.writeLong(rawFlow);
		dest.writeLong(compassFlow);
		dest.writeLong(wifiEncryptTime);
	}

	public static final Creator CREATOR = new DayStatisticsFormCreator();

}
