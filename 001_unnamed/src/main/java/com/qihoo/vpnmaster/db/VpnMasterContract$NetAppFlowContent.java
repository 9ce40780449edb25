package com.qihoo.vpnmaster.db;

public final class VpnMasterContract$NetAppFlowContent extends VpnMasterContract$AppFlowContent {
    public static final String TABLE_NAME = "NetAppFLowTable";
    /**
     * Same column order as the parent, but index 1 holds epoch seconds instead of a local date
     * text.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "strftime('%s',timestamp)", "package", "name", "uid", "raw", "compress", "wifi_event_id", "app_flow_type"};
}
