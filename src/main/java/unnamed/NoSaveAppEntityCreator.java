/*
 * Parcelable creator that rebuilds a NoSaveAppEntity through its two-argument constructor, passing
 * the parcel and null, and makes arrays of the requested size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.ui.nosave.NoSaveAppEntity;

public final class NoSaveAppEntityCreator implements Parcelable.Creator<NoSaveAppEntity>
{
    @Override
    public NoSaveAppEntity createFromParcel(Parcel source)
    {
        return this.create(source);
    }
    
    @Override
    public NoSaveAppEntity[] newArray(int size)
    {
        return this.newEntityArray(size);
    }
    
    public NoSaveAppEntity create(Parcel in)
    {
        return new NoSaveAppEntity(in, null);
    }
    
    public NoSaveAppEntity[] newEntityArray(int size)
    {
        return new NoSaveAppEntity[size];
    }
}
