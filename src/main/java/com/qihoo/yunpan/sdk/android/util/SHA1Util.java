package com.qihoo.yunpan.sdk.android.util;

import java.security.MessageDigest;

/**
 * SHA1, 结果为小写十六进制字符串
 */
public final class SHA1Util {

	public static String SHA1EncodeHex(byte[] data) {
		try {
			return toHex(MessageDigest.getInstance("SHA-1").digest(data));
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return null;
		}
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	static byte[] fromHex(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
