/*
 * Carries one total counter record as a Parcelable: an id, start and end counter values and start
 * and end times. Three constructors fill progressively more fields, leaving the rest at 0, and the
 * parcel constructor reads the five longs in the order writeToParcel writes them.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NoVpnMobileTotalFlowCreator;

public class NoVpnMobileTotalFlow implements Parcelable {

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getStartTotalFlow() {
		return startTotalFlow;
	}

	public void setStartTotalFlow(long startTotalFlow) {
		this.startTotalFlow = startTotalFlow;
	}

	public long getEndTotalFlow() {
		return endTotalFlow;
	}

	public void setEndTotalFlow(long endTotalFlow) {
		this.endTotalFlow = endTotalFlow;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	private long id;

	private long startTotalFlow;
	
	private long endTotalFlow;
	
	private long startTime;
	
	private long endTime;

	/**
	 * id, startTime and endTime stay 0 here.
	 */
	public NoVpnMobileTotalFlow(long startTotalFlow,long endTotalFlow) {
		super();
		this.startTotalFlow = startTotalFlow;
		this.endTotalFlow = endTotalFlow;
	}
	
	/**
	 * Only id stays 0; it can be set afterwards with setId.
	 */
	public NoVpnMobileTotalFlow(long startTotalFlow,long endTotalFlow,long startTime,long endTime) {
		super();
		this.startTotalFlow = startTotalFlow;
		this.endTotalFlow = endTotalFlow;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	
	public NoVpnMobileTotalFlow(long id,long startTotalFlow,long endTotalFlow,long startTime,long endTime) {
		super();
		this.id = id;
		this.startTotalFlow = startTotalFlow;
		this.endTotalFlow = endTotalFlow;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	

	public static final Parcelable.Creator<NoVpnMobileTotalFlow> CREATOR = new NoVpnMobileTotalFlowCreator();

	/**
	 * The creator argument only picks this overload; reading happens in the private Parcel
	 * constructor.
	 */
	public NoVpnMobileTotalFlow(Parcel in, NoVpnMobileTotalFlowCreator creator) {
		this(in);
	}

	/**
	 * All five fields are longs, so an order mismatch with writeToParcel would not fail but
	 * silently swap values, for example a start time read as an end counter.
	 */
	private NoVpnMobileTotalFlow(Parcel in) {
		id = in.readLong();
		startTotalFlow = in.readLong();
		endTotalFlow = in.readLong();
		startTime = in.readLong();
		endTime = in.readLong();
	}

	// Used by the creator to read a flow from a parcel
	public NoVpnMobileTotalFlow(Parcel in, NoVpnMobileTotalFlow flow) {
		this(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeLong(startTotalFlow);
		dest.writeLong(endTotalFlow);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
	}

}
