/*
 * Holds one app's firewall row and carries it across a Parcel: identity, label, pinyin, mobile
 * traffic counters for the month and day, per-network states and a whitelist flag. writeToParcel
 * and the private Parcel constructor must handle the fields in exactly the same order and with the
 * same types. Adding a field means changing both.
 */
package com.qihoo.nettraffic.ui.firewall;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FirewallItemCreator;

public class FirewallItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new FirewallItemCreator();

    public int uid;
    public int icon;
    public String pkg;
    public CharSequence label;
    public String pinyin;

    public long monthMobileTotalTrafficB;
    public long monthMobileDefaultTrafficB;
    public long dayMobileTotalTrafficB;
    public long dayMobileDefaultTrafficB;

    public int stateMobile;
    public int stateWifi;
    public int stateDefault;
    public boolean isWhite;

    /**
     * Label and pinyin stay null until the caller sets them. The counters start at 0 and the item
     * starts whitelisted.
     */
    public FirewallItem(String pkg, int uid, int icon, int stateMobile, int stateWifi, int stateDefault) {

        this.isWhite = true;
        this.monthMobileTotalTrafficB = 0;
        this.monthMobileDefaultTrafficB = 0;
        this.dayMobileTotalTrafficB = 0;
        this.dayMobileDefaultTrafficB = 0;

        this.pkg = pkg;
        this.uid = uid;
        this.icon = icon;
        this.stateMobile = stateMobile;
        this.stateWifi = stateWifi;
        this.stateDefault = stateDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        dest.writeInt(this.icon);
        dest.writeString(this.pkg);
        dest.writeString((String) this.label);
        dest.writeString(this.pinyin);
        dest.writeLong(this.monthMobileTotalTrafficB);
        dest.writeLong(this.monthMobileDefaultTrafficB);
        dest.writeLong(this.dayMobileTotalTrafficB);
        dest.writeLong(this.dayMobileDefaultTrafficB);
        dest.writeInt(this.stateMobile);
        dest.writeInt(this.stateWifi);
        dest.writeInt(this.stateDefault);
        // The boolean is written as an int, 1 for true and 0 for false, and read back by comparing
        // to 1.
        dest.writeInt(this.isWhite ? 1 : 0);
    }

    /**
     * Public entry point for FirewallItemCreator. The creator argument only selects this overload
     * and is never read.
     */
    public FirewallItem(Parcel in, FirewallItemCreator creator) {
        this(in);
    }

    /**
     * Every default assigned first is overwritten by the reads that follow.
     */
    private FirewallItem(Parcel in) {
        this.isWhite = true;
        this.monthMobileTotalTrafficB = 0;
        this.monthMobileDefaultTrafficB = 0;
        this.dayMobileTotalTrafficB = 0;
        this.dayMobileDefaultTrafficB = 0;
        this.uid = in.readInt();
        this.icon = in.readInt();
        this.pkg = in.readString();
        // The label is read back as a plain String.
        this.label = in.readString();
        this.pinyin = in.readString();
        this.monthMobileTotalTrafficB = in.readLong();
        this.monthMobileDefaultTrafficB = in.readLong();
        this.dayMobileTotalTrafficB = in.readLong();
        this.dayMobileDefaultTrafficB = in.readLong();
        this.stateMobile = in.readInt();
        this.stateWifi = in.readInt();
        this.stateDefault = in.readInt();
        this.isWhite = in.readInt() == 1;
    }
}
