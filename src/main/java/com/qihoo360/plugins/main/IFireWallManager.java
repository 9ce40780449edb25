/*
 * Per-app network firewall control keyed by uid and package name. Callers initialise it with
 * initFirewall, which returns an int, then read or set blocking of mobile data and Wi-Fi for each
 * app, list every rule, and check whether the firewall is still alive. The int constants are
 * status values: zero and one describe state, and negative numbers describe failures.
 */
package com.qihoo360.plugins.main;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public interface IFireWallManager {

    // 防火墙未初始化
    public static final int IPTABLES_NOT_INIT = 0;
    // 防火墙在运行
    public static final int IPTABLES_RUNNING = 1;

    // RTClient对象为空
    public static final int ERROR_RTCLIENT_NULL = -1;
    // Iptables不支持
    public static final int ERROR_IPTABLES_NOT_SUPPORT = -2;
    // 初始化过程中Iptables异常
    public static final int IPTABLES_INIT_EXCEPTION = -3;
    // 当前用户无Root权限
    public static final int ERROR_NO_ROOT = -4;

    /**
     * Returns a raw Pair whose element types are not declared here.
     */
    public Pair getFireWallStatus(int uid, String pkg);

    public void setFireWallStatus(int uid, String pkg, boolean isBlock3g, boolean isBlockWifi);

    public void setFireWallBlock3G(int uid, String pkg, boolean isBlock);

    public boolean setFireWallBlockMobile(int uid, String pkg, boolean isBlock);

    public boolean setFireWallBlockWifi(int uid, String pkg, boolean isBlock);

    // 获得所有防火墙规则
    public List getAllFireWallRecord();

    /**
     * 初始化防火墙
     */
    public int initFirewall(Context ctx);

    // 防火墙本身是否还活着
    public boolean getFireStillAlive();

    // 启动新的保护进程
    public void startProtectService();

    /**
     * Plain data holder for one app's rule. uid starts at 0 and pkg at null until they are filled
     * in, and id and both flags keep Java's defaults, 0 and false.
     */
    public static class FireWallRecord {
        public int id;
        public int uid = 0;
        public String pkg = null;
        public boolean isBlock3g;
        public boolean isBlockWifi;
    }
}
