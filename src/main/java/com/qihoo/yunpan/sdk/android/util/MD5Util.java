package com.qihoo.yunpan.sdk.android.util;

import java.security.MessageDigest;

/**
 * MD5, 结果为小写十六进制字符串; null 时返回 ""
 */
public final class MD5Util {

	public static String getMD5code(String str) {
		if (str == null) {
			return "";
		}
		try {
			return SHA1Util.toHex(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")));
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return "";
		}
	}
}
