/*
 * A Parcelable creator that rebuilds NetFloatViewInfo through its package-private Parcel
 * constructor and allocates typed arrays of it.
 */
package com.qihoo.nettraffic.opti.floatwindows;

import android.os.Parcel;
import android.os.Parcelable;

final class NetFloatViewInfoCreator implements Parcelable.Creator
{
    @Override
    public NetFloatViewInfo createFromParcel(Parcel source)
    {
        return new NetFloatViewInfo(source);
    }

    @Override
    public NetFloatViewInfo[] newArray(int size)
    {
        return (new NetFloatViewInfo[size]);
    }
}
