package com.qihoo360.mobilesafe.lib.appmgr.service;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PatchInfoCreator;

/**
 * Stand-in for the host's app-manager library parcel of the same name; its fields are the host's
 * and pass through unread, kept whole as the parcel's bytes.
 */
public class PatchInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PatchInfoCreator();

    private final byte[] data;

    public PatchInfo(Parcel in) {
        data = in.createByteArray();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
