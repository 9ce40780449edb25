/*
 * Describes a changed file or folder in a group with the same node, parent, name, size, time, hash
 * and count fields as GroupFileInfo, plus first share time, full path and owner name.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;

/**
 * 群更新文件实体类
 */
public class GroupUpdateFile implements Serializable {

    private static final long serialVersionUID = -5895401523837839869L;

    public String nid = "";                         // 文件/文件夹id

    public String gid = "";                         // 群id

    public String qid = "";                         // qid

    public String pid = "";                         // 文件/文件夹的父目录id

    public String name = "";                        // 文件/文件夹名称

    /**
     * Unlike GroupFileInfo, type, status, attribute, version and file_category are strings here.
     * Code that compares them with the numeric codes in these comments must parse them first, and
     * each starts as an empty string, which does not parse as a number.
     */
    public String type = "";                        // 文件类型，1-文件，2-文件夹

    public long count_size = 0;                     // 为文件时，是文件大小；为文件夹时，是文件夹内所有文件的总大小

    public String status = "";                      // 状态

    public long create_time = 0;                    // 创建时间

    public long modify_time = 0;                    // 修改时间

    public String attribute = "";                   // 文件属性（bit位，bit1-加密文件，bit2-隐藏文件，bit3-校验文件）

    public String file_hash = "";                   // 文件hash

    public String version = "";                     // 文件版本

    public String mtime = "";                       // md5值

    public String scid = "";                        // sha1值

    public String file_category = "";               // 文件文类型(1-图片，2-文档，3-视频，4-音频，5-压缩包，6,-其它)

    /**
     * Counts and times are longs that start at zero.
     */
    public long download_count = 0;                 // 下载次数

    public long dump_count = 0;                     // 转存次数

    public long fcm_time = 0;                       // 第一次分享时间

    public String remark = "";                      // 云签

    public String full_path = "";                   // 全路径

    public String owner_name = "";                  // 文件拥有者姓名

}
