package com.qihoo.yunpan.sdk.android.util;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding, 密文为十六进制字符串. 密钥取 YunpanSDKConstants.SECRET_KEY (调用方设置,
 * 与服务端共用) 的 MD5 前 8 字节. 失败时返回 ""
 */
public final class DesUtil {

	public String encryptDES(String str) {
		try {
			return SHA1Util.toHex(cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes("UTF-8")));
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return "";
		}
	}

	public String decryptDES(String str) {
		try {
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(SHA1Util.fromHex(str)), "UTF-8");
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return "";
		}
	}

	private Cipher cipher(int mode) throws Exception {
		byte[] key = MessageDigest.getInstance("MD5").digest(YunpanSDKConstants.SECRET_KEY.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, 0, 8, "DES"));
		return cipher;
	}
}
