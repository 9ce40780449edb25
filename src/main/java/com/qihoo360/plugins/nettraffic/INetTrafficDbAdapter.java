/*
 * Traffic totals come back as double and isWifi is passed as an int; the four-argument overload
 * adds a Calendar named tomorrow2.
 */
package com.qihoo360.plugins.nettraffic;

import java.util.Calendar;

/**
 * 月流量和时间流量接口。
 */
public interface INetTrafficDbAdapter {

	double queryMonthTraffic(int isWifi, int year, int month);

	double queryByDay(int isWifi, int year, int month);

    double queryMonthTraffic(int isWifi, int year, int month, Calendar tomorrow2);
}
