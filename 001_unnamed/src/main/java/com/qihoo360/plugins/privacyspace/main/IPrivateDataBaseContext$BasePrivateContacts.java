package com.qihoo360.plugins.privacyspace.main;

import android.net.Uri;
import android.provider.BaseColumns;

public interface IPrivateDataBaseContext$BasePrivateContacts extends BaseColumns {
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.qihoo.mobile.privatecontacts";
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.qihoo.mobile.privatecontacts.privatelistitem";
    /**
     * Repeats the AUTHORITY string literally; changing one needs the other changed too.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + "com.qihoo360.mobilesafeguard" + "/" + "privatecontacts");
    public static final String TABLE_NAME = "privatecontacts";
    /**
     * HIGH is 1 and NORMAL is 0; keep them distinct.
     */
    public static final int HIGH_CONTACT = 1;
    public static final int NORMAL_CONTACT = 0;
    public static final String ACCOUNT = "account";
    public static final String ADDRESS = "address";
    public static final String LEVEL = "level";
    public static final String PRE_ADDRESS = "pre_address";
    /**
     * LEVEL and PRIVATE_LEVEL are separate columns with different names.
     */
    public static final String PRIVATE_LEVEL = "private_level";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String PRE_NUMBER = "pre_number";
    public static final String CONTACT_TYPE = "c_type";
    public static final String HIGH_CONTACT_ID = "high_contact_id";
    public static final String CONTACT_NAME = "contact_name";
    /**
     * Same "blocked_type" string as BLOCKED_TYPE in the call-in table.
     */
    public static final String BLOCK_TYPE = "blocked_type";

}
