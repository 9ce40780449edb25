/*
 * Records traffic for one application: raw and compressed byte counts, a timestamp in seconds kept
 * as a string, the id of the Wi-Fi event the traffic belongs to, and a flow type. Identity rests
 * on flow type, package name and event id, so records that agree on those are equal and can be
 * merged with add. Instances can be cloned and carried across processes as a Parcel.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;

import java.util.TimeZone;

import unnamed.AppFlowCreator;

public class AppFlow implements Parcelable, Cloneable {

	private long   mId = -1L;
	private String mTimeStamp;
	private String mPackageName;
	private String mName;
	private long   mUID;
	private long   mRawFlow;
	private long   mCompressFlow;
	//流量所属事件ID
	private long mWiFiEventId = -1L;
	
	private int appFlowType;
	
	public AppFlow(long id, String timeStamp, String packageName, String name, long uid, long rawFlow, long compressFlow, long wifiEventId, int appFlowType) {
		mId = id;
		mTimeStamp = timeStamp;
		mPackageName = packageName;
		mName = name;
		mUID = uid;
		mRawFlow = rawFlow;
		mCompressFlow = compressFlow;
		mWiFiEventId = wifiEventId;
		this.appFlowType = appFlowType;
	}

	public AppFlow(String packageName, String name, long uid, long rawFlow, long compressFlow, int appFlowType) {
		// Stamps the record with the current time in whole seconds, so 12345678 ms becomes
		// "12345", and leaves id at 0 and event id at -1 until setId or setWiFiEventId changes
		// them.
		this(0L, String.valueOf(System.currentTimeMillis()/1000), packageName, name, uid, rawFlow, compressFlow, -1, appFlowType);
	}

	@Override
	public String toString() {
		return "AppFlow [mId=" + mId + ", mTimeStamp=" + mTimeStamp
				+ ", mPackageName=" + mPackageName + ", mName=" + mName
				+ ", mUID=" + mUID + ", mRawFlow=" + mRawFlow
				+ ", mCompressFlow=" + mCompressFlow + ", mWiFiEventId="
				+ mWiFiEventId + ", appFlowType=" + appFlowType + "]";
	}
	
	
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + appFlowType;
		result = prime * result
				+ ((mPackageName == null) ? 0 : mPackageName.hashCode());
		// Folds the 64-bit event id into 32 bits by xoring its halves; the default -1 gives
		// 0xFFFFFFFF00000000, whose low int is 0.
		result = prime * result + (int) (mWiFiEventId ^ (mWiFiEventId >>> 32));
		return result;
	}

	/**
	 * Agrees with hashCode by comparing only flow type, package name and event id; id, timestamp,
	 * name, uid and both byte counts are ignored, so two records for the same app and event with
	 * different counts are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppFlow other = (AppFlow) obj;
		if (appFlowType != other.appFlowType)
			return false;
		if (mPackageName == null) {
			if (other.mPackageName != null)
				return false;
		} else if (!mPackageName.equals(other.mPackageName))
			return false;
		if (mWiFiEventId != other.mWiFiEventId)
			return false;
		return true;
	}

	public long getId() {
		return mId;
	}

	public void setId(long id) {
		mId = id;
	}

	public String getTimeStamp() {
		return mTimeStamp;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setPackageName(String packageName) {
		mPackageName = packageName;
	}

	public String getName() {
		return mName;
	}

	public long getUID() {
		return mUID;
	}

	public long getRawFlow() {
		return mRawFlow;
	}

	public long getCompressFlow() {
		return mCompressFlow;
	}

	public long getWiFiEventId() {
		return mWiFiEventId;
	}
	
	public void setWiFiEventId(long wifiId) {
		this.mWiFiEventId = wifiId;
	}

	public int getAppFlowType() {
		return appFlowType;
	}

	public void setAppFlowType(int appFlowType) {
		this.appFlowType = appFlowType;
	}
	
	/**
	 * 设置时间戳
	 * @param timeStamp 时间戳
	 */
	public void setmTimeStamp(String timeStamp) {
		this.mTimeStamp = timeStamp;
	}
	
	/**
	 * 将以秒为单位的时间戳格式化为 RFC 3339 时间字符串
	 */
	public String getTimeInFormat3339() {
		Time aTime = new Time(TimeZone.getDefault().getID());
		// Long.valueOf throws NumberFormatException when the timestamp is null or not a decimal
		// number; the stored value is seconds, so it is scaled to milliseconds before Time.set.
		aTime.set(Long.valueOf(mTimeStamp)*1000);
		//2013-06-20T11:27:15+08:00
		return aTime.format3339(true);
	}
	
	/**
	 * Sums the other record's raw and compressed bytes into this one, keeping this record's own
	 * id, timestamp and event id.
	 */
	public void add(final AppFlow appFlow) {
		mRawFlow += appFlow.getRawFlow();
		mCompressFlow += appFlow.getCompressFlow();
	}

	/**
	 * Object.clone copies each field; the String fields point to the same immutable strings as the
	 * source.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order must mirror the private Parcel constructor exactly, nine values from id to flow
	 * type.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeLong(mId);
		dest.writeString(mTimeStamp);
		dest.writeString(mPackageName);
		dest.writeString(mName);
		dest.writeLong(mUID);
		dest.writeLong(mRawFlow);
		dest.writeLong(mCompressFlow);
		dest.writeLong(mWiFiEventId);
		dest.writeInt(appFlowType);
	}

	public static final Creator CREATOR = new AppFlowCreator();

	public AppFlow(Parcel in, AppFlowCreator creator) {
		this(in);
	}

	private AppFlow(final Parcel source) {
		mId = source.readLong();
		mTimeStamp = source.readString();
		mPackageName = source.readString();
		mName = source.readString();
		mUID = source.readLong();
		mRawFlow = source.readLong();
		mCompressFlow = source.readLong();
		mWiFiEventId = source.readLong();
		appFlowType = source.readInt();
	}

	public AppFlow(Parcel source, AppFlow flow) {
		this(source);
	}

}
