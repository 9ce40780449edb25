/*
 * Holds one row of the package-rule table: package, uid, a record time, an effect time, a forbid
 * flag and a reminder count.
 */
package com.qihoo.vpnmaster.service.app;

public class MobileNetApp {
    private int id;
    private String packageName;//包名
    private int uid;//uid
    private long recordTime;//记录时间
    /**
     * 3600 * 1000 = 3,600,000; the two-argument constructor keeps this value, so records built
     * with it are inserted carrying it.
     */
    private long optAffectTime = 3600*1000;
    private boolean isForbidNet = true;//状态
    private int remindCount = 0; //提醒次数

    /**
     * Package-private; MobileNetAppDBOpt uses it to rebuild a record from every column of a row,
     * including the row id.
     */
    MobileNetApp(int id, String packageName, int uid, long recordTime, long optAffectTime, boolean isForbidNet, int remindCount){
        this.id = id;
        this.packageName = packageName;
        this.uid = uid;
        this.recordTime = recordTime;
        this.optAffectTime = optAffectTime;
        this.isForbidNet = isForbidNet;
        this.remindCount = remindCount;
    }
    /**
     * Leaves id 0, recordTime 0, remindCount 0 and isForbidNet true.
     */
    public MobileNetApp(String packageName, int uid){
        this.packageName = packageName;
        this.uid = uid;
    }

    public boolean isForbidNet(){
        return isForbidNet;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUid() {
        return uid;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(long recordTime){
        this.recordTime = recordTime;
    }

    public long getOptAffectTime() {
        return optAffectTime;
    }

    public void setForbidNet(boolean isForbidNet){
        this.isForbidNet = isForbidNet;
    }

    public int getRemindCount(){
        return remindCount;
    }

    public void setRemindCount(int remindCount){
        this.remindCount = remindCount;
    }
}
