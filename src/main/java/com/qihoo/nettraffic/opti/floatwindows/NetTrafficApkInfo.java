/*
 * An immutable uid and total-speed pair that can be sent to other processes as a Parcelable.
 */
package com.qihoo.nettraffic.opti.floatwindows;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NetTrafficApkInfoCreator;

public class NetTrafficApkInfo implements Parcelable{
    private int uid;
    private long totalSpeed;

	public NetTrafficApkInfo(int uid, long totalSpeed){
        this.uid = uid;
        this.totalSpeed = totalSpeed;
    }

    public int getUid() {
        return uid;
    }

    public long getTotalSpeed() {
        return totalSpeed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The uid int is written before the totalSpeed long, so any reader must read in this
        // order.
        out.writeInt(uid);
        out.writeLong(totalSpeed);
    }

    public static final Creator CREATOR = new NetTrafficApkInfoCreator();
}
