package com.qihoo.vpnmaster.db;

public class VpnMasterContract$TodayContent extends VpnMasterContract$AppFlowContent {
    public static final String TABLE_NAME = "TodayTable";
    /**
     * Index 1 holds epoch seconds here, unlike the parent's date text; all other positions match
     * the parent.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "strftime('%s',timestamp)", "package", "name", "uid", "raw", "compress", "wifi_event_id", "app_flow_type"};
}
