/*
 * Holds an intercept count for one application together with its uid, label and a millisecond
 * time, and carries it between components as a Parcel. Equality and hashing use the package name
 * alone. newPosition is only stored and returned here and is left out of the Parcel, so a record
 * read back from one has it at 0.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppFlowInterceptRecordCreator;

public class AppFlowInterceptRecord implements Parcelable {

	private int id;
	private String packageName;
	private int uid;
	private String label;
	private int interceptCount;
	/** 不参与序列化 */
	private int newPosition;
	private long time;

	/**
	 * Stamps time with System.currentTimeMillis at construction; id stays 0 here and in the
	 * five-argument constructor, which takes the time from the caller.
	 */
	public AppFlowInterceptRecord(String packageName, int uid, String label,
			int interceptCount) {
		super();
		this.packageName = packageName;
		this.uid = uid;
		this.label = label;
		this.interceptCount = interceptCount;
		this.time = System.currentTimeMillis();
	}
	
	public AppFlowInterceptRecord(int id, String packageName, int uid, String label,
			int interceptCount, long time) {
		super();
		this.id = id;
		this.packageName = packageName;
		this.uid = uid;
		this.label = label;
		this.interceptCount = interceptCount;
		this.time = time;
	}
	
	public AppFlowInterceptRecord(String packageName, int uid, String label,
			int interceptCount, long time) {
		super();
		this.packageName = packageName;
		this.uid = uid;
		this.label = label;
		this.interceptCount = interceptCount;
		this.time = time;
	}


	/**
	 * Hashes only the package name so it stays consistent with equals; a null name contributes 0,
	 * giving 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((packageName == null) ? 0 : packageName.hashCode());
		return result;
	}




	/**
	 * Records for the same package are equal whatever their count, time, uid or label, and two
	 * null package names are also equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppFlowInterceptRecord other = (AppFlowInterceptRecord) obj;
		if (packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!packageName.equals(other.packageName))
			return false;
		return true;
	}

	public int getInterceptCount() {
		return interceptCount;
	}

	public void setInterceptCount(int interceptCount) {
		this.interceptCount = interceptCount;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @return the uid
	 */
	public int getUid() {
		return uid;
	}

	/**
	 * @return the label
	 */
	public String getLabel() {
		return label;
	}
	
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
	
	

	public AppFlowInterceptRecord(Parcel in, AppFlowInterceptRecordCreator creator) {
		this(in);
	}

	/**
	 * Reads id, package, uid, label, count and time in writeToParcel's order; a change to one side
	 * must be copied to the other.
	 */
	private AppFlowInterceptRecord(final Parcel source) {
		id = source.readInt();
		packageName = source.readString();
		uid = source.readInt();
		label = source.readString();
		interceptCount = source.readInt();
		time = source.readLong();
	}

	public AppFlowInterceptRecord(Parcel source, AppFlowInterceptRecord record) {
		this(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(packageName);
		dest.writeInt(uid);
		dest.writeString(label);
		dest.writeInt(interceptCount);
		dest.writeLong(time);
	}

	public static final Creator CREATOR = new AppFlowInterceptRecordCreator();

	public int getNewPosition() {
		return newPosition;
	}

	public void setNewPosition(int newPosition) {
		this.newPosition = newPosition;
	}

}
