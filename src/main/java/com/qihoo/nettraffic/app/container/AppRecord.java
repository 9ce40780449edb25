package com.qihoo.nettraffic.app.container;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AppRecordCreator;

/**
 * An installed app that uses the network: its uid, package name and label.
 */
public class AppRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppRecordCreator();

    private final int uid;
    private final String packageName;
    private final String appName;

    public AppRecord(int uid, String packageName, String appName) {
        this.uid = uid;
        this.packageName = packageName;
        this.appName = appName;
    }

    public AppRecord(Parcel in) {
        this(in.readInt(), in.readString(), in.readString());
    }

    public int getUid() {
        return uid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(packageName);
        dest.writeString(appName);
    }
}
