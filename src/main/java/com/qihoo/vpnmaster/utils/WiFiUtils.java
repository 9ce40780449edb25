/*
 * Reads the current Wi-Fi connection info and normalises network names. Each name helper returns
 * an empty string for null or empty input and blanks names of two or fewer characters. Otherwise
 * it drops one leading and one trailing quote mark, each checked separately against ", ', “ and ”.
 * The getSubWiFiName variants then shorten the name, one by a weighted byte budget and one by a
 * character count.
 */
package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class WiFiUtils {
	
	public static WifiInfo getCurConnectionInfo(Context context) {
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		return wifiManager.getConnectionInfo();
	}

	/*
	 * 获取截取到累计达到8个字节为止的wifi名称(码值小于256的字符算1个字节，其它算2个字节)
	 */
	public static String getSubWiFiName(String str) {
		String result = "";
		if(!TextUtils.isEmpty(str)){
			result = str;
		}
		if (!TextUtils.isEmpty(str)) {
			// A one- or two-character name becomes empty, so a name made only of two quote marks
			// yields an empty string.
			if(str.length() > 2) {
				if (str.charAt(0) == '"'
						|| str.charAt(0) == '\'' || str.charAt(0) == '“' || str.charAt(0) == '”') {
					str = str.substring(1);
				}
				if (str.charAt(str.length() - 1) == '"'
						|| str.charAt(str.length() - 1) == '\'' || str.charAt(str.length() - 1) == '“' || str.charAt(str.length() - 1) == '”') {
					str = str.substring(0, str.length() - 1);
				}
			} else {
				str = "";
			}
			int lengthOfNum = str.length();
			int lengthOfByte = 0;
			// Characters below 256 cost 1 and all others cost 2, and the loop keeps every
			// character up to and including the first one that brings the total to 8 or more. Ten
			// ASCII characters keep eight. "abc" followed by three wide characters totals 1, 2, 3,
			// 5, 7, 9, so all six are kept.
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) < 256) {
					lengthOfByte += 1;
				} else {
					lengthOfByte += 2;
				}
				if (lengthOfByte >= 8) {
					lengthOfNum = i + 1;
					break;
				}
			}
			if (lengthOfNum != str.length()) {
				str = str.substring(0, lengthOfNum);
			}
			result = str;
		}
		return result;

	}	
	
	/*
	 * 获取wifi名称
	 */
	public static String getSubWiFiName(String str, int maxLength) {
		String result = "";
		if(!TextUtils.isEmpty(str)){
			result = str;
		}
		if (!TextUtils.isEmpty(str)) {			
			if (str.length() > 2) {
				if (str.charAt(0) == '"' || str.charAt(0) == '\''
						|| str.charAt(0) == '“' || str.charAt(0) == '”') {				
					str = str.substring(1);
				}
				if (str.charAt(str.length() - 1) == '"' || str.charAt(str.length() - 1) == '\''
						|| str.charAt(str.length() - 1) == '“' || str.charAt(str.length() - 1) == '”') {
					str = str.substring(0, str.length() - 1);
				}
			} else {
				str = "";
			}
			
			// Cuts by character count, not weighted bytes, and a negative maxLength makes
			// substring throw.
			if (str.length() > maxLength) {
				str = str.substring(0, maxLength);
			}		
			result = str;
		}		
		return result;
	}
	
	/*
	 * 获取wifi名称（去头尾引号）
	 */
	public static String getWiFiName(String str) {
		String result = "";
		if(!TextUtils.isEmpty(str)){
			result = str;
		}
		if (!TextUtils.isEmpty(str)) {
			
			if(str.length() > 2) {
				if (str.charAt(0) == '"'
						|| str.charAt(0) == '\'' || str.charAt(0) == '“' || str.charAt(0) == '”') {
					str = str.substring(1);
				}
				if (str.charAt(str.length() - 1) == '"'
						|| str.charAt(str.length() - 1) == '\'' || str.charAt(str.length() - 1) == '“' || str.charAt(str.length() - 1) == '”') {
					str = str.substring(0, str.length() - 1);
				}
			} else {
				str = "";
			}
			result=str;
		}		
		return result;
	}

}
