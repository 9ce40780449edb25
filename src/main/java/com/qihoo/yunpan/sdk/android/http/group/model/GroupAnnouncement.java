/*
 * Holds one group announcement: its id, its group, the qids of its creator and last editor, its
 * text, and its creation and modification times, all kept as strings.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;

/**
 * 群公告实体类
 */
public class GroupAnnouncement implements Serializable {

    private static final long serialVersionUID = -5106851336901979010L;

    public String id = "";              // 公告id

    public String gid = "";             // 群id

    public String cqid = "";            // 创建者qid

    public String mqid = "";            // 最后一次修改者qid

    public String content = "";         // 公告内容

    public String ctime = "";           // 公告创建时间

    public String mtime = "";           // 公告修改时间

}
