package com.qihoo.yunpan.sdk.android.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java 序列化: 对象与十六进制字符串或文件之间转换. 失败时返回 null 或 false
 */
public final class SerializeUtil {

	public static String ObjectToStr(Object o) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return SHA1Util.toHex(bytes.toByteArray());
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return null;
		}
	}

	public static Object StrToObject(String str) {
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(SHA1Util.fromHex(str)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return null;
		}
	}

	public static synchronized boolean SerializeToFile(Object o, String path) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path));
			try {
				out.writeObject(o);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return false;
		}
	}

	public static synchronized Object FileToObject(String path) {
		if (!new File(path).exists()) {
			return null;
		}
		try {
			FileInputStream fileIn = new FileInputStream(path);
			try {
				ObjectInputStream in = new ObjectInputStream(fileIn);
				try {
					return in.readObject();
				} finally {
					in.close();
				}
			} finally {
				fileIn.close();
			}
		} catch (Exception e) {
			SDKLogUtil.writeLog(e);
			return null;
		}
	}
}
