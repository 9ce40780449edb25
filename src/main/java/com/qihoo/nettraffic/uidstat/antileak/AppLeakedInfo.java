package com.qihoo.nettraffic.uidstat.antileak;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An app's traffic this month: its total, its background (default) part, and the part since it
 * began to leak in the background.
 */
public class AppLeakedInfo implements Parcelable {
    public long totalTraffic;
    public long defaultTraffic;
    public long leakedTraffic;

    public static final Parcelable.Creator<AppLeakedInfo> CREATOR = new Parcelable.Creator<AppLeakedInfo>() {
        @Override
        public AppLeakedInfo createFromParcel(Parcel in) {
            AppLeakedInfo info = new AppLeakedInfo();
            info.totalTraffic = in.readLong();
            info.defaultTraffic = in.readLong();
            info.leakedTraffic = in.readLong();
            return info;
        }

        @Override
        public AppLeakedInfo[] newArray(int size) {
            return new AppLeakedInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(totalTraffic);
        out.writeLong(defaultTraffic);
        out.writeLong(leakedTraffic);
    }
}
