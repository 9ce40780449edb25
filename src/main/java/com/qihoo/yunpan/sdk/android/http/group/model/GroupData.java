/*
 * Describes one group in detail: identity, name and logo, times, remark, status and counts,
 * category and type, creator name, its announcements, and a GroupAttribute with its storage
 * figures. String fields start empty and nested objects start as fresh instances, so reading them
 * on a new object gives empty values rather than null.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群信息实体类
 */
public class GroupData implements Serializable {

    private static final long serialVersionUID = 8932017037257820790L;

    public String cid = "";                                 // 企业账号id

    public String gid = "";                                 // 群id

    public String cqid = "";                                // 企业qid

    public String name = "";                                // 群名称

    public String logo = "";                                // 群logo链接

    public String ctime = "";                               // 创建时间

    public String mtime = "";                               // 修改时间

    public String remark = "";                              // 群备注信息

    /**
     * These fields have no initializer, so status, user_count and is_allow_join start at zero.
     */
    public int status;                                     // 群状态

    public int user_count;                                 // 群用户数

    public int is_allow_join;                              // 是否允许加入

    public String category_id = "";                         // 群分类id

    public String attorn_time = "";                         // 群转让时间

    public String type = "";                                // 群类型

    public String create_user_name = "";                    // 群创建者用户名

    public ArrayList announcement = new ArrayList();     // 群公告

    public GroupAttribute fs_attribute = new GroupAttribute();
}
