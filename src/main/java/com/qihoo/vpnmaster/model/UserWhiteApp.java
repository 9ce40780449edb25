/*
 * Records a package name (or uid, per the field note) with a type saying who put it on the white
 * list and an operation type saying whether it was added or removed, and passes it as a
 * Parcelable. Equality and hashCode use all three fields, so the same package added and then
 * removed gives two distinct, unequal entries.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UserWhiteAppCreator;

/**
 * 
 * 记录用户添加到白名单或者从白名单中删除的APP。
 * 
 */
public class UserWhiteApp implements Parcelable {
	/*
	 * package name 或者 uid
	 */
	private String packageName;
	/*
	 * 添加到白名单的类型 (系统添加到白名单 或者 用户自己添加到白名单)
	 */
	private int type;
	/*
	 * 白名单操作类型，1.从白名单中删除。0.从非白名单到白名单
	 */
	private int optType;

	/*
	 * 从非白名单到白名单
	 */
	public static final int ADDED_WHITE_APP = 0;

	/*
	 * 从白名单到非白名单
	 */
	public static final int DELED_WHITE_APP = 1;

	/**
	 * Values for the type field, separate from the ADDED/DELED values used for optType.
	 */
	public static final int SYS_ADD_WHITE_LIST = 0;
	public static final int USER_ADD_WHITE_LIST = 1;

	public UserWhiteApp(String packageName) {
		// Both constants are 0, so this yields type 0 and optType 0.
		this(packageName, ADDED_WHITE_APP, SYS_ADD_WHITE_LIST);
	}

	public UserWhiteApp(String packageName, int type, int optType) {
		super();
		this.packageName = packageName;
		this.type = type;
		this.optType = optType;
	}

	/**
	 * type is not set and stays 0, the same value as SYS_ADD_WHITE_LIST.
	 */
	public UserWhiteApp(String packageName, int optType) {
		super();
		this.packageName = packageName;
		this.optType = optType;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getType() {
		return type;
	}

	public int getOptType() {
		return optType;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setOptType(int optType) {
		this.optType = optType;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + optType;
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
		result = prime * result + type;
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
		UserWhiteApp other = (UserWhiteApp) obj;
		if (optType != other.optType)
			return false;
		if (packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!packageName.equals(other.packageName))
			return false;
		if (type != other.type)
			return false;
		return true;
	}

	@Override
	public String toString() {
		String retString = "";

		// For a name "a.b" with type 1 and optType 0 this gives "packageName=a.b, type=1,
		// optType=0"; a null name prints as null.
		retString += "packageName=" + this.packageName + ", type=" + this.type + ", optType=" + this.optType;

		return retString;
	}

	public static final Parcelable.Creator<UserWhiteApp> CREATOR = new UserWhiteAppCreator();

	public UserWhiteApp(Parcel in, UserWhiteAppCreator creator) {
		this(in);
	}

	/**
	 * Reads string, int, int in the order writeToParcel writes them.
	 */
	private UserWhiteApp(Parcel in) {
		packageName = in.readString();
		type = in.readInt();
		optType = in.readInt();
	}

	// Used by the creator to read an app from a parcel
	public UserWhiteApp(Parcel in, UserWhiteApp app) {
		this(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeInt(type);
		dest.writeInt(optType);
	}
}
