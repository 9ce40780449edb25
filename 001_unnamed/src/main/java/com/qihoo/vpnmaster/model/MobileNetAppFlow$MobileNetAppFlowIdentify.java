package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MobileNetAppFlowIdentifyCreator;

/**
 * Parcelable snapshot of one app's flow value: package, uid, value and type. With no equals
 * override, instances compare by identity.
 */
public class MobileNetAppFlow$MobileNetAppFlowIdentify  implements Parcelable {

	private String packageName;
	private int uid;
	private long flowValue;
	private int flowType = 1;

	public MobileNetAppFlow$MobileNetAppFlowIdentify(String packageName, int uid,
			long flowValue, int flowType) {
		super();
		this.packageName = packageName;
		this.uid = uid;
		this.flowValue = flowValue;
		this.flowType = flowType;
	}
	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}
	/**
	 * @param packageName the packageName to set
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	/**
	 * @return the flowValue
	 */
	public long getFlowValue() {
		return flowValue;
	}
	/**
	 * @param flowValue the flowValue to set
	 */
	public void setFlowValue(long flowValue) {
		this.flowValue = flowValue;
	}
	/**
	 * @return the uid
	 */
	public int getUid() {
		return uid;
	}
	/**
	 * @param uid the uid to set
	 */
	public void setUid(int uid) {
		this.uid = uid;
	}
	/**
	 * @return the flowType
	 */
	public int getFlowType() {
		return flowType;
	}
	/**
	 * @param flowType the flowType to set
	 */
	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}
	/**
	 * There is no id, so the layout starts with the package name. The read order must mirror
	 * writeToParcel.
	 */
	private MobileNetAppFlow$MobileNetAppFlowIdentify(final Parcel source) {
		
		packageName = source.readString();
		uid = source.readInt();
		flowValue = source.readLong();
		flowType = source.readInt();
	}
	/**
	 * The second argument is never used; all state comes from the parcel.
	 */
	public MobileNetAppFlow$MobileNetAppFlowIdentify(Parcel source, MobileNetAppFlow$MobileNetAppFlowIdentify identify) {
		this(source);
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeInt(uid);
		dest.writeLong(flowValue);
		dest.writeInt(flowType);
	}
	public static final Creator CREATOR = new MobileNetAppFlowIdentifyCreator();

}
