/*
 * Summarizes a group as seen by the current user: ids, name, logo, times, remark, status, the
 * user's role and join time, member count, category id, share code and transfer time.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;

/**
 * 群基本信息实体类
 */
public class GroupInfo implements Serializable {

    private static final long serialVersionUID = 7536994064932186513L;

    public String cid = "";             // 企业账号id

    public String gid = "";             // 群id

    public String cqid = "";            // 企业qid

    public String name = "";            // 群名称

    public String logo = "";            // 群logo链接

    public String ctime = "";           // 创建时间

    public String mtime = "";           // 修改时间

    public String remark = "";          // 群备注信息

    /**
     * Numeric fields without an initializer start at zero.
     */
    public int status;                 // 群状态

    public int user_role;              // 当前用户在该群中的角色

    public long add_group_time;         // 进群时间

    public int user_count;             // 群用户数

    public int classid;                // 群分类id

    public String code = "";            // 群分享码

    public String attorn_time = "";     // 群转让时间

}
