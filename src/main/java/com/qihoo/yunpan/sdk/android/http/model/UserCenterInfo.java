/*
 * Holds a UserInfo, the consum int and the Q and T strings beside the error fields.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class UserCenterInfo extends GeneralInfo {

    private static final long serialVersionUID = -1722143066414564488L;

    public UserInfo user = new UserInfo();
    public int consum = 0;
    public String Q = "";
    public String T = "";
}
