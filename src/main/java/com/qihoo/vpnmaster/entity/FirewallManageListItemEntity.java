/*
 * Carries the display data for one app row: name, package, UID, flow counters, speed and UI flags.
 * It implements Serializable, so an instance can be written out whole through Java serialization.
 * All fields are private and each has a getter and setter pair, except appFlowType, which has only
 * a setter here. Nothing is derived: each value is whatever the caller last set, defaulting to 0,
 * false or null.
 */
package com.qihoo.vpnmaster.entity;

import java.io.Serializable;

public class FirewallManageListItemEntity implements Serializable{
    private String mAppName;
    private String mAppPackageName;
    /**
     * The UID and flow counters are long, so values above 2^31 - 1 fit. Nothing here checks their
     * sign or keeps the all, compress and save totals in step with each other.
     */
    private long mAppUID;
    private long mAppAllFlow;
    private long mAppCompressFlow;
    private long mAppSaveFlow;
    private int backPosition;
    /**
     * Plain int; values other than the two named in its comment are stored without complaint.
     */
    private int sysApp; // 0-非系统  1-系统
    private boolean isRealTime;// 是否实时界面
    private float mAppNetspeed; // 网速
    /**
     * Stored as given; the subtraction its comment describes happens in the caller, not here.
     */
    private long mTimeOffset; // 当前流量减去初始流量
    private long mEscapeFlow; // 消耗流量
    private boolean isEscape;//是否消费流量
    private boolean isShowDispose;//是否显示免除消耗
    private int appFlowType; // 1: the float window's running-app list
    
    /**
     * Boolean accessors drop the field's is prefix, so isShowDispose pairs with setShowDispose and
     * isEscape with setEscape.
     */
    public boolean isShowDispose() {
        return isShowDispose;
    }

    public void setShowDispose(boolean isShowDispose) {
        this.isShowDispose = isShowDispose;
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

    public void setRealTime(boolean isRealTime) {
        this.isRealTime = isRealTime;
    }

    public float getmAppNetspeed() {
        return mAppNetspeed;
    }

    public void setmAppNetspeed(float mAppNetspeed) {
        this.mAppNetspeed = mAppNetspeed;
    }

    public long getmTimeOffset() {
        return mTimeOffset;
    }

    public void setmTimeOffset(long mTimeOffset) {
        this.mTimeOffset = mTimeOffset;
    }

    public long getmEscapeFlow() {
        return mEscapeFlow;
    }

    public void setmEscapeFlow(long mEscapeFlow) {
        this.mEscapeFlow = mEscapeFlow;
    }

    public boolean isEscape() {
        return isEscape;
    }

    public void setEscape(boolean isEscape) {
        this.isEscape = isEscape;
    }


    public void setAppFlowType(int appFlowType) {
        this.appFlowType = appFlowType;
    }
}
