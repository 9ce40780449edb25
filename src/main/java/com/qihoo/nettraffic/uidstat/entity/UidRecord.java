package com.qihoo.nettraffic.uidstat.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.UidRecordCreator;

/**
 * One row of app_mf: the traffic of one uid in one hour of one day. The key hduid packs
 * date << 40, hour << 32 and the uid (UidTraffic.combineHourDateUid); m is the mobile total,
 * m_bg and m_fg its background and foreground parts, save the traffic the VPN saved.
 */
public class UidRecord implements Parcelable {
    public static final Parcelable.Creator<UidRecord> CREATOR = new UidRecordCreator();

    private final long hduid;
    private final long total;
    private final long background;
    private final long foreground;
    private final long save;

    public UidRecord(Cursor c) {
        hduid = c.getLong(c.getColumnIndex("hduid"));
        total = c.getLong(c.getColumnIndex("m"));
        background = c.getLong(c.getColumnIndex("m_bg"));
        foreground = c.getLong(c.getColumnIndex("m_fg"));
        save = c.getLong(c.getColumnIndex("save"));
    }

    public UidRecord(Parcel source) {
        hduid = source.readLong();
        total = source.readLong();
        background = source.readLong();
        foreground = source.readLong();
        save = source.readLong();
    }

    public int getDate() {
        return (int) (hduid >> 40);
    }

    public int getHour() {
        return (int) ((hduid >> 32) & 0xff);
    }

    public int getUid() {
        return (int) (hduid & 0xffffffffL);
    }

    public long getTotal() {
        return total;
    }

    public long getDefault() {
        return background;
    }

    public long getFg() {
        return foreground;
    }

    public long getSave() {
        return save;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(hduid);
        dest.writeLong(total);
        dest.writeLong(background);
        dest.writeLong(foreground);
        dest.writeLong(save);
    }
}
