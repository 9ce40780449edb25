/*
 * Rebuilds WhiteListRecord objects from a Parcel by reading an int id, a string name and an int
 * type, in the order they must have been written. newArray returns typed arrays whose slots start
 * as null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.nettraffic.ui.bean.WhiteListRecord;

public final class WhiteListRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return createRecord(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newRecordArray(size);
    }

    public WhiteListRecord[] newRecordArray(int size) {
        return new WhiteListRecord[size];
    }

    public WhiteListRecord createRecord(Parcel in) {
        WhiteListRecord record = new WhiteListRecord();
        WhiteListRecord.setId(record, in.readInt());
        WhiteListRecord.setName(record, in.readString());
        WhiteListRecord.setType(record, in.readInt());
        return record;
    }
}
