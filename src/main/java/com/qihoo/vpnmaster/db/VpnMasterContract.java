/*
 * Names the SQLite tables for app traffic, Wi-Fi sessions, Wi-Fi networks, ad-block counts and
 * mobile traffic. For each table it gives a PROJECTION_ALL column list and ALL_*_COLUMN constants
 * holding each column's position in that list, so a cursor from a query with that projection can
 * be read by index. Time columns are wrapped in strftime so they come back as Unix seconds, except
 * in the app-traffic base projection, which returns a local calendar date. TodayContent and
 * NetAppFlowContent reuse the base class's index constants but replace its table name and
 * projection.
 */
package com.qihoo.vpnmaster.db;

public class VpnMasterContract {

    /**
     * Inherits the AppFlowContent index constants. Reached through this class name, its own
     * TABLE_NAME and PROJECTION_ALL hide the base ones, and the projection keeps the same nine
     * columns in the same order, so the inherited indexes still line up.
     */
    public static class TodayContent extends VpnMasterContract.AppFlowContent {
        public static final String TABLE_NAME = "TodayTable";
        /**
         * Position 1 yields the timestamp as Unix seconds rather than the base class's date
         * string.
         */
        public static final String[] PROJECTION_ALL = new String[]{"_id", "strftime('%s',timestamp)", "package", "name", "uid", "raw", "compress", "wifi_event_id", "app_flow_type"};
    }

    public final static class WiFiEventContent {
        public static final String TABLE_NAME = "WiFiEventTable";
        public static final int ALL_ID_COLUMN = 0;
        public static final int ALL_WIFI_ID_COLUMN = 1;
        public static final int ALL_WIFI_NAME_COLUMN = 2;
        public static final int ALL_START_COLUMN = 3;
        public static final int ALL_FINISH_COLUMN = 4;
        public static final int ALL_ENCRYPTED_COLUMN = 5;
        /**
         * Start and finish come back as Unix seconds at positions 3 and 4, matching
         * ALL_START_COLUMN and ALL_FINISH_COLUMN.
         */
        public static final String[] PROJECTION_ALL = new String[]{"_id", "wifi_id", "wifi_name", "strftime('%s',start)", "strftime('%s',finish)", "encrypted"};
    }

    public final static class WiFiInfoContent {
        public static final String TABLE_NAME = "WiFiInfoTable";
        public static final int ALL_ID_COLUMN = 0;
        public static final int ALL_SSID_COLUMN = 1;
        public static final int ALL_BSSID_COLUMN = 2;
        /**
         * Index 3 reads the keyType column.
         */
        public static final int ALL_SELECTEDTYPE_COLUMN = 3;
        public static final int ALL_ENCRYPTTYPE_COLUMN = 4;
        public static final String[] PROJECTION_ALL = new String[]{"_id", "ssid", "bssid", "keyType", "encryptType"};
    }

    public static class AdBlockContent {
        public static final String TABLE_NAME = "AdBlockTable";
        public static final int ALL_ID_COLUMN = 0;
        public static final int ALL_UID_COLUMN = 1;
        /**
         * Count sits last in the projection, at position 4, after package and name.
         */
        public static final int ALL_COUNT_COLUMN = 4;
        public static final int ALL_PACKAGE_COLUMN = 2;
        public static final int ALL_NAME_COLUMN = 3;
        public static final String[] PROJECTION_ALL = new String[]{"_id", "uid", "package", "name", "count"};
    }

    public final static class NetAppFlowContent extends VpnMasterContract.AppFlowContent {
        public static final String TABLE_NAME = "NetAppFLowTable";
        public static final String[] PROJECTION_ALL = new String[]{"_id", "strftime('%s',timestamp)", "package", "name", "uid", "raw", "compress", "wifi_event_id", "app_flow_type"};
    }

    public final static class DisMobileNetFlow {
        public static final String TABLE_NAME = "DisMobileNetFlowTable";
        public static final int ALL_ID_COLUMN = 0;
        public static final int ALL_PACKAGENAME_COLUMN = 1;
        public static final int ALL_UID_COLUMN = 2;
        public static final int ALL_STARTFLOW_COLUMN = 3;
        public static final int ALL_ENDFLOW_COLUMN = 4;
        public static final int ALL_STARTTIME_COLUMN = 5;
        public static final int ALL_FINISHTIME_COLUMN = 6;
        public static final int ALL_FLOWTYPE_COLUMN = 7;
        /**
         * Both time columns are converted to Unix seconds, and each position matches the constants
         * above, from 0 for _id to 7 for flowType.
         */
        public static final String[] PROJECTION_ALL = new String[]{"_id", "packageName", "uid", "startFlow", "endFlow", "strftime('%s',startTime)", "strftime('%s',finishTime)", "flowType"};
    }

    public static class AppFlowContent {
        public static final String TABLE_NAME = "AppFlowTable";
        public static final int ALL_ID_COLUMN = 0;
        public static final int ALL_TIMESTAMP_COLUMN = 1;
        /**
         * The constants are declared out of numeric order, but each equals its column's position
         * in PROJECTION_ALL below, for example uid at 4 and app_flow_type at 8.
         */
        public static final int ALL_UID_COLUMN = 4;
        public static final int ALL_PACKAGE_COLUMN = 2;
        public static final int ALL_NAME_COLUMN = 3;
        public static final int ALL_RAW_FLOW_COLUMN = 5;
        public static final int ALL_COMPRESS_FLOW_COLUMN = 6;
        public static final int ALL_APP_FLOW_TYPE_COLUMN = 8;
        public static final int ALL_WIFI_EVENT_ID_COLUMN = 7;
        /**
         * Position 1 turns the stored timestamp into a local-time date of the form YYYY-MM-DD,
         * unlike the Unix seconds the subclasses return there.
         */
        public static final String[] PROJECTION_ALL = new String[]{"_id", "strftime('%Y-%m-%d',datetime(timestamp,'localtime'))", "package", "name", "uid", "raw", "compress", "wifi_event_id", "app_flow_type"};
    }
}
