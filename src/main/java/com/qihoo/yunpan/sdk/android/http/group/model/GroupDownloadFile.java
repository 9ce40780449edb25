/*
 * Holds what is needed to download one group file: path, version, times, size, hash and how it was
 * computed, node id and two download links.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;

/**
 * 群文件下载信息实体类
 */
public class GroupDownloadFile implements Serializable {

    private static final long serialVersionUID = 8402859502309000276L;

    public String fpath = "";                   // 文件名称

    public int ver = 0;                         // 文件版本

    public long ctime = 0;                      // 文件创建时间

    /**
     * Times and size are numbers here, while DownloadFileInfo keeps the same values as strings.
     */
    public long mtime = 0;                      // 文件修改时间

    public long fsize = 0;                      // 文件大小

    public String fhash = "";                   // 文件HASH码

    public String dt = "";                      // HASH码计算方式

    public String nid = "";                     // 文件的id

    public String url_1 = "";                   // 下载链接一

    public String url_2 = "";                   // 下载链接二

}
