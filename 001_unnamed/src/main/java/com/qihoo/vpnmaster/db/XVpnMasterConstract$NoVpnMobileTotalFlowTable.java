package com.qihoo.vpnmaster.db;

public class XVpnMasterConstract$NoVpnMobileTotalFlowTable {
    public static final String TABLE_NAME = "novpnmobiletotalflowtable";
    public static final String ID = "_id";
    public static final int ID_INDEX = 0;
    public static final String TOTALSTARTFLOW = "totalstartflow";
    public static final int TOTALSTARTFLOW_INDEX = 1;
    public static final String TOTALENDFLOW = "totalendflow";
    public static final int TOTALENDFLOW_INDEX = 2;
    public static final String STARTTIME = "startTime";
    public static final int STARTTIME_INDEX = 3;
    public static final String FINISHTIME = "finishTime";
    public static final int FINISHTIME_INDEX = 4;
    /**
     * Both time columns default to CURRENT_TIMESTAMP, stored as UTC text, so an insert that omits
     * them records the moment of the insert. The difference in name case from the constants does
     * not matter to SQLite.
     */
    public static final String CREATE_TABLE = "create table NoVpnMobileTotalFlowTable (_id integer primary key autoincrement , totalstartflow integer , totalendflow integer , starttime datetime default CURRENT_TIMESTAMP, finishtime datetime default CURRENT_TIMESTAMP)";

    public XVpnMasterConstract$NoVpnMobileTotalFlowTable() {
        super();
    }
}
