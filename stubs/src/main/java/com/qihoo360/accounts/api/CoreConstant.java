/*
 * Stand-in for the account SDK's constants (see unnamed.AccountClient): the HTTP proxy host and port
 * (none unless set) and the kinds of response data.
 */
package com.qihoo360.accounts.api;

public class CoreConstant {

    public static String a;
    public static int b;

    public enum ResponseDataType {
        RESPONSE_JSONOBJECT, RESPONSE_BOOL, RESPONSE_STRING, RESPONSE_INT
    }
}
