package com.qihoo.yunpan.sdk.android.model;

/**
 * SDK消息回调接口说明
 */
public interface IYunpanInterface {

	/**
	 * 用户Token失效回调接口
	 * 
	 * @param msg
	 *            错误提示消息
	 */
	public void onUserCookieInvalid(String msg);

	/**
	 * 用户Token失效后SDK回调设置和更新新的Token的接口，失败时无法获取新的Token
	 * 
	 * @param newToken
	 *            新的Token值
	 * @param msg
	 *            错误提示消息
	 */
	public void onNewUserToken(String newToken, String msg);

}
