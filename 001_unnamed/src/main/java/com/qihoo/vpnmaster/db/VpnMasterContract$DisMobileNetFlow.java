package com.qihoo.vpnmaster.db;

public final class VpnMasterContract$DisMobileNetFlow {
    public static final String TABLE_NAME = "DisMobileNetFlowTable";
    public static final int ALL_ID_COLUMN = 0;
    public static final int ALL_PACKAGENAME_COLUMN = 1;
    public static final int ALL_UID_COLUMN = 2;
    public static final int ALL_STARTFLOW_COLUMN = 3;
    public static final int ALL_ENDFLOW_COLUMN = 4;
    public static final int ALL_STARTTIME_COLUMN = 5;
    public static final int ALL_FINISHTIME_COLUMN = 6;
    public static final int ALL_FLOWTYPE_COLUMN = 6;
    /**
     * The two time columns come back as text holding Unix epoch seconds. No 'localtime' modifier
     * is given, so the stored values are read as UTC.
     */
    public static final String[] PROJECTION_ALL = new String[]{"_id", "packageName", "uid", "startFlow", "endFlow", "strftime('%s',startTime)", "strftime('%s',finishTime)", "flowType"};
}
