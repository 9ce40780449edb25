/*
 * Carries one row of per-app counter data as a Parcelable: an id, package name, uid, start and end
 * counter values, an int type and the id of the total-record row it belongs to. The short
 * constructor leaves id and totalTId at 0, while the long one sets every field. No equals or
 * hashCode override exists, so instances compare by identity.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NoVpnMobileAppFlowCreator;

public class NoVpnMobileAppFlow implements Parcelable {

	public void setId(long id) {
		this.id = id;
	}
	public long getId() {
		return id;
	}
	
	private long id;
	
	private String packageName;
	
	private long uid;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	public long getStartFlow() {
		return startFlow;
	}

	public void setStartFlow(long startFlow) {
		this.startFlow = startFlow;
	}

	public long getEndFlow() {
		return endFlow;
	}

	public void setEndFlow(long endFlow) {
		this.endFlow = endFlow;
	}

	public long getTotalTId() {
		return totalTId;
	}

	public void setTotalTId(long totalTId) {
		this.totalTId = totalTId;
	}

	private long startFlow;

	private long endFlow;
	
	private int flowType;
	
	public int getFlowType() {
		return flowType;
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}

	/*流量总记录表ID*/
	private long totalTId;
	
	
	/**
	 * id and totalTId stay 0 here; set them later with their setters.
	 */
	public NoVpnMobileAppFlow(String packageName,long uid,long startFlowValue,long endFlowValue,int flowType) {
		super();
		this.packageName = packageName;
		this.uid = uid;
		this.startFlow = startFlowValue;
		this.endFlow = endFlowValue;
		this.flowType = flowType;
	}
	
	public NoVpnMobileAppFlow(long id,String packageName,long uid,long startFlowValue,long endFlowValue,int flowType,long totalTId) {
		super();
		this.id = id;
		this.packageName = packageName;
		this.uid = uid;
		this.startFlow = startFlowValue;
		this.endFlow = endFlowValue;
		this.flowType = flowType;
		this.totalTId = totalTId;
	}

	public static final Parcelable.Creator<NoVpnMobileAppFlow> CREATOR = new NoVpnMobileAppFlowCreator();

	/**
	 * The creator argument is unused; it only selects this overload, which reads through the
	 * private Parcel constructor.
	 */
	public NoVpnMobileAppFlow(Parcel in, NoVpnMobileAppFlowCreator creator) {
		this(in);
	}

	/**
	 * Reads id, package name, uid, start, end, type and totalTId in the same order writeToParcel
	 * writes them; reordering either side corrupts every later field.
	 */
	private NoVpnMobileAppFlow(Parcel in) {
		id = in.readLong();
		packageName = in.readString();
		uid = in.readLong();
		startFlow = in.readLong();
		endFlow = in.readLong();
		flowType = in.readInt();
		totalTId = in.readLong();
	}

	// Used by the creator to read a flow from a parcel
	public NoVpnMobileAppFlow(Parcel in, NoVpnMobileAppFlow flow) {
		this(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(packageName);
		dest.writeLong(uid);
		dest.writeLong(startFlow);
		dest.writeLong(endFlow);
		dest.writeInt(flowType);
		dest.writeLong(totalTId);
	}
}
