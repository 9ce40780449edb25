package com.qihoo.nettraffic.opti.floatwindows;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import unnamed.ParcelableSparseArrayCreator;

/**
 * A SparseArray of Parcelable values that crosses binders: the count, then each int key and its
 * value (ParcelableSparseArrayCreator reads it back).
 */
public class ParcelableSparseArray extends SparseArray implements Parcelable {
    public static final Parcelable.Creator<ParcelableSparseArray> CREATOR = new ParcelableSparseArrayCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(size());
        for (int i = 0; i < size(); i++) {
            dest.writeInt(keyAt(i));
            dest.writeParcelable((Parcelable) valueAt(i), flags);
        }
    }
}
