/*
 * Holds one package's counter values (a start value, an end value and a today value) plus an int
 * type, and carries them across process boundaries as a Parcelable. Records are equal when package
 * name and type match, whatever their counters, and hashCode uses the same two fields. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, and the static CREATOR
 * builds instances through the constructor overloads that take a Parcel.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NoVpnAppFlowRecordCreator;

public class NoVpnAppFlowRecord implements Parcelable {

	private String packageName;

	private long startFlowValue;

	private long endFlowValue;

	private long todayUseFlowValue;

	private int appFlowType;

	public NoVpnAppFlowRecord(String packageName, long startFlowValue, long endFlowValue, int appFlowType) {
		super();
		this.packageName = packageName;
		this.startFlowValue = startFlowValue;
		this.endFlowValue = endFlowValue;
		this.appFlowType = appFlowType;
		// The today value is not a constructor argument; it starts at 0 and changes only through
		// its setter or a parcel read.
		this.todayUseFlowValue = 0;
	}

	/**
	 * Mixes only type and package name, matching equals, so records that differ only in their
	 * counters hash alike; a null name contributes 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + appFlowType;
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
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
		NoVpnAppFlowRecord other = (NoVpnAppFlowRecord) obj;
		if (appFlowType != other.appFlowType)
			return false;
		if (packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!packageName.equals(other.packageName))
			return false;
		return true;
	}

	public long getTodayUseFlowValue() {
		return todayUseFlowValue;
	}

	public void setTodayUseFlowValue(long todayUseFlowValue) {
		this.todayUseFlowValue = todayUseFlowValue;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public long getStartFlowValue() {
		return startFlowValue;
	}

	public void setStartFlowValue(long startFlowValue) {
		this.startFlowValue = startFlowValue;
	}

	public long getEndFlowValue() {
		return endFlowValue;
	}

	public void setEndFlowValue(long endFlowValue) {
		this.endFlowValue = endFlowValue;
	}

	public int getAppFlowType() {
		return appFlowType;
	}

	public void setAppFlowType(int appFlowType) {
		this.appFlowType = appFlowType;
	}

	public static final Parcelable.Creator<NoVpnAppFlowRecord> CREATOR = new NoVpnAppFlowRecordCreator();

	/**
	 * The second argument only picks this overload and is ignored; the Parcel is read by the
	 * private constructor.
	 */
	public NoVpnAppFlowRecord(Parcel in, NoVpnAppFlowRecordCreator creator) {
		this(in);
	}

	/**
	 * Read order string, long, long, long, int must stay in step with writeToParcel, or fields
	 * shift into each other.
	 */
	private NoVpnAppFlowRecord(Parcel in) {
		packageName = in.readString();
		startFlowValue = in.readLong();
		endFlowValue = in.readLong();
		todayUseFlowValue = in.readLong();
		appFlowType = in.readInt();
	}

	// Used by the creator to read a record from a parcel
	public NoVpnAppFlowRecord(Parcel in, NoVpnAppFlowRecord record) {
		this(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeLong(startFlowValue);
		dest.writeLong(endFlowValue);
		dest.writeLong(todayUseFlowValue);
		dest.writeInt(appFlowType);
	}

}
