/*
 * Provides MD5 hashing and DES encryption helpers that return null or an empty string on failure
 * instead of throwing. md5Digest produces raw bytes, md5Hex hex-encodes them through HexCodec, and
 * md5String hashes a string's bytes. The hex DES pair derive the key by hashing the key string,
 * while the byte pair use key bytes directly, so ciphertext only decrypts with the method of its
 * own pair.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CryptoUtils {
	/**
	 * Returns null when the MD5 algorithm is unavailable, so md5Hex then receives null rather than
	 * an exception.
	 */
	public static byte[] md5Digest(byte[] bytes) {
		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// 忽略
		}
		byte[] result = null;
		if (digest != null) {
			digest.update(bytes);
			result = digest.digest();
		}
		return result;
	}

	public static String md5Hex(byte[] bytes) {
		return HexCodec.encode(md5Digest(bytes));
	}

	public static String md5String(String str) {
		// A null input yields an empty string instead of a hash; getBytes uses the platform
		// default charset, so non-ASCII text can hash differently between platforms.
		if (str == null) {
			return "";
		}
		return md5Hex(str.getBytes());
	}
	/**
	 * 将字节流按照DES解码后,用默认字符集返回字符串
	 * @param src
	 * @param desKey
	 * @return
	 */
	public static String desDecryptBytes(byte[] src, byte[] desKey) {
		String result = null;
		try {
			SecureRandom random = new SecureRandom();
			// DESKeySpec reads only the first 8 key bytes and throws if fewer are given; that
			// exception, like a wrong key or bad padding, is printed and leaves the result null.
			DESKeySpec desKeySpec = new DESKeySpec(desKey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, random);
			byte[] rlt = cipher.doFinal(src);
			result = new String(rlt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * 将字符串按照DES加密成字节流
	 * @param src
	 * @param desKey
	 * @return
	 */

	public static byte[] desEncryptBytes(String src, String desKey) {
		byte[] result = null;
		try {
			SecureRandom random = new SecureRandom();
			DESKeySpec desKeySpec = new DESKeySpec(desKey.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
			result = cipher.doFinal(src.getBytes());
		} catch (Exception e) {
			e.printStackTrace();

		}
		return result;
	}
	/**
	 * 按照DES解密16进制编码的字符串,用默认字符集返回字符串
	 * @param src
	 * @param desKey
	 * @return
	 */

	public static String desDecryptHex(String src, String desKey) {

		String result = null;

		try {
			SecureRandom random = new SecureRandom();
			// The key string is hashed to 16 MD5 bytes and DESKeySpec uses the first 8;
			// desEncryptHex derives its key identically, so the two round-trip.
			DESKeySpec desKeySpec = new DESKeySpec(md5Digest(desKey.getBytes()));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, random);
			byte[] rlt = cipher.doFinal(HexCodec.decode(src));
			result = new String(rlt);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 将字符串按照DES加密成16进制的编码字符串
	 * 
	 * @param src
	 * @param desKey
	 * @return
	 */

	public static String desEncryptHex(String src, String desKey) {
		// Starts as "" so any failure returns an empty string, unlike desDecryptHex, which returns
		// null.
		String result = "";

		try {
			SecureRandom random = new SecureRandom();
			DESKeySpec desKeySpec = new DESKeySpec(md5Digest(desKey.getBytes()));
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, random);
			byte[] bt = cipher.doFinal(src.getBytes());
			result = HexCodec.encode(bt);
		} catch (Exception e) {
		}
		return result;
	}

}
