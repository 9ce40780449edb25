/*
 * Carries a single video url string with the error fields; it starts empty.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class FileVideoUrlInfo extends GeneralInfo implements Serializable {

	private static final long serialVersionUID = 155935511295877778L;

	public String url =  "";
	
}
