/*
 * Nests the reply in Data: autoCommit, tk, up and ver as strings, found starting at -1 as an unset
 * marker, and a YunFile starting null.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class SyncAddFileInfo extends GeneralInfo {

	private static final long serialVersionUID = -4241978019133902586L;

	public Data data = new Data();

	public class Data {
		public String autoCommit = "";
		public String tk = "";
		public int found = -1;
		public String up = "";
		public String ver = "";
		public YunFile file = null;
	}

}
