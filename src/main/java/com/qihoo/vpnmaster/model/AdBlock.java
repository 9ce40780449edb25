/*
 * Holds a per-application count with a uid, display name and row id, and carries it between
 * Android components as a Parcel. add merges the count from another instance, and equals compares
 * package names alone, so list lookups such as indexOf find any entry with the same package.
 */
package com.qihoo.vpnmaster.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdBlockCreator;

public class AdBlock implements Parcelable
{
	private long   mId;
	private long   mUID;
	private String mPackageName;
	private String mName;
	//mCount是个累加器
	private long   mCount;

	public AdBlock(long id, long uid, String package_name, String name,
			long count)
	{
		mId = id;
		mUID = uid;
		mPackageName = package_name;
		mName = name;
		mCount = count;
	}

	public AdBlock(long uid, String package_name, String name, long count)
	{
		this(0L, uid, package_name, name, count);
	}

	public long getId()
	{
		return mId;
	}

	public void setId(long id)
	{
		mId = id;
	}

	public long getUID()
	{
		return mUID;
	}

	public String getPackageName()
	{
		return mPackageName;
	}

	public String getName()
	{
		return mName;
	}

	public long getCount()
	{
		return mCount;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public String toString()
	{
		return "AdBlock [mId=" + mId + ", mUID=" + mUID + ", mPackageName="
				+ mPackageName + ", mName=" + mName + ", mCount=" + mCount
				+ "]";
	}

	@Override
	public boolean equals(final Object another)
	{
		// Only package names are compared; id, uid, name and count play no part, so two blocks for
		// one package with different counts are equal.
		return ((AdBlock)another).getPackageName().equals(mPackageName);
	}
	
	/**
	 * Adds the other block's count into this one and leaves the other unchanged; for counts 3 and
	 * 5 this block ends at 8.
	 */
	public void add(AdBlock adBlock)
	{
		mCount += adBlock.getCount();
	}
	
	/**
	 * Field order here must match the private Parcel constructor, which reads the same five values
	 * back in the same order.
	 */
	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		dest.writeLong(mId);
		dest.writeLong(mUID);
		dest.writeString(mPackageName);
		dest.writeString(mName);
		dest.writeLong(mCount);
	}

	public static final Creator CREATOR = new AdBlockCreator();

	public AdBlock(Parcel in, AdBlockCreator creator) {
		this(in);
	}

	private AdBlock(final Parcel source)
	{
		mId = source.readLong();
		mUID = source.readLong();
		mPackageName = source.readString();
		mName = source.readString();
		mCount = source.readLong();
	}

	public AdBlock(Parcel source, AdBlock block)
	{
		this(source);
	}

}
