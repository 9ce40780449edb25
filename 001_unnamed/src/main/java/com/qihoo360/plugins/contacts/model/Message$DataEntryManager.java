package com.qihoo360.plugins.contacts.model;

/**
 * Integer codes for a message entry's type field; they run from 2 to 7, and 0 and 1 are not used.
 */
public class Message$DataEntryManager {

    public static final int MESSAGE_TYPE_FILE        = 2;
    public static final int MESSAGE_TYPE_SMS         = 3;
    public static final int MESSAGE_TYPE_MMS         = 4;
    public static final int MESSAGE_TYPE_FAIL        = 5;
    public static final int MESSAGE_TYPE_MMS_SERVICE = 6;

    public static final int MESSAGE_TYPE_WAP_PUSH    = 7;
}
