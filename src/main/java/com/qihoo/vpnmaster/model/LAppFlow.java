/*
 * Parcelable record of one app's traffic: the fixed uid plus mutable used and saved amounts, a
 * time, a net type and a flow type, with int codes declared as constants. Instances cross process
 * boundaries through writeToParcel and the private Parcel constructor, and the two must keep the
 * same field order. Equality and hashing look at uid alone.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LAppFlowCreator;

public class LAppFlow implements Parcelable {
	public static final int FRONT_TYPE = 0;
	
	public static final int BACK_TYPE = 1;
	
	
	public final static int WIFI_TYPE = 1;
	
	public final static int MOBILE_TYPE = 2;
	
	/**
	 * 应用uid
	 */
    public final int uid;
    
    public long used;
    
    public long saved;
    
    /**
	 * 应用流量所属时间
	 */
    public long time;
    
    /**
     * 网络类型 
     */
    public int netType;
    
    public int flowType;
    
    
    public static final Creator CREATOR = new LAppFlowCreator();
    
    
    /**
     * The creator argument is ignored; it only gives code holding an LAppFlowCreator a public path
     * to the private Parcel constructor.
     */
    public LAppFlow(Parcel in, LAppFlowCreator creator) {
    	this(in);
    }
    
    public LAppFlow(int uid) {
    	super();
    	this.uid = uid;
    }
    
	public long getUsed() {
		return used;
	}
	
	public void setUsed(long used) {
		this.used = used;
	}
	
	public long getSaved() {
		return saved;
	}
	
	public void setSaved(long saved) {
		this.saved = saved;
	}
	
	public long getTime() {
		return time;
	}
	
	public void setTime(long time) {
		this.time = time;
	}

	public int getFlowType() {
		return flowType;
	}

	public void setFlowType(int flowType) {
		this.flowType = flowType;
	}
	
	public int getNetType() {
		return netType;
	}
	
	public void setNetType(int netType) {
		this.netType = netType;
	}

	public int getUid() {
		return uid;
	}


	@Override
	public String toString() {
		return "LAppFlow [uid=" + uid + ", used=" + used + ", saved=" + saved
				+ ", flowType=" + flowType + ", netType=" + netType + "]";
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + uid;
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
		LAppFlow other = (LAppFlow) obj;
		if (uid != other.uid)
			return false;
		return true;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order is uid, used, saved, time, flowType, netType; the private constructor below reads
		// in exactly this order.
		dest.writeInt(uid);
		dest.writeLong(used);
		dest.writeLong(saved);
		dest.writeLong(time);
		dest.writeInt(flowType);
		dest.writeInt(netType);
		
	}
	
	
	private LAppFlow(Parcel in) {
		uid = in.readInt();
		used = in.readLong();
		saved = in.readLong();
		time = in.readLong();
		flowType = in.readInt();
		netType = in.readInt();
	}
}
