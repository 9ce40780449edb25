/*
 * Parcelable wrapper around a list of per-uid traffic records for leaking apps. It derives a
 * leaking-hour count and a byte total from that list. On writing, it sends the record count
 * followed by each record. Reading back is handled by the separate LeakingTrafficAppInfoCreator.
 */
package com.qihoo.nettraffic.uidstat.antileak;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.LeakingTrafficAppInfoCreator;
import unnamed.UidTrafficRecord;

/** 流量泄露 */
public class LeakingTrafficAppInfo implements Parcelable
{
    /**
     * A plain public field, separate from getLeakingTraffic, which recomputes its total from the
     * list each time it is called.
     */
    public long mLeakingTraffic;
    private ArrayList trafficItems = null;

    public LeakingTrafficAppInfo(ArrayList realTimeInfos)
    {
        trafficItems = realTimeInfos;
    }
  
    public void setTrafficItems(ArrayList realTimeInfos)
    {
        trafficItems = realTimeInfos;
    }
  
    public int getLeakingHours()
    {
        int hours = 0;
        if (trafficItems != null && trafficItems.size() > 0)
        {
            if (trafficItems.size() < 1)
                hours = 1;
            else
                hours = trafficItems.size() - 1;
        }
        return hours;
    }

    public long getLeakingTraffic()
    {
        long trafficSum = 0;
        if (trafficItems != null)
        {
            for (int i = 0; i < trafficItems.size(); i++)
                trafficSum += ((UidTrafficRecord)trafficItems.get(i)).mobileBgBytes;
        }
        return trafficSum;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
  
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        if (trafficItems != null && trafficItems.size() > 0)
        {
            // Count first, then each record. Null and empty lists both write just 0, so a reader
            // cannot tell them apart.
            out.writeInt(trafficItems.size());
            for (int i = 0; i < trafficItems.size(); i++)
                ((UidTrafficRecord)trafficItems.get(i)).writeToParcel(out, flags);
        }
        else
            out.writeInt(0);
    }

    static public final Parcelable.Creator<LeakingTrafficAppInfo> CREATOR = new LeakingTrafficAppInfoCreator();

}
