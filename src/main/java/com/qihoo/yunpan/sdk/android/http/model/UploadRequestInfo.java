/*
 * Nests a block count, tid and block list in Data; btotal starts at 0, tid empty and block_info
 * null.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.util.List;

public class UploadRequestInfo extends GeneralInfo {

	private static final long serialVersionUID = -4610745057030736291L;

	public Data data = new Data();

	public class Data {
		public int btotal = 0;
		public String tid = "";
		public List block_info = null;
	}

}
