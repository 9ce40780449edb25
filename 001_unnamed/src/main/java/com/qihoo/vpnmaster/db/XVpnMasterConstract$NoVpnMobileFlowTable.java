package com.qihoo.vpnmaster.db;

public class XVpnMasterConstract$NoVpnMobileFlowTable {
    public static final String TABLE_NAME = "novpnmobileflowtable";
    public static final String ID = "_id";
    public static final int ID_INDEX = 0;
    public static final String PACKAGENAME = "packageName";
    public static final int PACKAGENAME_INDEX = 1;
    public static final String UID = "uid";
    public static final int UID_INDEX = 2;
    public static final String STARTFLOW = "startFlow";
    public static final int STARTFLOW_INDEX = 3;
    public static final String ENDFLOW = "endFlow";
    public static final int ENDFLOW_INDEX = 4;
    public static final String FLOWTYPE = "flowType";
    public static final int FLOWTYPE_INDEX = 5;
    public static final String TOTALTABLEID = "totaltableid";
    /**
     * SQLite table and column names are case-insensitive, so this DDL serves the lowercase
     * TABLE_NAME and the mixed-case column constants. totaltableid is the seventh column and has
     * no index constant.
     */
    public static final String CREATE_TABLE = "create table NoVpnMobileFlowTable ( _id integer primary key autoincrement , packagename text , uid integer , startflow integer , endflow integer , flowtype integer , totaltableid integer)";

    public XVpnMasterConstract$NoVpnMobileFlowTable() {
        super();
    }
}
