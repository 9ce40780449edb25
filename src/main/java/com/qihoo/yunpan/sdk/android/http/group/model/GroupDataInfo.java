/*
 * Wraps a GroupData with the errno and errmsg inherited from GeneralInfo; data starts as an empty
 * GroupData.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

public class GroupDataInfo extends GeneralInfo {

    private static final long serialVersionUID = -2381623854483619386L;

    public GroupData data = new GroupData();

}
