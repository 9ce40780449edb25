/*
 * Holds resource ids as plain public int fields for notification icons, logos and screen-lock
 * images. Each field starts at 0 until assigned, and nothing here sets them, so a reader that gets
 * 0 is holding an id that was never filled in.
 */
package com.qihoo360.plugins.main;

public class MainResIDs {
    public int net_traffic_notify_charge_buy_big;
    public int net_traffic_notify_charge_buy;

    public int notify_apk_warn;
    public int notify_apk_warn_message;

    public int app_icon;
    public int w_notifi_out;
    public int protection_v2_notify_icon;
    public int main_notify_logo;
    public int mainscreen_title_logo;

    public int appmgr_download_notification_icon;
    public int appmgr_upgrade_notification_multiple;
    public int appmgr_upgrade_notification_single;
    public int store_appmgr_notify;
    public int store_appmgr_upgrade_notify;
    public int store_appmgr_upgrade_icon_notify;

    public int common_icon24;
    public int common_icon25;
    public int common_icon28;
    public int common_icon43;
    public int common_icon44;
    public int common_title_bar_setting;
    public int single_zhushou_ic_notify;

    public int nettraffic_screenlock_3d;
    public int nettraffic_screenlock;
}
