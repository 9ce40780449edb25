package com.qihoo.yunpan.sdk.android.http.model;

/**
 * User.login 的返回: data 中为 qid 与 token
 */
public class UserLoginInfo extends GeneralInfo {
	private static final long serialVersionUID = -2790312577212416862L;
	public LoginData data = new LoginData();
}
