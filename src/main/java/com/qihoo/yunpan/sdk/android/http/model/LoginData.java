/*
 * Holds a qid and a token, both starting empty.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class LoginData implements Serializable {

	private static final long serialVersionUID = -1377259951920645251L;
	
	public String qid = "";
	public String token = "";
    
}
