/*
 * Holds three long values (uid, raw and cmp) as a Parcelable for the listener callbacks, plus a
 * shared free-list pool that reuses instances. obtain takes the pool head, or allocates a new
 * instance when the pool is empty. recycle zeroes the fields and pushes the instance back unless
 * the pool already holds 50. writeToParcel and the Parcel constructor use the same uid, raw, cmp
 * order.
 */
package com.qihoo.vpnmaster.aidl;

import android.os.Parcel;
import android.os.ParcelFormatException;
import android.os.Parcelable;

import unnamed.TrafficDataCreator;

public class TrafficData implements Parcelable {
    public static final Creator CREATOR = new TrafficDataCreator();
    private static final int MAX_POOL_SIZE = 50;
    /**
     * Head of a singly linked list threaded through nextInPool; it and sPoolSize are only touched
     * while holding sPoolSync.
     */
    private static TrafficData sPool;
    private static final Object sPoolSync = new Object();
    private static int sPoolSize = 0;
    // next free instance in the recycle pool
    TrafficData nextInPool;
    private long cmp;
    private long raw;
    private long uid;

    public static TrafficData obtain() {
        synchronized (sPoolSync) {
            if (sPool != null) {
                TrafficData trafficData = sPool;
                sPool = trafficData.nextInPool;
                trafficData.nextInPool = null;
                sPoolSize--;
                return trafficData;
            }
        }
        return new TrafficData();
    }

    public void recycle() {
        reset();
        synchronized (sPoolSync) {
            // When the pool is full, the instance is simply not linked in and is left to garbage
            // collection, so sPoolSize never exceeds MAX_POOL_SIZE.
            if (sPoolSize < MAX_POOL_SIZE) {
                this.nextInPool = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    void reset() {
        this.uid = 0;
        this.raw = 0;
        this.cmp = 0;
    }

    public TrafficData() {
    }

    public TrafficData(Parcel source) {
        this.uid = source.readLong();
        this.raw = source.readLong();
        this.cmp = source.readLong();
    }

    public TrafficData(long[] data) {
        // Array positions map 0 to uid, 1 to raw and 2 to cmp; a null array or any other length,
        // such as four elements, throws.
        if (data == null || data.length != 3) {
            throw new ParcelFormatException("input data invalid.");
        }
        this.uid = data[0];
        this.raw = data[1];
        this.cmp = data[2];
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeLong(this.raw);
        dest.writeLong(this.cmp);
    }

    public long getUid() {
        return this.uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getRaw() {
        return this.raw;
    }

    public void setRaw(long raw) {
        this.raw = raw;
    }

    public long getCmp() {
        return this.cmp;
    }

    public void setCmp(long cmp) {
        this.cmp = cmp;
    }
}
