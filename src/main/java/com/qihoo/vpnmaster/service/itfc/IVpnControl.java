package com.qihoo.vpnmaster.service.itfc;

import java.util.List;

/**
 * Interface for vpn control.
 */
public interface IVpnControl {

    /**
     * Values for the type argument of the forbid methods. They equal NetOptHelper's WIFI_NET_TYPE
     * and MOBILE_NET_TYPE, so a result of getCurNetType can be passed straight through, except
     * NO_NET_TYPE (0), which has no counterpart here.
     */
    public static final int WIFI_TYPE = 1;
    /**
     * Keep these two in step with NetOptHelper's constants. Changing one side alone would make a
     * network type read from NetOptHelper mean something else here.
     */
    public static final int MOBILE_TYPE = 2;

    /**
     * add items to no save traffic
     * @param apkList
     */
    void addNoSaveApps(List<String> apkList);

    /**
     * remove items from no save traffic
     * @param apkList
     */
    void cancleNoSaveApps(List<String> apkList);

    /**
     * add item to no save traffic
     * @param apk
     */
    void addNoSaveApp(String apk);

    /**
     * remove item from no save traffic
     * @param apk
     */
    void cancleNoSaveApp(String apk);

    /**
     * forbid traffic of application of specified net type
     * @param apk
     * @param type
     */
    void addAppForbidNet(String apk, int type);

    /**
     * cancel forbid traffic of application of specified net type
     * @param apk
     * @param type
     */
    void cancleAppForbidNet(String apk, int type);

    /**
     * forbid traffic of application of specified net type
     * @param apkList
     * @param type
     */
    void addAppsForbidNet(List<String> apkList, int type);

    /**
     * cancel fobid traffic of apps of specified net type
     * @param apkList
     * @param type
     */
    void cancleAppsForbidNet(List<String> apkList, int type);

    /**
     * forbid background traffic of application of specified net type
     * @param app
     * @param type
     */
    void addAppForbidbackNet(String app, int type);

    /**
     * cancel forbid background traffic of application of specified net type
     * @param app
     * @param type
     */
    void cancleAppForbidbacknet(String app, int type);

    /**
     * forbid background traffic of application of specified net type
     * @param apkList
     * @param type
     */
    void addAppsForbidbackNet(List<String> apkList, int type);

    /**
     * cancel forbid background traffic of applications of specified net type
     * @param apkList
     * @param type
     */
    void  cancleAppsForbidbackNet(List<String> apkList, int type);

    /**
     * enable or disable traffic stat
     * @param enable
     */
    void enableTrafficStatistics(boolean enable);

    /**
     * enable or disable ad block
     * @param enable
     */
    void enableAdBlock(boolean enable);

    /**
     * enable or disable malice url report
     * @param enable
     */
    void enableForbidUrlReport(boolean enable);
}
