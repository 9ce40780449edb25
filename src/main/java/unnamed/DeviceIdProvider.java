/*
 * Builds a per-device identifier from the first usable source among IMEI, the /proc/cpuinfo
 * serial, Build.SERIAL, ANDROID_ID, the card-0 IMSI and the Wi-Fi MAC, and falls back to a random
 * UUID. Each candidate is checked by isInvalidId against a list of regex patterns. Every result
 * except the IMEI gets a one-letter prefix naming its source. getDeviceId computes the value once
 * and keeps it in a static field, so a UUID fallback stays the same only for the life of the
 * process.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.qihoo360.mobilesafe.dual.DualMainEntry;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 手机唯一ID提供类
 *
 */
public class DeviceIdProvider {
	/**
	 * Each entry must match the whole candidate, so "00000.*" rejects "0000012345" but not
	 * "12300000".
	 */
	private static final String[] invalidIdPatterns = { "00000.*", "10000.*",
			".*0000000000", "unknown", "9774d56d682e549c", "52443443484950",
			"739463", "0123456789.*", "004999010640000", "355195000000017",
			"001068000000006", "8552502717594321", "358673013795895",
			"355692547693084", "004400152020000", "113456798945455",
			"012379000772883", "111111111111119", "358701042909755",
			"358000043654134", "345630000000115", "356299046587760",
			"135790246811220" };

	/**
	 * 获取本机设备的唯一标识。该唯一标识并不能获取根本的硬件标识， 而是依次取imei, cpuinfo的serial, 系统serial,
	 * androidid, imsi, wifi mac中第一个有效的值，都无效时使用随机uuid。这些都可能丢失。
	 * 其中，不保证cpuinfo是否有serial字段。适用于本地标记某台手机的用处。
	 * 
	 * @return 唯一标识
	 */

	private static String cachedDeviceId = null;

	public static String getDeviceId() {
		// A null result is not cached, so a failed computation is retried on the next call, while
		// this call returns the empty string.
		if (cachedDeviceId == null) {
			cachedDeviceId = computeDeviceId();
		}

		if (cachedDeviceId == null) {
			return "";
		}

		return cachedDeviceId;
	}

	/**
	 * An exception anywhere in the chain is swallowed, and whatever id is held at that point is
	 * returned, possibly null.
	 */
	private static String computeDeviceId() {
		String id = null;
		try {

			Context ctx = AppContextHolder.appContext;
			// A valid IMEI is returned as it is, with no source prefix.
			id = PhoneInfo.getImei();
			if (isInvalidId(id)) {
				id = DeviceIdProvider.readCpuSerial(); // may be null
				if (id != null) {
					id = id.toLowerCase();
				}
				if (isInvalidId(id)) {
					id = getSerialNumber();
					if (isInvalidId(id)) {
						id = getAndroidId(ctx);
						if (isInvalidId(id)) {
							id = getImsi(ctx, 0);
							if (isInvalidId(id)) {
								id = DeviceIdProvider.getWifiMac(ctx);
								if (isInvalidId(id)) {
									// generateUuid yields 32 lowercase hex digits, so this id has
									// 33 characters and is kept only in the static cache.
									id = "U" + generateUuid(); // U means UUID
								} else {
									id = "M" + id; // M means WIFI mac
								}
							} else {
								id = "I" + id; // I means IMSI
							}
						} else {
							id = "A" + id; // A means android ID
						}
					} else {
						id = "S" + id; // S means serial number
					}
				} else {
					id = "C" + id; // C means cpu info
				}
			}
		} catch (Exception e) {
		}
		return id;
	}

	private static boolean isInvalidId(String id) {
		boolean invalid = true;
		// Null or empty input counts as invalid; otherwise the input is invalid only when some
		// pattern matches the whole string.
		if (!TextUtils.isEmpty(id)) {
			boolean matched = false;
			for (String p : invalidIdPatterns) {
				try {
					Pattern pattern = Pattern.compile(p);
					matched = pattern.matcher(id).matches();
					if (matched) {
						break;
					}
				} catch (Exception e) {
					// should never happen
					e.printStackTrace();
				}
			}

			invalid = matched;
		}

		return invalid;
	}

	private static String getSerialNumber() {
		String serialNumber = null;
		try {
			// Build.SERIAL is read by reflection and only from Gingerbread up; older releases give
			// null, and the next source is tried.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				Class<?> c = Build.class;
				Field field = c.getField("SERIAL");
				serialNumber = (String) field.get(null);
				if (serialNumber != null) {
					serialNumber = serialNumber.toLowerCase();
				}
			} else {
				serialNumber = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serialNumber;
	}

	/**
	 * @description 取得cpuId
	 * @return String
	 */
	private static String readCpuSerial() {
		String serialId = null;
		Process process = null;
		LineNumberReader input = null;
		try {
			process = Runtime.getRuntime().exec("cat /proc/cpuinfo");

			InputStreamReader ir = new InputStreamReader(
					process.getInputStream());
			input = new LineNumberReader(ir);
			String str;
			int maxLines = 100; // A small number, to avoid infinite loop
			// Reads at most 99 lines, because i runs from 1 to 99. It stops at the end of the
			// output or at the first line that contains "serial" and has a colon after its first
			// character.
			for (int i = 1; i < maxLines; i++) {
				str = input.readLine();
				if (str != null) {
					str = str.toLowerCase();
					final int serialIdIndex = str.indexOf("serial");
					final int idx = str.indexOf(":");
					if (serialIdIndex > -1 && idx > 0) {
						// Takes everything after the first colon, trimmed, from the already
						// lowercased line; for example, "serial : 1a2b3c" gives "1a2b3c".
						serialId = str.substring(idx + 1);
						serialId = serialId.trim();
						break;
					}
				} else {
					break;
				}
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
				}
			}
			// The child process is destroyed after the reader is closed, whether or not a serial
			// was found.
			if (process != null) {
				process.destroy();
			}
		}
		return serialId;
	}

	private static String getAndroidId(Context ctx) {
		String androidId = null;
		try {
			// Below Froyo no ANDROID_ID is read, and any Throwable also yields null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				androidId = Settings.Secure.getString(ctx.getContentResolver(),
						Settings.Secure.ANDROID_ID);
				if (androidId != null) {
					androidId = androidId.toLowerCase();
				}
			} else {
				androidId = null;
			}
		} catch (Throwable th) {
		}

		return androidId;
	}

	private static String getImsi(Context ctx, int type) {
		String imsi = null;
		try {
			// Asks DualMainEntry for the card in the given slot; any exception, including a null
			// card, yields null.
			imsi = DualMainEntry.getPhoneCard(ctx, type).getIMSI();
		} catch (Exception e) {
			imsi = null;
		}

		return imsi;
	}

	private static String getWifiMac(Context ctx) {
		WifiManager manager = null;
		String mac = null;
		try {
			manager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			if (info != null) {
				mac = info.getMacAddress();
				if (mac != null) {
					// Both kinds of separator are removed, so "AA:BB:CC:DD:EE:FF" becomes
					// "aabbccddeeff".
					mac = mac.replaceAll("-", "");
					mac = mac.replaceAll(":", "");
					mac = mac.toLowerCase();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return mac;

	}

	private static String generateUuid() {
		String id = null;
		try {
			id = UUID.randomUUID().toString();
			id = id.replaceAll("-", "");
			id = id.replace(":", "");
			id = id.toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

}
