/*
 * Computes MD5 digests as bytes or hex text, and applies a character-wise XOR transform keyed by a
 * string.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * hash 相关工具类
 */
public class HashUtil {

	public static byte[] md5(byte[] buffer){
		byte[] result = null;
		MessageDigest md = null;
		
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// should never happen
			e.printStackTrace();
		}	
		
		// md stays null only when the platform lacks MD5, and then null is returned.
		if (null != md) {
			md.update(buffer);
			result = md.digest();
		}

		return result;
	}
	
	public static String md5Hex(byte[] buffer){
		return HexCodec.encode(md5(buffer));
	}
	
	public static String md5String(String source){
		String result = "";
		if (null != source){
			// getBytes uses the platform default charset, so the hash of non-ASCII text depends on
			// it.
			result = HashUtil.md5Hex(source.getBytes());
		}
		return result;
	}
	
	public static String xorEncrypt(String srcStr, String keyStr) {
		if(srcStr == null || keyStr == null) {
			return "";
		}
		char[] strBuffer = srcStr.toCharArray();
		char[] keyBuffer = keyStr.toCharArray();
		int keyLen, keyoffset = 0;
		StringBuilder sb = new StringBuilder();
		
		keyLen = keyBuffer.length;
		
		// The first keyLen-1 characters are XORed with the key characters in order. After that the
		// key is keyBuffer[0]+offset, so the last key character is never used. With key "ab",
		// offset 0 uses 'a' and offset 3 uses 'a'+3. A non-empty source needs a non-empty key.
		for(int offset = 0; offset < strBuffer.length; ++offset) {
			if(keyoffset < keyLen - 1)
				sb.append((char)(keyBuffer[keyoffset++] ^ strBuffer[offset]));
			else
				sb.append((char)((char)(keyBuffer[0] + offset) ^ strBuffer[offset]));
		}
		
		return sb.toString();
	}

 }
