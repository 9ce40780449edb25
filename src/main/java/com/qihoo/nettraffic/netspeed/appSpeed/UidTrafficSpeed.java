/*
 * Tracks a per-uid transfer speed from successive cumulative traffic readings and sends it to
 * other processes as a Parcelable. writeToParcel writes only the speed, so lastTraffic is not
 * carried over.
 */
package com.qihoo.nettraffic.netspeed.appSpeed;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UidTrafficSpeedCreator;

public class UidTrafficSpeed implements Parcelable
{
    private long lastTraffic = 0;
    private float speed = 0.0f;

    public UidTrafficSpeed(float speed)
    {
        this.speed = speed;
    }

    public UidTrafficSpeed(long lastTraffic)
    {
        this.lastTraffic = lastTraffic;
    }

    /**
     * The speed is the traffic delta divided by timeDelta: last 1000, cur 3000 and timeDelta 2.0
     * give 1000.0. The new reading then becomes the baseline. A zero timeDelta gives an infinite
     * or NaN float rather than an exception.
     */
    public void updateSpeed(long curTraffic,float timeDelta)
    {
        this.speed = (curTraffic - lastTraffic)/timeDelta;
        this.lastTraffic = curTraffic;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getSpeed()
    {
        return speed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeFloat(speed);
    }

    public static final Creator CREATOR = new UidTrafficSpeedCreator();
}
