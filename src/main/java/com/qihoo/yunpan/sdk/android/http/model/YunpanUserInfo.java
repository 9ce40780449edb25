package com.qihoo.yunpan.sdk.android.http.model;

/**
 * 当前用户: 用户中心信息(Q、T、qid)、云盘配置和云盘登录信息(token)
 */
public class YunpanUserInfo {
	public UserCenterInfo center = null;
	public YunpanUserConfig config = null;
	public UserLoginInfo loginInfo = null;
}
