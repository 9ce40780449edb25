package com.qihoo.vpnmaster.db;

public class VpnMasterContract$AdBlockContent {
    public static final String TABLE_NAME = "AdBlockTable";
    public static final int ALL_ID_COLUMN = 0;
    public static final int ALL_UID_COLUMN = 1;
    public static final int ALL_COUNT_COLUMN = 4;
    public static final int ALL_PACKAGE_COLUMN = 2;
    public static final int ALL_NAME_COLUMN = 3;
    /**
     * Each ALL_*_COLUMN value is a position in this array, so reordering the array means updating
     * those constants; count is last, at 4.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "uid", "package", "name", "count"};
}
