/*
 * Wraps one YunFile with the error fields; data starts null until set.
 */
package com.qihoo.yunpan.sdk.android.http.model;

public class FileCreateDirInfo extends GeneralInfo {

	private static final long serialVersionUID = -7109732960762032533L;

	public YunFile data = null;

}
