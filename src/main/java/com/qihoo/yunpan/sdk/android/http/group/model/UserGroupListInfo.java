/*
 * Holds a user's group list; the list has no declared element type, so its entries read back as
 * Object.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

import java.util.ArrayList;

public class UserGroupListInfo extends GeneralInfo {

    private static final long serialVersionUID = 4353303527340199721L;

    public ArrayList grouplist = new ArrayList();

}
