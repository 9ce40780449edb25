/*
 * Holds a group's storage figures (total space, used space and file count) as longs that start at
 * zero.
 */
package com.qihoo.yunpan.sdk.android.http.group.model;

import java.io.Serializable;

/**
 * 群空间实体类
 */
public class GroupAttribute implements Serializable {

    private static final long serialVersionUID = -5070882775487251505L;

    public long total_size = 0;         // 总空间

    public long used_size = 0;          // 已使用空间

    public long count_node = 0;         // 总文件数

}
