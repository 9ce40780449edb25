/*
 * Declares traffic-SMS handling and a province lookup that returns a JSONObject, together with the
 * module type codes.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

import org.json.JSONObject;

public interface INetTrafficApi {
    /**
     * Each code from 0 through 18 appears exactly once, so the values are distinct and can serve
     * as keys; a new type needs a value not already taken, for example 19.
     */
    public int TYPE_AD_BLOCK = 9;
    public int TYPE_BACKUP = 1;
    public int TYPE_BAR_CODE = 10;
    public int TYPE_BATTERY_SAVER = 13;
    public int TYPE_BIBEI = 12;
    public int TYPE_FANGDAO = 3;
    public int TYPE_INTERNET_SECURITY = 11;
    public int TYPE_LIULIANG = 5;
    public int TYPE_MARKET = 15;
    public int TYPE_NET_UPDATE = 17;
    public int TYPE_OTHER = 0;
    public int TYPE_PHONE_BLOCK = 8;
    public int TYPE_PRIVACE_SPACE = 6;
    public int TYPE_RUANJIAN = 2;
    public int TYPE_SAFE_PAY = 16;
    public int TYPE_SHADU = 4;
    public int TYPE_TOOLS = 14;
    public int TYPE_YINSI_JIANKONG = 7;
    public int TYPE_CALLSHOW = 18;

    JSONObject queryProvince(Context context, String address, String areaVal, String dbKey);

    boolean isHandleSMS(Context mContext, String senderNumber);

    boolean isTrafficOrderSMS(Context mContext, String senderNumber, String senderBody);

    void startTrafficSMSAnalysis(Context mContext, String code, String message, String senderNumber, int i,
            String netTraffic);

    void trafficSMSQueryAfterOrder(Context mContext);
}
