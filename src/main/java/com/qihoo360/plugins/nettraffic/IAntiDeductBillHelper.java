/*
 * Declares traffic and charge queries. Every method except the two Cursor queries takes an int
 * slot, and the two Cursor methods take a start and end in milliseconds.
 */
package com.qihoo360.plugins.nettraffic;

import android.database.Cursor;

public interface IAntiDeductBillHelper {

    public double getTrafficUsed(int slot);

    public long getTrafficQuota(int slot);
    public float getChargeBalance(int slot);
    public boolean isDiscountFreeTime(int slot);
    public boolean isHaveChargeBalance(int slot);
	public boolean trafficPanelClickDo(int slot);
	
    /**
     * The returned Cursor stays open until the caller closes it; IUtils.closeCursor accepts one.
     */
    public Cursor queryAppsTrafficByTime(long startmillis, long endmillis);

    public Cursor querySpecificAppTrafficByTime(String packagename, long startmillis, long endmillis);
    public double getFreeTrafficUsed(int currentSlot);
    public long getFreeTimeTrafficQuota(int currentSlot);
}
