/*
 * Declares the traffic plugin's settings, with four setters for floating-window switches and
 * getters for window flags, per-SIM quota, warning, billing and balance values, and carrier
 * location. Most per-SIM getters take an int sim index; some of them also need a Context and
 * others do not.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

public interface INetTrafficSettings {

    /**
     * Pay-notify bounds held as floats, spanning from -1000000 up to 10, so MIN must stay below
     * MAX.
     */
    public static final float PAY_NOTIFY_MAX = 10f;
    public static final float PAY_NOTIFY_MIN = -1000000f;

    String getDefaultPrefName();

    // Set
    void setNetFloatWindowOn(Context context, boolean b);

    void setNetFloatWindowImmovable(Context context, boolean b);

    void setNetFloatWindowOnlyShowHome(Context context, boolean b);

    void setNetFloatWindowOverNotification(Context context, boolean b);

    // Get
    boolean isNetTrafficEnable(Context context);

    /**
     * Each of these four getters takes a boolean def alongside the Context, unlike
     * isNetTrafficEnable.
     */
    boolean isNetFloatWindowOn(Context context, boolean def);

    boolean isNetFloatWindowOverNotification(Context context, boolean def);

    boolean isNetFloatWindowImmovable(Context context, boolean def);

    boolean isNetFloatWindowOnlyShowHome(Context context, boolean def);

    /**
     * Returns the key string used for the float-window on flag.
     */
    String getNetFloatWindowOnKey();

    String getPrefProviceICCID(Context context, int sim);

    int getFreeTimeState(int sim);

    boolean isTrafficOrderActive(int sim);

    long getSmsSchedule();

    int getTrafficMonthWarningPercent(int sim);

    int getTrafficDayWarning(int sim);

    boolean isTrafficWarningOn(int sim);

    long getTrafficMonthQuota(int sim);

    int getSettlementDay(Context c, int sim);

    long getFreePacketSize(int sim);

    String getOperator(Context c, int sim);

    String getProvince(Context c, int sim);

    String getCity(Context c, int sim);

    int getDiscountRateMode();

    int getDiscountFreePacketMode();

    float getBalance(Context context, int sim);

    boolean isSimOwnershipSet(Context context, int sim);

    boolean isUsingDiscountPackage(Context context, int sim);

}
