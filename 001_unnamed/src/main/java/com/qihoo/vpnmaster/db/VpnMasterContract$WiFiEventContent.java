package com.qihoo.vpnmaster.db;

public final class VpnMasterContract$WiFiEventContent {
    public static final String TABLE_NAME = "WiFiEventTable";
    public static final int ALL_ID_COLUMN = 0;
    public static final int ALL_WIFI_ID_COLUMN = 1;
    public static final int ALL_WIFI_NAME_COLUMN = 2;
    public static final int ALL_START_COLUMN = 3;
    public static final int ALL_FINISH_COLUMN = 4;
    public static final int ALL_ENCRYPTED_COLUMN = 5;
    /**
     * Start and finish come back as epoch seconds in text form, which SQLite converts when they
     * are read with getLong at indexes 3 and 4.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "wifi_id", "wifi_name", "strftime('%s',start)", "strftime('%s',finish)", "encrypted"};
}
