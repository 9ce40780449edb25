/*
 * Serializable mutable record that combines Wi-Fi network details (name, id, encryption flag,
 * start and finish times, encrypted traffic) with per-app details (package, name, UID, snapshot
 * time, compressed, total and saved traffic). It also carries per-app control state: the no-VPN
 * and background-prohibition flags, a position, a system-app marker, a real-time flag, and an
 * interception count and time. Each method reads or writes exactly one field, so nothing here
 * keeps related fields consistent. Callers must fill in whichever group they need, and fields they
 * leave unset keep their Java defaults (null, 0 or false).
 */
package com.qihoo.vpnmaster.entity;

import java.io.Serializable;
import java.util.List;

/**
 * WiFi流量安全监控,app item entity
 *
 */
public class WiFiAppEntity implements Serializable {

    /**
     * No field is transient, so every field is part of the default Java serialized form; renaming
     * or retyping one changes what older serialized data maps to.
     */
    private String mWifiName; // wifi名
    private long mWifiId; // wifi id
    private long mInstallTime;
    private boolean mEncrypted; // 是否加密
    /**
     * The start time, finish time and encrypted flow are Strings rather than longs, and this class
     * imposes no format on them.
     */
    private String mWifiStartTime;
    private String mWifiFinishTime;
    private String mWifiEncryptedFlow;
    private String mAppPackageName;
    /**
     * The snapshot timestamp is also stored as a String, while mInstallTime and interceptTime are
     * longs.
     */
    private String mAppTimeStamp; // 流量快照时间戳
    private String mAppName;
    /**
     * The compressed, total and saved values are set independently; saved is not computed from the
     * other two here.
     */
    private long mAppCompressFlow;
    private long mAppAllFlow;
    private long mAppSaveFlow;
    private long mAppUID;
    private long time_gap;
    private int appFlowType;
    /**
     * Raw List; elements are not type-checked on set or get.
     */
    private List wifiIds;

    /**
     * The accessors for the is-prefixed booleans drop the prefix (isNoVpn/setNoVpn), so bean-style
     * tools see the properties noVpn, prohibitBack and realTime.
     */
    private boolean isNoVpn; // 是否不走vpn
    private boolean isProhibitBack; // 是否禁止后台
    private int backPosition;
    /**
     * Held as an int rather than a boolean, and no allowed values are checked.
     */
    private int sysApp;
    private boolean isRealTime;

    /**
     * The count and the time are updated by separate setters, so one can change without the other.
     */
    private int interceptCount;
    private long interceptTime;

    /**
     * Accessor names keep the m prefix (getmInstallTime), so bean-style property names include it.
     */
    public long getmInstallTime() {
        return mInstallTime;
    }

    public void setmInstallTime(long mInstallTime) {
        this.mInstallTime = mInstallTime;
    }

    public long getmWifiId() {
        return mWifiId;
    }

    public void setmWifiId(long mWifiId) {
        this.mWifiId = mWifiId;
    }

    public String getmWifiStartTime() {
        return mWifiStartTime;
    }

    public void setmWifiStartTime(String mWifiStartTime) {
        this.mWifiStartTime = mWifiStartTime;
    }

    public String getmWifiFinishTime() {
        return mWifiFinishTime;
    }

    public void setmWifiFinishTime(String mWifiFinishTime) {
        this.mWifiFinishTime = mWifiFinishTime;
    }

    public boolean ismEncrypted() {
        return mEncrypted;
    }

    public void setmEncrypted(boolean mEncrypted) {
        this.mEncrypted = mEncrypted;
    }

    public String getmWifiName() {
        return mWifiName;
    }

    public void setmWifiName(String mWifiName) {
        this.mWifiName = mWifiName;
    }

    public String getmWifiEncryptedFlow() {
        return mWifiEncryptedFlow;
    }

    public void setmWifiEncryptedFlow(String mWifiEncryptedFlow) {
        this.mWifiEncryptedFlow = mWifiEncryptedFlow;
    }

    public String getmAppTimeStamp() {
        return mAppTimeStamp;
    }

    public void setmAppTimeStamp(String mAppTimeStamp) {
        this.mAppTimeStamp = mAppTimeStamp;
    }

    public String getmAppPackageName() {
        return mAppPackageName;
    }

    public void setmAppPackageName(String mAppPackageName) {
        this.mAppPackageName = mAppPackageName;
    }

    public String getmAppName() {
        return mAppName;
    }

    public void setmAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public long getmAppCompressFlow() {
        return mAppCompressFlow;
    }

    public void setmAppCompressFlow(long mAppCompressFlow) {
        this.mAppCompressFlow = mAppCompressFlow;
    }

    public long getmAppAllFlow() {
        return mAppAllFlow;
    }

    public void setmAppAllFlow(long mAppAllFlow) {
        this.mAppAllFlow = mAppAllFlow;
    }

    public long getmAppSaveFlow() {
        return mAppSaveFlow;
    }

    public void setmAppSaveFlow(long mAppSaveFlow) {
        this.mAppSaveFlow = mAppSaveFlow;
    }

    public long getmAppUID() {
        return mAppUID;
    }

    public void setmAppUID(long mAppUID) {
        this.mAppUID = mAppUID;
    }

    public long getTime_gap() {
        return time_gap;
    }

    public void setTime_gap(long time_gap) {
        this.time_gap = time_gap;
    }

    public int getAppFlowType() {
        return appFlowType;
    }

    public void setAppFlowType(int appFlowType) {
        this.appFlowType = appFlowType;
    }

    public List getWifiIds() {
        return wifiIds;
    }

    public void setWifiIds(List wifiIds) {
        this.wifiIds = wifiIds;
    }

    public boolean isNoVpn() {
        return isNoVpn;
    }

    public void setNoVpn(boolean noVpn) {
        isNoVpn = noVpn;
    }

    public boolean isProhibitBack() {
        return isProhibitBack;
    }

    public void setProhibitBack(boolean prohibitBack) {
        isProhibitBack = prohibitBack;
    }

    public int getBackPosition() {
        return backPosition;
    }

    public void setBackPosition(int backPosition) {
        this.backPosition = backPosition;
    }

    public int getSysApp() {
        return sysApp;
    }

    public void setSysApp(int sysApp) {
        this.sysApp = sysApp;
    }

    public boolean isRealTime() {
        return isRealTime;
    }

    public void setRealTime(boolean realTime) {
        isRealTime = realTime;
    }

    public int getInterceptCount() {
        return interceptCount;
    }

    public void setInterceptCount(int interceptCount) {
        this.interceptCount = interceptCount;
    }

    public long getInterceptTime() {
        return interceptTime;
    }

    public void setInterceptTime(long interceptTime) {
        this.interceptTime = interceptTime;
    }
}
