package com.qihoo.yunpan.sdk.android.util;

import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 分块数据的 AES/CBC/PKCS5Padding 加解密. 密钥取 YunpanSDKConstants.AUTH_SECRET (调用方设置,
 * 与服务端共用) 的 MD5, 向量为 16 个 0 字节
 */
public final class AesYunpanUtil {

	public byte[] doAesEncrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
	}

	public byte[] doAesDecrypt(byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return data == null ? null : cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	private Cipher cipher(int mode) throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		byte[] key = MessageDigest.getInstance("MD5").digest(YunpanSDKConstants.AUTH_SECRET.getBytes());
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
		return cipher;
	}
}
