package com.qihoo.vpnmaster.db;

public class VpnMasterContract$AppFlowContent {
    public static final String TABLE_NAME = "AppFlowTable";
    public static final int ALL_ID_COLUMN = 0;
    public static final int ALL_TIMESTAMP_COLUMN = 1;
    public static final int ALL_UID_COLUMN = 4;
    public static final int ALL_PACKAGE_COLUMN = 2;
    public static final int ALL_NAME_COLUMN = 3;
    public static final int ALL_RAW_FLOW_COLUMN = 5;
    public static final int ALL_COMPRESS_FLOW_COLUMN = 6;
    public static final int ALL_APP_FLOW_TYPE_COLUMN = 8;
    public static final int ALL_WIFI_EVENT_ID_COLUMN = 7;
    /**
     * Index 1 is a date text in year-month-day form using local time, not the stored timestamp, so
     * rows from one local day compare equal. Subclasses declare their own arrays in the same
     * column order, so these index constants still apply to them.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "strftime('%Y-%m-%d',datetime(timestamp,'localtime'))", "package", "name", "uid", "raw", "compress", "wifi_event_id", "app_flow_type"};
}
