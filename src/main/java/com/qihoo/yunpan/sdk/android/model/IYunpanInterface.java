package com.qihoo.yunpan.sdk.android.model;

/**
 * SDK消息回调接口说明
 */
public interface IYunpanInterface {

	/**
	 * 用户Token失效回调接口
	 * 
	 * @param qid
	 *            失效用户的qid
	 */
	public void onUserCookieInvalid(String qid);

	/**
	 * 用户Token失效后SDK回调设置和更新新的Token的接口，失败时无法获取新的Token
	 * 
	 * @param qid
	 *            用户的qid
	 * @param newToken
	 *            新的Token值
	 */
	public void onNewUserToken(String qid, String newToken);

}
