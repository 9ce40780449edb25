package com.qihoo360.plugins.privacyspace.main;

import android.net.Uri;
import android.provider.BaseColumns;

public interface IPrivateDataBaseContext$BasePrivateCallIn extends BaseColumns {
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.qihoo.mobilesafeguard.private_call_in";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.qihoo.mobilesafeguard.private_call_in.incallitem";
    /**
     * The authority is written out again rather than taken from AUTHORITY, so the two must be kept
     * equal by hand.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + "com.qihoo360.mobilesafeguard" + "/" + "private_call_in");
    public static final String TABLE_NAME = "private_call_in";
    public static final String NUMBER = "number";
    public static final String PRE_NUMBER = "pre_number";
    public static final String DATE = "date";
    public static final String DURATION = "duration";
    public static final String READ = "read";
    public static final String BLOCKED_TYPE = "blocked_type";
    public static final String NAME = "name";
    public static final String LEVEL = "level";
    public static final String EXPAND = "expand";

    static final int READ_TYPE_UNREAD = 0;
    static final int READ_TYPE_READ = 1;
    /**
     * Blocked types run from 1 to 5 and none uses 0.
     */
    static final int BLOCKED_TYPE_INCOMING = 1;
    static final int BLOCKED_TYPE_OUTGOING = 2;
    static final int BLOCKED_TYPE_MISSING = 3;
    static final int BLOCKED_TYPE_INCOMMING3 = 4;
    static final int BLOCKED_TYPE_INCOMMING2 = 5;
    /**
     * Sorts on the DATE column, newest first.
     */
    static final String DEFAULT_SORT_ORDER = "date DESC";

    /**
     * Same column string as SIM_INDEX in IPrivateDataBaseContext.
     */
    public static final String SIM_ID = "sim_index";

}
