package com.qihoo360.plugins.privacyspace.main;

import android.net.Uri;
import android.provider.BaseColumns;

public interface IPrivateDataBaseContext$BasePrivateMessage extends BaseColumns {
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.qihoo.mobile.private_message";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.qihoo.mobile.private_message.mmsitem";
    /**
     * Repeats the AUTHORITY string literally, like the other table URIs.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + "com.qihoo360.mobilesafeguard" + "/" + "private_message");
    public static final String TABLE_NAME = "private_message";
    public static final String ADDRESS = "address";
    public static final String PRE_ADDRESS = "pre_address";
    public static final String SUBJECT = "subject";
    /**
     * The column string is "mms_type", not "type", though the field is named TYPE.
     */
    public static final String TYPE = "mms_type";
    public static final String BODY = "body";
    public static final String ACCOUNT = "account";
    public static final String STATUS = "status";
    public static final String DATE = "date";
    public static final String READ = "read";
    public static final String MMS_CT_TYPE = "mms_ct_type";
    public static final String RECV_TYPE = "mms_recv_type";
    public static final String NAME = "name";
    public static final String LEVEL = "level";
    public static final String EXPAND = "expand";
    public static final String PRIVATE_PDU_ID = "private_pdu_id";
    public static final String MSG_ID = "msg_id";

    /**
     * Message kinds 0, 1 and 2; HIGH_SMS_TYPE is declared first but has the highest value.
     */
    static final int HIGH_SMS_TYPE = 0x02;
    static final int SMS_TYPE = 0x00;
    static final int MMS_TYPE = 0x01;

    public static final String DEFAULT_SORT_ORDER = "date DESC";
    /**
     * Relative paths with no scheme and no leading slash.
     */
    public static final String IN_BOX = "mms/inbox";
    public static final String OUT_BOX = "mms/outbox";

    /**
     * Box values start at 1. Read values are separate: 1 for read and 0 for unread, the same as
     * the call-in table.
     */
    static final int MSG_RECEIVE = 0x01;
    static final int MSG_SENT = 0x02;
    static final int MSG_DRAFT = 0x03;
    static final int MSG_READED = 1;
    static final int MSG_UNREAD = 0;

    public static final String SIM_ID = "sim_index";

}
