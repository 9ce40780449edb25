/*
 * Declares traffic helper operations: network type codes, SIM card indexing, formatting of traffic
 * sizes and speeds, and opening traffic pages, dialogs and the float view. Type codes come from
 * methods such as getTypeMobile, while isMobile tests a given code. The TYPE_ constants form a
 * separate fixed set of int codes.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

public interface INetTrafficUtils {
    /**
     * Type codes are returned by methods rather than constants, so callers compare against these
     * results instead of literal values.
     */
    public int getTypeMobile();

    public int getTypeWifi();

    /**
     * 获取全部流量的type
     */
    public int getBytesTypeAll();

    /**
     * 获取无效网络PDP的type
     */
    public int getTypeInvalid();

    /**
     * 某一类型是否为流量
     */
    public boolean isMobile(int nType);

    /**
     * 几张sim卡是否可用
     */
    public int getAvailableCardCount();

    /**
     * 全部返回数组，不考虑可用性
     */
    public int getDev(int index);

    /**
     * 可用的sim卡数组
     */
    public int getFreeDev(int index);

    public String formatTraffic2MandG(double total);

    /**
     * withUnit is an int rather than a boolean, so callers pass a numeric value here.
     */
    public String formatDataLength(float size, int withUnit);

    public String formatSpeed(Context ctx, long speed);

    public int getActiveInterfaceType(Context ctx);

    /**
     * Fixed codes 0 through 18 with no gaps and no repeats; a new code should take 19 so the
     * existing values keep their meaning.
     */
    public int TYPE_OTHER = 0;

    public int TYPE_BACKUP = 1;

    public int TYPE_RUANJIAN = 2;

    public int TYPE_FANGDAO = 3;

    public int TYPE_SHADU = 4;

    public int TYPE_LIULIANG = 5;

    public int TYPE_PRIVACE_SPACE = 6;

    public int TYPE_YINSI_JIANKONG = 7;

    public int TYPE_PHONE_BLOCK = 8;

    public int TYPE_AD_BLOCK = 9;

    public int TYPE_BAR_CODE = 10;

    public int TYPE_INTERNET_SECURITY = 11;

    public int TYPE_BIBEI = 12;

    public int TYPE_BATTERY_SAVER = 13;// 省电大师

    public int TYPE_TOOLS = 14;// 工具箱

    public int TYPE_MARKET = 15;// 应用市场

    public int TYPE_SAFE_PAY = 16;// 安全支付

    public int TYPE_NET_UPDATE = 17;

    public int TYPE_CALLSHOW = 18;// 来电秀

    public String formatMainScreenDisplay(int type);

    public String getDoubleCarTitleBarExtraStr(Context context, int leftOrRight);

    public void startPayPage(Context context);

    void showNetFloatView(Context ctx, boolean isNetFloatWindowOn);

    public void startNetTrafficWarnActivity(Context ctx, int type);

    /**
     * Byte amounts are longs except tippedByteValue, which is an int, so a tip amount above
     * Integer.MAX_VALUE bytes cannot be passed.
     */
    public void showTrafficScreenLockDialog(final Context context, int tippedByteValue, long totalByteValue,
            long oriLeftByteValue, long todayLeftByteValue, boolean isOutOfWarningFlow);
}
