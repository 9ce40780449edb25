/*
 * Holds two monthly totals, monthTotalFlow and monthBackFlow, for one package and carries them
 * between components as a Parcel. Equality and hashing use the package name only, so a HashSet
 * keeps at most one entry per package name.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MonthFlowStatisticsCreator;

public class MonthFlowStatistics implements Parcelable {

	private String packageName;

	private long monthTotalFlow;

	private long monthBackFlow;

	public MonthFlowStatistics(String packageName, long monthTotalFlow, long monthBackFlow) {
		super();
		this.packageName = packageName;
		this.monthTotalFlow = monthTotalFlow;
		this.monthBackFlow = monthBackFlow;
	}

	/**
	 * @return the packageName
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * @param packageName
	 *            the packageName to set
	 */
	public void setPackageName(String packageName) {
		// Changing the name changes equals and hashCode, so an instance already held as a HashMap
		// key or HashSet member should not be renamed in place.
		this.packageName = packageName;
	}

	/**
	 * @return the monthTotalFlow
	 */
	public long getMonthTotalFlow() {
		return monthTotalFlow;
	}

	/**
	 * @param monthTotalFlow
	 *            the monthTotalFlow to set
	 */
	public void setMonthTotalFlow(long monthTotalFlow) {
		this.monthTotalFlow = monthTotalFlow;
	}

	/**
	 * @return the monthBackFlow
	 */
	public long getMonthBackFlow() {
		return monthBackFlow;
	}

	/**
	 * @param monthBackFlow
	 *            the monthBackFlow to set
	 */
	public void setMonthBackFlow(long monthBackFlow) {
		this.monthBackFlow = monthBackFlow;
	}

	/**
	 * Uses only packageName, matching equals; a null name hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
		return result;
	}

	/**
	 * Two statistics for the same package are equal even when their totals differ; a null name
	 * equals only another null name.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MonthFlowStatistics other = (MonthFlowStatistics) obj;
		if (packageName == null) {
			if (other.packageName != null)
				return false;
		} else if (!packageName.equals(other.packageName))
			return false;
		return true;
	}

	public MonthFlowStatistics(Parcel in, MonthFlowStatisticsCreator creator) {
		this(in);
	}

	/**
	 * Reads the name, then the two totals, in writeToParcel's order; the Parcel must be positioned
	 * at the start of this object's data.
	 */
	private MonthFlowStatistics(final Parcel source) {
		packageName = source.readString();
		monthTotalFlow = source.readLong();
		monthBackFlow = source.readLong();
	}

	public MonthFlowStatistics(Parcel source, MonthFlowStatistics statistics) {
		this(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(packageName);
		dest.writeLong(monthTotalFlow);
		dest.writeLong(monthBackFlow);
	}

	public static final Creator CREATOR = new MonthFlowStatisticsCreator();

}
