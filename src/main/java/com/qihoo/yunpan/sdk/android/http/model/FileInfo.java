/*
 * Pairs one YunFile with the error fields; data stays null until assigned.
 */
package com.qihoo.yunpan.sdk.android.http.model;

import java.io.Serializable;

public class FileInfo extends GeneralInfo implements Serializable {

	private static final long serialVersionUID = -8325921771024291573L;

	public YunFile data = null;

}
