/*
 * Carries a batch of changed group nodes, the number of results returned, an offset time and
 * whether more results follow; node_list starts empty.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import com.qihoo.yunpan.sdk.android.http.model.GeneralInfo;

import java.util.ArrayList;

public class GroupUpdateFileInfo extends GeneralInfo {

    private static final long serialVersionUID = 8711362130824473043L;

    public ArrayList node_list = new ArrayList();

    public long retnum = 0;                     // 结果条数

    public long offset_time = 0;                // 偏移时间

    public boolean has_next = false;            // 是否有下一页

}
