/*
 * Holds the table name, column names, column positions and CREATE TABLE statement for two tables
 * of mobile traffic counters. One table keeps a row per period with overall start and end counts,
 * and the other a row per app with its own counters. Each *_INDEX is the column's position in the
 * create statement, so a query selecting all columns in table order can be read by these indexes.
 */
package com.qihoo.vpnmaster.db;

public class XVpnMasterConstract {

    public static class NoVpnMobileTotalFlowTable {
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
         * SQLite ignores case in table and column names, so this statement creates the table that
         * TABLE_NAME names. Both time columns default to CURRENT_TIMESTAMP, which SQLite fills in
         * as UTC when an insert omits them.
         */
        public static final String CREATE_TABLE = "create table NoVpnMobileTotalFlowTable (_id integer primary key autoincrement , totalstartflow integer , totalendflow integer , starttime datetime default CURRENT_TIMESTAMP, finishtime datetime default CURRENT_TIMESTAMP)";

        public NoVpnMobileTotalFlowTable() {
            super();
        }
    }

    public static class NoVpnMobileFlowTable {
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
        /**
         * totaltableid is the seventh column, at position 6, of the table created below.
         */
        public static final String TOTALTABLEID = "totaltableid";
        /**
         * The schema declares no foreign key on totaltableid, and every counter column is a plain
         * integer.
         */
        public static final String CREATE_TABLE = "create table NoVpnMobileFlowTable ( _id integer primary key autoincrement , packagename text , uid integer , startflow integer , endflow integer , flowtype integer , totaltableid integer)";

        public NoVpnMobileFlowTable() {
            super();
        }
    }
}
