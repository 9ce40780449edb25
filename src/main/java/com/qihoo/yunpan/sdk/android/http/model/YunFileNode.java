package com.qihoo.yunpan.sdk.android.http.model;

public class YunFileNode extends GeneralInfo {
	private static final long serialVersionUID = -5236547296419560364L;
	/**
	 * Null until assigned; check before reading.
	 */
	public YunFile data = null;
}
