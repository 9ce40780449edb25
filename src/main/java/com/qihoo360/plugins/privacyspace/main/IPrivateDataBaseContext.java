/*
 * Defines the content-provider contract for private messages, incoming calls and contacts: the
 * authority, per-table URIs, MIME types, column names and coded int values. Each nested table
 * interface extends BaseColumns, so it also carries the standard _ID and _COUNT column names. The
 * string values, not the constant names, are what identify columns and URIs, so changing a value
 * changes what it refers to.
 */
package com.qihoo360.plugins.privacyspace.main;
import android.net.Uri;
import android.provider.BaseColumns;

public interface IPrivateDataBaseContext {
    /**
     * The authority for the private data provider
     */
    public static final String AUTHORITY = "com.qihoo360.mobilesafeguard";
    /**
     * Same string as each table's SIM_ID; EXPANDADD matches each table's EXPAND column name.
     */
    public static final String SIM_INDEX = "sim_index";
    public static final String EXPANDADD = "expand";

    /**
     * Privacy level codes: 0 normal, 1 lock, 2 bodyguard.
     */
    public interface BaseDBconstant
    {
        static final int PRIVATE_LEAVLE_NORMAL = 0x00;
        static final int PRIVATE_LEVEL_LOCK = 0x01;
        static final int PRIVATE_LEVEL_BODYGUARD = 0x02;
    }

    /**
     * Message table contract; CONTENT_TYPE is the MIME type for a set of rows and
     * CONTENT_ITEM_TYPE for a single row, following Android's cursor dir/item convention.
     */
    public interface BasePrivateMessage extends BaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.qihoo.mobile.private_message";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.qihoo.mobile.private_message.mmsitem";
        /**
         * The URI repeats the authority as a literal rather than referencing AUTHORITY, so editing
         * AUTHORITY alone leaves this URI unchanged; the other two tables do the same.
         */
        public static final Uri CONTENT_URI = Uri.parse("content://" + "com.qihoo360.mobilesafeguard" + "/" + "private_message");
        public static final String TABLE_NAME = "private_message";
        public static final String ADDRESS = "address";
        public static final String PRE_ADDRESS = "pre_address";
        public static final String SUBJECT = "subject";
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
         * Message kind codes: 0 SMS, 1 MMS, 2 high SMS, which is not the declaration order.
         */
        static final int HIGH_SMS_TYPE = 0x02;
        static final int SMS_TYPE = 0x00;
        static final int MMS_TYPE = 0x01;

        /**
         * ORDER BY clause that puts the newest date first.
         */
        public static final String DEFAULT_SORT_ORDER = "date DESC";
        public static final String IN_BOX = "mms/inbox";
        public static final String OUT_BOX = "mms/outbox";

        /**
         * Box codes start at 1 (receive, sent, draft), while read flags use 1 for read and 0 for
         * unread.
         */
        static final int MSG_RECEIVE = 0x01;
        static final int MSG_SENT = 0x02;
        static final int MSG_DRAFT = 0x03;
        static final int MSG_READED = 1;
        static final int MSG_UNREAD = 0;

        public static final String SIM_ID = "sim_index";

    }

    /**
     * Incoming call table, laid out like the message table but with NUMBER and PRE_NUMBER in place
     * of ADDRESS and PRE_ADDRESS.
     */
    public interface BasePrivateCallIn extends BaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.qihoo.mobilesafeguard.private_call_in";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.qihoo.mobilesafeguard.private_call_in.incallitem";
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

        /**
         * Same read flag values as the message table: 0 unread, 1 read.
         */
        static final int READ_TYPE_UNREAD = 0;
        static final int READ_TYPE_READ = 1;
        /**
         * Blocked call type codes run from 1 to 5 and have no zero value.
         */
        static final int BLOCKED_TYPE_INCOMING = 1;
        static final int BLOCKED_TYPE_OUTGOING = 2;
        static final int BLOCKED_TYPE_MISSING = 3;
        static final int BLOCKED_TYPE_INCOMMING3 = 4;
        static final int BLOCKED_TYPE_INCOMMING2 = 5;
        static final String DEFAULT_SORT_ORDER = "date DESC";

        public static final String SIM_ID = "sim_index";

    }

    /**
     * Private contact table; its BLOCK_TYPE names the same "blocked_type" column as the call
     * table's BLOCKED_TYPE.
     */
    public interface BasePrivateContacts extends BaseColumns {
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.qihoo.mobile.privatecontacts";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.qihoo.mobile.privatecontacts.privatelistitem";
        public static final Uri CONTENT_URI = Uri.parse("content://" + "com.qihoo360.mobilesafeguard" + "/" + "privatecontacts");
        public static final String TABLE_NAME = "privatecontacts";
        /**
         * 1 marks a high contact and 0 a normal one.
         */
        public static final int HIGH_CONTACT = 1;
        public static final int NORMAL_CONTACT = 0;
        public static final String ACCOUNT = "account";
        public static final String ADDRESS = "address";
        public static final String LEVEL = "level";
        public static final String PRE_ADDRESS = "pre_address";
        /**
         * LEVEL and PRIVATE_LEVEL are separate columns, "level" and "private_level".
         */
        public static final String PRIVATE_LEVEL = "private_level";
        public static final String PHONE_NUMBER = "phone_number";
        public static final String PRE_NUMBER = "pre_number";
        public static final String CONTACT_TYPE = "c_type";
        public static final String HIGH_CONTACT_ID = "high_contact_id";
        public static final String CONTACT_NAME = "contact_name";
        public static final String BLOCK_TYPE = "blocked_type";

    }
}
