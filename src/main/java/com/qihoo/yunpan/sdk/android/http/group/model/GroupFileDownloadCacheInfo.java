/*
 * Bundles a group download reply with a DownloadGetMetaInfo and its block listing in one
 * serializable object; both references start null and must be checked.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.DownloadGetMetaInfo;

import java.io.Serializable;

public class GroupFileDownloadCacheInfo implements Serializable {
    private static final long serialVersionUID = -1187088844907239248L;

    public GroupDownloadFileInfo downloadInfo = null;

    public DownloadGetMetaInfo downloadMetaInfo = null;
}
