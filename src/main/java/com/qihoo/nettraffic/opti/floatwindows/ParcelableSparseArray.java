package com.qihoo.nettraffic.opti.floatwindows;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import unnamed.ParcelableSparseArrayCreator;

/**
 * SparseArray of Parcelable values (per-uid traffic, nested per day) that crosses binders.
 * Layout: a count, then that many pairs of an int key and a value written with writeParcelable.
 */
public class ParcelableSparseArray extends SparseArray implements Parcelable {
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelableSparseArrayCreator();

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        int size = size();
        dest.writeInt(size);
        for (int i = 0; i < size; i++) {
            dest.writeInt(keyAt(i));
            dest.writeParcelable((Parcelable) valueAt(i), flags);
        }
    }
}
