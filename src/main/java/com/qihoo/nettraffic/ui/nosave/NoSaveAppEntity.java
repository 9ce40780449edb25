/*
 * Holds one app's package name and two flags, and writes them to a Parcel in a fixed order: the
 * string first, then isNoSaveApp and isUserDesigned, each as 1 or 0.
 */
package com.qihoo.nettraffic.ui.nosave;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.NoSaveAppEntityCreator;

public final class NoSaveAppEntity implements Parcelable {

	/**
	 * Android looks for this public static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new NoSaveAppEntityCreator();
	public String packageName;
	public boolean isNoSaveApp = false;
	/**
	 * Defaults to false, like isNoSaveApp, unless a constructor sets it.
	 */
	public boolean isUserDesigned;
	
	/**
	 * Public only so the creator in another package can reach the private Parcel constructor; the
	 * creator argument is never used.
	 */
	public NoSaveAppEntity(Parcel paramParcel, NoSaveAppEntityCreator paramNoSaveAppEntityCreator) {
	    this(paramParcel);
    }
  
	private NoSaveAppEntity(Parcel in) {
      this.packageName = in.readString();
      // Must read in the same order writeToParcel writes; any int other than 1 reads as false.
      this.isNoSaveApp = in.readInt() == 1;
      this.isUserDesigned = in.readInt() == 1;
	}

	/**
	 * Both flags keep their default of false.
	 */
	public NoSaveAppEntity(String packageName) {
		this.packageName = packageName;
	}

	public NoSaveAppEntity(String packageName, boolean isUserDesigned) {
		this.packageName = packageName;
		this.isUserDesigned = isUserDesigned;
	}

	
		public NoSaveAppEntity(String packageName, boolean isNoSaveApp,
				boolean isUserDesigned) {
			super();
			this.packageName = packageName;
			this.isNoSaveApp = isNoSaveApp;
			this.isUserDesigned = isUserDesigned;
		}
	
	
	public boolean isNoSaveApp() {
		return isNoSaveApp;
	}

	public void setNoSaveApp(boolean isNoSaveApp) {
		this.isNoSaveApp = isNoSaveApp;
	}

	public void setUserDesigned(boolean isUserDesigned) {
		this.isUserDesigned = isUserDesigned;
	}

	public String getPackageName() {
		return packageName;
	}

	public boolean isUserDesigned() {
		return isUserDesigned;
	}

	@Override
	public String toString() {
		return "NoSaveAppEntity [packageName=" + packageName
				+ ", isNoSaveApp=" + isNoSaveApp + ", isUserDesigned="
				+ isUserDesigned + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 dest.writeString(this.packageName);
		    dest.writeInt(this.isNoSaveApp ? 1 : 0);
		    dest.writeInt(this.isUserDesigned ? 1 : 0);
	}

}
