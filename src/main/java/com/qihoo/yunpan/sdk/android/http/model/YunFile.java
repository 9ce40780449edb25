package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

/**
 * 云盘中的一个文件或文件夹
 */
public class YunFile implements Serializable {
	private static final long serialVersionUID = 1846230578861407952L;
	public String nid = "";
	public String qid = "";
	public String pid = "";
	public String name = "";
	public int type = 0;                 // 1-文件，2-文件夹
	public long count_size = 0;
	public int status = 0;
	public int attribute = 0;
	public int favorite = 0;
	public long create_time = 0;
	public long modify_time = 0;
	public String file_hash = "";
	public int version = 0;
	public String mtime = "";
	public String scid = "";
	public String thumb = "";
	public String preview = "";
	public int file_category = 0;
	public String nv = "";
}
