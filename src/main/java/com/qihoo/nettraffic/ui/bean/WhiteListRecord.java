/*
 * Maps one whitelist entry, a package name plus a status flag, to a ContentValues row and through
 * Parcels.
 */
package com.qihoo.nettraffic.ui.bean;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 白名单记录和库表的映射
 * 
 */
public class WhiteListRecord implements Parcelable {
	public static final int CONFIG_STATUS = 1;
	/**
	 * Marks a record that has not yet been given an id.
	 */
	public static final int DEFAULT_ID = -1;
	public static final int DEFAULT_STATUS = 0;

	// 记录id
	private int id = DEFAULT_ID;
	// 包名
	private String pkg;
	// modify状态
	private int status;

	public static final Creator<WhiteListRecord> CREATOR = new Creator<WhiteListRecord>() {
		@Override
		public WhiteListRecord createFromParcel(Parcel in) {
			// Fields are read in the order writeToParcel writes them: id, pkg, status.
			WhiteListRecord data = new WhiteListRecord();

			data.id = in.readInt();
			data.pkg = in.readString();
			data.status = in.readInt();

			return data;
		}

		@Override
		public WhiteListRecord[] newArray(int size) {
			return new WhiteListRecord[size];
		}
	};

	public WhiteListRecord() {
	}

	public WhiteListRecord(String pkg, int status) {
		this.pkg = pkg;
		this.status = status;
	}

	public ContentValues toContentValues() {
		ContentValues values = new ContentValues();

		// The id column is written only after an id has been set, so a fresh record's values carry
		// no id.
		if (id != DEFAULT_ID) {
			values.put("id", this.id);
		}
		values.put("pkg", this.pkg);
		// status is stored under the column name modify.
		values.put("modify", this.status);

		return values;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPkg() {
		return pkg;
	}

	public void setPkg(String pkg) {
		this.pkg = pkg;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(pkg);
		dest.writeInt(status);
	}
}
