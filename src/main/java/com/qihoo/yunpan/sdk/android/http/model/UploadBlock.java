/*
 * Describes one upload block; no field has an initializer, so the strings start null and the
 * numbers start at zero.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class UploadBlock implements Serializable {
	
	private static final long serialVersionUID = -8732637778837558038L;
	
	public String tid;
	public long boffset;
	public long bsize;
	public String bhash;
	public int bidx;
	public String qid;
	public int status;
	public int found;
	public int state;

}
