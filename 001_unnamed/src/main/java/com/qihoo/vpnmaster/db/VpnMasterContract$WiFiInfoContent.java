package com.qihoo.vpnmaster.db;

public final class VpnMasterContract$WiFiInfoContent {
    public static final String TABLE_NAME = "WiFiInfoTable";
    public static final int ALL_ID_COLUMN = 0;
    public static final int ALL_SSID_COLUMN = 1;
    public static final int ALL_BSSID_COLUMN = 2;
    public static final int ALL_SELECTEDTYPE_COLUMN = 3;
    public static final int ALL_ENCRYPTTYPE_COLUMN = 4;
    /**
     * The index constants are positions in this array, so any change to its order must be mirrored
     * in them.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "ssid", "bssid", "encryptType", "keyType"};
}
