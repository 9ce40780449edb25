/*
 * Describes one application's traffic over an interval by a start and end counter value, a start
 * and finish time, a uid and a flow type, and carries it between components as a Parcel. The
 * nested MobileNetAppFlowIdentify holds a single counter value for a package, uid and flow type
 * and is parcelled the same way. Equality and hashing of the outer type use the package name
 * alone, so records for one package match whatever their interval or flow type.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MobileNetAppFlowCreator;
import unnamed.MobileNetAppFlowIdentifyCreator;

public class MobileNetAppFlow implements Parcelable {

	private int id;
	private String packageName;
	private int uid;
	private long startFlow;
	private long endFlow;
	private long startTime;
	private long finishTime;
	
	/**
	 * This default of 1 is overwritten by each constructor in the class, including the Parcel one
	 * that reads it back.
	 */
	private int flowType = 1;
	
	/**
	 * Sets every field, id included; the constructor below takes no id, so id stays 0 there.
	 */
	public MobileNetAppFlow(int id, String packageName, int uid,
			long startFlow, long endFlow, long startTime, long finishTime,
			int flowType) {
		super();
		this.id = id;
		this.packageName = packageName;
		this.uid = uid;
		this.startFlow = startFlow;
		this.endFlow = endFlow;
		this.startTime = startTime;
		this.finishTime = finishTime;
		this.flowType = flowType;
	}
	
	public MobileNetAppFlow(String packageName, int uid,
			long startFlow, long endFlow, long startTime, long finishTime, int flowType) {
		super();
		this.packageName = packageName;
		this.uid = uid;
		this.startFlow = startFlow;
		this.endFlow = endFlow;
		this.startTime = startTime;
		this.finishTime = finishTime;
		this.flowType = flowType;
	}

	/**
	 * 起止流量与起止时间分别取相同的值
	 */
	public MobileNetAppFlow(String packageName, int uid, long flow, long time, int flowType) {
		// For a single sample, such as flow 5000 at time 1200, startFlow and endFlow both become
		// 5000 and startTime and finishTime both 1200, so end minus start is 0 for both.
		this(packageName, uid, flow, flow, time, time, flowType);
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
		// Renaming changes equals and hashCode, so an instance already used as a HashMap key or
		// HashSet member should not be renamed in place.
		this.packageName = packageName;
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
	 * @return the startFlow
	 */
	public long getStartFlow() {
		return startFlow;
	}

	/**
	 * @param startFlow the startFlow to set
	 */
	public void setStartFlow(long startFlow) {
		this.startFlow = startFlow;
	}

	/**
	 * @return the endFlow
	 */
	public long getEndFlow() {
		return endFlow;
	}

	/**
	 * @param endFlow the endFlow to set
	 */
	public void setEndFlow(long endFlow) {
		this.endFlow = endFlow;
	}

	/**
	 * @return the startTime
	 */
	public long getStartTime() {
		return startTime;
	}

	/**
	 * @param startTime the startTime to set
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	/**
	 * @return the finishTime
	 */
	public long getFinishTime() {
		return finishTime;
	}

	/**
	 * @param finishTime the finishTime to set
	 */
	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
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
	 * Hashes only packageName to agree with equals; null gives 31, otherwise 31 plus the string's
	 * hash.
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
	 * Compares package names only, treating two nulls as equal; id, uid, counters, times and
	 * flowType do not matter, so records with flowType 1 and 2 for one package are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MobileNetAppFlow other = (MobileNetAppFlow) obj;
		if (packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!packageName.equals(other.packageName))
			return false;
		return true;
	}

	public MobileNetAppFlow(Parcel in, MobileNetAppFlowCreator creator) {
		this(in);
	}

	/**
	 * Reads eight values in the order writeToParcel writes them, id first and flowType last;
	 * adding a field means changing both methods together.
	 */
	private MobileNetAppFlow(final Parcel source) {
		id = source.readInt();
		packageName = source.readString();
		uid = source.readInt();
		startFlow = source.readLong();
		endFlow = source.readLong();
		startTime = source.readLong();
		finishTime = source.readLong();
		flowType = source.readInt();
	}

	public MobileNetAppFlow(Parcel source, MobileNetAppFlow flow) {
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
		dest.writeLong(startFlow);
		dest.writeLong(endFlow);
		dest.writeLong(startTime);
		dest.writeLong(finishTime);
		dest.writeInt(flowType);
	}

	public static final Creator CREATOR = new MobileNetAppFlowCreator();

    /**
     * Static nested, so it can be built without an outer instance; it keeps one counter value
     * instead of a start and end pair, and has no id.
     */
    public static class MobileNetAppFlowIdentify  implements Parcelable {

    	private String packageName;
    	private int uid;
    	private long flowValue;
    	/**
    	 * As in the outer class, this default is replaced by every constructor, including the
    	 * Parcel one.
    	 */
    	private int flowType = 1;

    	public MobileNetAppFlowIdentify(String packageName, int uid,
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
    	public MobileNetAppFlowIdentify(Parcel in, MobileNetAppFlowIdentifyCreator creator) {
    		this(in);
    	}

    	/**
    	 * Reads package, uid, value and type in the same order as writeToParcel below; unlike the
    	 * outer class there is no leading id.
    	 */
    	private MobileNetAppFlowIdentify(final Parcel source) {

    		packageName = source.readString();
    		uid = source.readInt();
    		flowValue = source.readLong();
    		flowType = source.readInt();
    	}
    	public MobileNetAppFlowIdentify(Parcel source, MobileNetAppFlowIdentify identify) {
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
}
