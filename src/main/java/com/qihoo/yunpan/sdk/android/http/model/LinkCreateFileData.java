/*
 * Describes a share link inside a nested Data: type, file count, visit, download and save counts,
 * status, sid and qid, short url, first file ids, a digest of the node ids, password, deadline,
 * creation time, url and names.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class LinkCreateFileData extends GeneralInfo implements Serializable {

    private static final long serialVersionUID = 6810313361649336927L;

    public Data data = new Data();

    public class Data implements Serializable {

        private static final long serialVersionUID = 5565621190632901552L;

        /**
         * type and status start at -1, outside the documented status values 0 and 9, so an unset
         * value can be told apart.
         */
        public int type = -1;
        public int node_count = 0;               // 所含文件个数
        public int visit_count = 0;
        public int download_count = 0;
        public int save_count = 0;
        public int status = -1;                  // 状态：0-正常，9-封禁
        public String sid = "";
        public String qid = "";
        public String shorturl = "";
        public String first_nid = "";            // 第一个文件的nid
        public String first_scid = "";           // 第一个文件的scid
        public String nids_md5 = "";             // 文件的 nid 列表的 MD5
        public String password = "";
        public String deadline = "";             // 外链到期时间
        public String create_time = "";
        public String url = "";
        public String basename = "";             // 文件名
        public String name = "";                 // 分享链接名称

    }
}
