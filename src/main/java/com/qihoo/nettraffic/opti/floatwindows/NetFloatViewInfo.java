/*
 * Holds the traffic counters and timestamps behind a floating network window and turns them into a
 * speed and display strings. setNetFlowUsed and setDevId keep the current and baseline flow; the
 * timestamps and showSpeech are public fields that no method here enables. fillNetInfo and
 * getNetSpeed use the same gate: a speed appears only when showSpeech is set, lastUpdateTs is
 * positive, the baseline is non-negative, the interval is 800 to 6000 ms and flow grew by at least
 * 3.
 */
package com.qihoo.nettraffic.opti.floatwindows;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FlattenNetFloatInfo;
import unnamed.TrafficUtils;

public class NetFloatViewInfo implements Parcelable {

    // 速度计算时间波动范围
    public static final long NETFLOAT_MIN_TS_DELTA = 800L;
    public static final long NETFLOAT_MAX_TS_DELTA = 6000L;
    // 速度计算流量波动最小范围
    public static final long NETFLOAT_MIN_DELTA = 3L;
    // 当前网络流量
    public long mNetFlowUsed = 0;
    // 前一次网络流量
    public long mNetFlowUsedBefore = -1;

    /**
     * Must be true for any speed to be reported; setDevId clears it on a network change.
     */
    public boolean showSpeech = false;
    // 用户设置网络超出流量的百分比阈值
    public int mobileNetFlowUsedPercentage = 0;

    //用于区分当前为wifi or 移动网络
    public int curDevId = 0;

    // 当前用户使用移动网络流量
    public long mobileNetFlowUsed = 0;

    // 前一次更新时间
    public long lastUpdateTs = -1;
    // 更新时间
    public long updateTs = System
            .currentTimeMillis();


    // 用户设置的网络流量报警阈值到达报警阈值的时候为true
    public boolean netFlowWarning = false;

    public NetFloatViewInfo(){}

    /**
     * Switching networks moves the baseline to the current counter and hides the speed, so the
     * next delta does not span two networks. Passing the same id changes nothing.
     */
    public void setDevId(int id){
        if(curDevId != id){
            mNetFlowUsedBefore = mNetFlowUsed;
            showSpeech = false;
        }
        curDevId = id;
    }

    public int getDevId(){
        return curDevId;
    }

    // 用户流量采集
    public void setNetFlowUsed(long netFlowUsed) {
        // The value -1 means no baseline yet. The first sample seeds it, so the first delta is 0
        // rather than the whole counter.
        if (mNetFlowUsedBefore == -1) {
            mNetFlowUsedBefore = netFlowUsed;
        }
        mNetFlowUsed = netFlowUsed;
    }

    public double getNetFlowUsed() {
        return this.mNetFlowUsed;
    }

    public void setNetFlowUsedBefore(long flow) {
        mNetFlowUsedBefore = flow;
    }

    // 前一次流量纪录，用于计算网速
    public double getNetFlowUsedBefore() {
        // A baseline above the current counter, as after a counter reset, is reported as the
        // current value, so the delta is 0 instead of negative.
        if (this.mNetFlowUsedBefore > this.mNetFlowUsed) {
            return this.mNetFlowUsed;
        }
        return mNetFlowUsedBefore;
    }

    public void fillNetInfo(FlattenNetFloatInfo flattenInfo){
        flattenInfo.deviceType = curDevId;
        flattenInfo.netFlowUsedPercentage = mobileNetFlowUsedPercentage;
        flattenInfo.netFlowWarning = netFlowWarning;
        // these device ids report the total flow instead of the mobile flow
        boolean isWifi = (curDevId==0) ||
                         (curDevId==101) ||
                         (curDevId==2) ||
                         (curDevId==103);
        // Every branch formats the same flow value and differs only in hasSpeed. netSpeed and
        // netFormatedSpeed are written only when the speed is nonzero; otherwise they keep
        // whatever flattenInfo already held.
        if(showSpeech &&
           lastUpdateTs>0 &&
           mNetFlowUsedBefore>=0)  {
            long dt = updateTs - lastUpdateTs;
            long dflow = mNetFlowUsed - mNetFlowUsedBefore;
            if((dt <= NETFLOAT_MAX_TS_DELTA)&&
               (dflow>=NETFLOAT_MIN_DELTA)&&
               (dt>=NETFLOAT_MIN_TS_DELTA)  ) {

                // This gives whole units per second: dflow 4000 over dt 2000 is 1000*4000/2000 =
                // 2000. Multiplying before dividing keeps sub-second intervals from truncating to
                // zero.
                long speed = 1000*dflow/dt;

                // Integer division can still give zero after the gate: dflow 5 over dt 6000 is
                // 5000/6000 = 0.
                if(speed == 0){
                    flattenInfo.hasSpeed = false;
                    if(isWifi)
                        flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mNetFlowUsed);
                    else
                        flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mobileNetFlowUsed);
                }else{
                    flattenInfo.hasSpeed = true;
                    if(isWifi)
                        flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mNetFlowUsed);
                    else
                        flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mobileNetFlowUsed);
                    flattenInfo.netSpeed = speed;
                    flattenInfo.netFormatedSpeed = TrafficUtils.formatBytes(speed)+"/S";
                }
            }else{
                flattenInfo.hasSpeed = false;
                if(isWifi)
                    flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mNetFlowUsed);
                else
                    flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mobileNetFlowUsed);
            }
        } else{
            flattenInfo.hasSpeed = false;
            if(isWifi)
                flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mNetFlowUsed);
            else
                flattenInfo.netFormatedFlowUsed = TrafficUtils.formatBytes(mobileNetFlowUsed);
        }
    }

    /**
     * Uses the same gate and formula as fillNetInfo and returns 0 whenever no speed would be
     * shown.
     */
    public long getNetSpeed()
    {
        if(showSpeech &&
           lastUpdateTs>0&&
           mNetFlowUsedBefore>=0) {
            long dt = updateTs - lastUpdateTs;
            long dflow = mNetFlowUsed - mNetFlowUsedBefore;
            if((dt <= NETFLOAT_MAX_TS_DELTA)
              &&
               (dflow>=NETFLOAT_MIN_DELTA)
              &&
               (dt>=NETFLOAT_MIN_TS_DELTA)) {

                return 1000*dflow/dt;
            }
            return 0;
        }
        return 0;
    }

    public String getReadableNetUsedFlow() {
        return null;
    }

    public void reset() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public void readFromParcel(Parcel in) {
    }

    public final static Creator CREATOR = new NetFloatViewInfoCreator();

    /**
     * Package-private so that NetFloatViewInfoCreator can rebuild instances; state is restored
     * through readFromParcel.
     */
    NetFloatViewInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public String toString() {

        // The deltas here use the raw fields rather than getNetFlowUsedBefore, so a baseline above
        // the counter shows as a negative delta.
        return "[netFlowUsed]:" + mNetFlowUsed + ",[netFlowUsedBefore]:"
                + mNetFlowUsedBefore + ",[netFlowDelta]:" + (mNetFlowUsed - mNetFlowUsedBefore) + ",[curDevId]:"
                + curDevId + ",[updateTs]:" + updateTs
                + ",[lastUpdateTs]:" + lastUpdateTs + ",[updateDelta]:" + (updateTs - lastUpdateTs)
                + ",[mobileNetFlowUsedPercentage]:" + mobileNetFlowUsedPercentage
                + ",[netFlowWarning]:" + netFlowWarning;
    }
}
