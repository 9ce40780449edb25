/*
 * Holds one file's download details as strings: path, version, times, size, hash, node id, url and
 * proxy.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class DownloadFileInfo implements Serializable {

	private static final long serialVersionUID = 8725759555408673444L;

	public String fpath = "";
	/**
	 * Only ver defaults to "0"; the other fields start empty.
	 */
	public String ver = "0";
	public String ctime = "";
	public String mtime = "";
	public String fsize = "";
	public String fhash = "";
	public String nid = "";
	public String dt = "";
	public String url = "";
	public String proxy = "";

}
