/*
 * Declares queries for per-app traffic lists and for saved and compressed flow totals over one
 * day, a period or all time.
 */
package com.qihoo.vpnmaster.db;

import java.util.List;

public interface IAppFlow {
	/**
	 * *返回流量信息.<br>
	 * 
	 * @return 返回流量信息
	 * 
	 * @deprecated
	 */
	@Deprecated
	List getTodayDetail();

	/**
	 * *返回流量信息.<br>
	 * 
	 * @return 返回流量信息
	 */
	List getOneDayAppFlowDetail(int day, int wifiType);

	List getSettingDayAppFlowDetail(int day, int wifiType);

	List getPeriodAppFlowDetail(int day);

	/**
	 * *返回该应用当月对应Wifi状态下流量情况.<br>
	 * 
	 * @return 返回流量信息
	 */
	List getNowMonthOneAppFlowDetail(String pkg, int wifiType);

	long getOneDaySaveFlow(int day);

	long getPeriodSaveFlow(int day);

	long getOneDayCompressFlow(int day);

	long getPeriodCompressFlow(int day);

	long getTotalSaveFlow();

}
