/*
 * Reads IMEI, IMSI and the system serial through the context held in AppContextHolder.
 * getHashedDeviceId joins IMEI, ANDROID_ID and that serial and hashes them into an MD5 hex string.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 手机设备相关信息提供类
 * 
 */
public class PhoneInfo {

	/**
	 * 取得imei
	 */
	public static String getImei() {

		TelephonyManager mTelephonyMgr = (TelephonyManager) AppContextHolder.appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (mTelephonyMgr != null) {
			try {
				// Returns the empty string rather than null when the service is missing, has no
				// device id, or throws.
				if (mTelephonyMgr.getDeviceId() == null) {
					return "";
				}
				return mTelephonyMgr.getDeviceId();
			} catch (Exception e) {
				return "";
			}
		}
		return "";
	}

	/**
	 * 取得imsi
	 */
	public static String getSubscriberId() {

		TelephonyManager mTelephonyMgr = (TelephonyManager) AppContextHolder.appContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (mTelephonyMgr != null) {
			// Unlike getImei, this can return null, and exceptions from the call are not caught.
			return mTelephonyMgr.getSubscriberId();
		}
		return null;
	}

	/**
	 * 通过反射 android.os.SystemProperties 读取系统序列号(ro.serialno)，
	 * 该类不在公开SDK中，读取失败时返回空串
	 */
	public synchronized static String getSystemSerial() {
		String serial = "";
		try {
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("android.os.SystemProperties");
			@SuppressWarnings("unchecked")
			Method get = c.getMethod("get", String.class);
			// get is static, so the class passed as receiver is ignored, and any reflection
			// failure leaves the empty string.
			serial = (String) (get.invoke(c, "ro.serialno"));
		} catch (Exception ignored) {
		}

		return serial;
	}

	/**
	 * 
	 * @Description 生成哈希的唯一性机器码编号
	 * @return String
	 */
	public synchronized static String getHashedDeviceId() {
		final StringBuilder builder = new StringBuilder();
		builder.append(getImei());
		// StringBuilder appends a null ANDROID_ID as the text "null", so the hash input is still
		// built.
		builder.append(Settings.System.getString(AppContextHolder
				.appContext.getContentResolver(), "android_id"));
		builder.append(getSystemSerial());

		return HashUtil.md5String(builder.toString());
	}

}
