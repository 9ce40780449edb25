/*
 * Returns an interval string inside a nested Data; it starts empty.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class UploadBlockInfo extends GeneralInfo {

	private static final long serialVersionUID = 8286483521773593696L;

	public Data data = new Data();

	public class Data {
		public String interval = "";
	}

}
