/*
 * Nests the ver, tk and autoCommit strings and a YunFile, which starts null, inside Data.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class UploadCommitInfo extends GeneralInfo {

	private static final long serialVersionUID = 319922587942803524L;

	public Data data = new Data();

	public class Data {
		public String ver = "";
		public String tk = "";
		public String autoCommit = "";
		public YunFile file = null;
	}

}
