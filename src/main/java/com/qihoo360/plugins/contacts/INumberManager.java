/*
 * Number-to-name lookups: local-area and yellow-page maps, province list, cloud and local yellow
 * names, international country names, and a cache of private numbers.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public interface INumberManager {
	/**
	 * A ConcurrentHashMap can be read from several threads and allows no null keys or values.
	 */
	ConcurrentHashMap getLocalAreaMap();
	
	ConcurrentHashMap getYellowMap();
	
	void initLocalAreaMap(Context ctx);
	
	List getProvinceList();
	
	String getCloudYellowName(Context ctx, String number);

	String getYellowName(Context ctx, String number);
	
	/**
	 * @param number 完整的带国际号码的电话号码
	 * @return 相应语种显示的国家名字
	 */
	String getInternationalName(Context ctx, String number);
	
	/**
	 * 向私密电话号码本地缓存添加私密黄页号码
	 * 
	 * @param ctx
	 * @param number
	 * @param provinceId
	 */
	void addPrivateNumber2Cache(Context ctx, String number, int provinceId);
	
}
