/*
 * Has the same Data shape as SyncAddFileInfo plus a proxy string; found starts at -1 and file
 * starts null.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class SyncGetAddrInfo extends GeneralInfo {

	private static final long serialVersionUID = -4887014250214873230L;

	public Data data = new Data();

	public class Data {
		public String autoCommit = "";
		public String tk = "";
		public int found = -1;
		public String up = "";
		public String proxy = "";
		public String ver = "";
		public YunFile file = null;
	}

}
