/*
 * Pairs the inherited error fields with a GroupDownloadFile; downloadFile starts null, so check it
 * before use.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

public class GroupDownloadFileInfo extends GeneralInfo {

    private static final long serialVersionUID = 6692470076921158650L;

    public GroupDownloadFile downloadFile = null;
}
