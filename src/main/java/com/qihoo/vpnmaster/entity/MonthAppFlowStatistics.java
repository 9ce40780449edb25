/*
 * Holds one app's traffic total and blocked-traffic total for the current month, keyed by package
 * name, and can be passed through an Android Parcel. Equality and hash depend only on packageName,
 * so two records for the same package with different totals are equal, which matters if they are
 * kept in sets or used as map keys. writeToParcel writes the name and then the two longs, and the
 * private Parcel constructor reads them back in that same order. Both public Parcel constructors
 * ignore their second argument and delegate to that private reader.
 */
package com.qihoo.vpnmaster.entity;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MonthAppFlowStatisticsCreator;

/**
 * 当月应用流量统计和阻止流量数
 */
public class MonthAppFlowStatistics implements Parcelable {

    /**
     * 包名 .
     */
    private String packageName;

    /**
     * 应用当月流量数 .
     */
    private long monthTotalFlow;

    /**
     * 应用当月屏蔽流量数 .
     */
    private long monthTotalBackFlow;

    /**
     * 构造函数 .
     *
     * @param packageName 包名
     */
    public MonthAppFlowStatistics(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 构造函数 .
     */
    public MonthAppFlowStatistics() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getMonthTotalFlow() {
        return monthTotalFlow;
    }

    public void setMonthTotalFlow(long monthTotalFlow) {
        this.monthTotalFlow = monthTotalFlow;
    }

    public long getMonthTotalBackFlow() {
        return monthTotalBackFlow;
    }

    public void setMonthTotalBackFlow(long monthTotalBackFlow) {
        this.monthTotalBackFlow = monthTotalBackFlow;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Only packageName feeds the hash, which keeps it consistent with equals; a null name
        // hashes as 0, so the result is then 31 * 1 + 0 = 31.
        result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means a subclass instance never equals a plain
        // MonthAppFlowStatistics, even with the same package name.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MonthAppFlowStatistics other = (MonthAppFlowStatistics) obj;
        if (packageName == null) {
            if (other.packageName != null) {
                return false;
            }
        } else if (!packageName.equals(other.packageName)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of string, long, long must match the read order in the private
        // constructor below; reordering one side without the other shifts every field.
        dest.writeString(packageName);
        dest.writeLong(monthTotalFlow);
        dest.writeLong(monthTotalBackFlow);
    }

    public static final Parcelable.Creator CREATOR = new MonthAppFlowStatisticsCreator();

    public MonthAppFlowStatistics(Parcel in, MonthAppFlowStatisticsCreator creator) {
    	// The creator argument is never read; it only gives this overload a distinct signature.
    	this(in);
    }

    private MonthAppFlowStatistics(Parcel in) {
        packageName = in.readString();
        monthTotalFlow = in.readLong();
        monthTotalBackFlow = in.readLong();
    }

    /**
     * 供CREATOR从Parcel创建实例 .
     */
    public MonthAppFlowStatistics(Parcel in, MonthAppFlowStatistics statistics) {
        // The statistics argument is never read; the call reads all three fields from the parcel.
        this(in);
    }

}
