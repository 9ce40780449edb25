package com.qihoo.vpnmaster.db;

import java.util.List;

/**
 * Accumulated ad-block interception counts: updateAdBlock adds to them and getAdBlockDetail
 * returns them.
 */
public interface IAdBlock {
	/**
	 * 更新累积的被广告拦截的次数.<br>
	 * 
	 * @param data
	 *            - 拦截的广告信息
	 */
	void updateAdBlock(List data);

	/**
	 * *返回累积的广告被拦截情况.<br>
	 * 
	 * @return 返回拦截情况数据
	 */
	List getAdBlockDetail();
}
