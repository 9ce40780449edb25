/*
 * Carries a single gcid string next to the inherited error fields; it starts empty.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

public class UserMaxGroupCidInfo extends GeneralInfo {

    private static final long serialVersionUID = 5333879302697025702L;

    public String gcid = "";

}
