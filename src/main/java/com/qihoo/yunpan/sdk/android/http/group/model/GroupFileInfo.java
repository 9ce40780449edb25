/*
 * Describes one file or folder in a group listing: ids for the node, group, owner and parent, name
 * and kind, size and times, attribute flags, hash and version, category, user name and role,
 * download and save counts, and lock and check flags.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;

/**
 * 群文件信息实体类
 */
public class GroupFileInfo implements Serializable {

    private static final long serialVersionUID = -1370857565047995580L;

    public String nid = "";                         // 文件/文件夹id

    public String gid = "";                         // 群id

    public String qid = "";                         // qid

    public String pid = "";                         // 文件/文件夹的父目录id

    public String name = "";                        // 文件/文件夹名称

    /**
     * Only 1 and 2 are documented values, and the default 0 matches neither, so an unset type can
     * be told apart.
     */
    public int type = 0;                            // 文件类型，1-文件，2-文件夹

    public long count_size = 0;                     // 为文件时，是文件大小；为文件夹时，是文件夹内所有文件的总大小

    public int status = 0;                          // 状态

    public long create_time = 0;                    // 创建时间

    public long modify_time = 0;                    // 修改时间

    public int attribute = 0;                       // 文件属性（bit位，bit1-加密文件，bit2-隐藏文件，bit3-校验文件）

    public String file_hash = "";                   // 文件hash

    public int version = 0;                         // 文件版本

    public String mtime = "";                       // md5值

    public String scid = "";                        // sha1值

    /**
     * Starts at -1, outside the documented range 1 to 6, so an unset category stays distinct from
     * any real one.
     */
    public int file_category = -1;                  // 文件文类型(1-图片，2-文档，3-视频，4-音频，5-压缩包，6,-其它)

    public String user_name = "";                   // 用户名称

    public long download_count = 0;                 // 下载次数

    public long dump_count = 0;                     // 转存次数

    public String remark = "";                      // 云签

    public String user_role = "";                   // 用户角色

    public boolean node_lock = false;               // 节点锁定

    public boolean check_dir = false;               // 校验文件夹

}
