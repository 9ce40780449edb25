package com.qihoo.nettraffic.wifisafe.impl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.WifiResultInfoCreator;

/**
 * One Wi-Fi safety check's result: the connected network, its encryption, and whether the network
 * is reachable, needs a login page and uses a safe DNS.
 */
public class WifiResultInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WifiResultInfoCreator();

    public String ssid;
    public String bssid;
    public String ipAddress;
    public String signalStrength;
    public String linkSpeed;
    public String encryption;
    public String loginUrl;
    public boolean isNetworkAvailable;
    public boolean needLogin;
    public boolean isTrusted;
    public boolean isDnsSafe = true;
    public boolean isSecure;

    public WifiResultInfo() {
    }

    public WifiResultInfo(WifiResultInfo other) {
        copyFrom(other);
    }

    public WifiResultInfo(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        ipAddress = in.readString();
        signalStrength = in.readString();
        linkSpeed = in.readString();
        encryption = in.readString();
        loginUrl = in.readString();
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        isNetworkAvailable = flags[0];
        needLogin = flags[1];
        isTrusted = flags[2];
        isDnsSafe = flags[3];
        isSecure = flags[4];
    }

    public void copyFrom(WifiResultInfo other) {
        ssid = other.ssid;
        bssid = other.bssid;
        ipAddress = other.ipAddress;
        signalStrength = other.signalStrength;
        linkSpeed = other.linkSpeed;
        encryption = other.encryption;
        loginUrl = other.loginUrl;
        isNetworkAvailable = other.isNetworkAvailable;
        needLogin = other.needLogin;
        isTrusted = other.isTrusted;
        isDnsSafe = other.isDnsSafe;
        isSecure = other.isSecure;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(ipAddress);
        dest.writeString(signalStrength);
        dest.writeString(linkSpeed);
        dest.writeString(encryption);
        dest.writeString(loginUrl);
        dest.writeBooleanArray(new boolean[] {isNetworkAvailable, needLogin, isTrusted, isDnsSafe, isSecure});
    }
}
