/*
 * Returns the address and file name for a group video, alongside the inherited error fields; both
 * start empty.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

/**
 * 视频地址对应实体类
 */
public class GroupVideoFileUrlInfo extends GeneralInfo {
    private static final long serialVersionUID = -5202471265180496357L;

    public String url = "";                 // 地址

    public String file_name = "";           // 名称
}
