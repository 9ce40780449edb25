/*
 * Probes dual-SIM details. It scans /proc/cpuinfo for listed chip names and reads a system
 * property, and it reaches a Telephony SIMInfo class and TelephonyManager methods by reflection.
 * Each probe catches its own exceptions and reports false or null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class TelephonyHelper {
	
	// Checks /proc/cpuinfo for a known MediaTek chip and then for dual-SIM support.
	public static boolean isMediaTekChip(Context context) {
		boolean result = false;

		// Each entry is compared with the lowercased, trimmed text after the first colon of a
		// hardware line.
		String[] sMTKChipId = { "mt6575", "mt6573", "mt6577", "mt6589" };

		BufferedReader br = null;
		try {
			FileReader fr = new FileReader("/proc/cpuinfo");
			br = new BufferedReader(fr);
			for (;;) {
				String sLine = br.readLine();
				if (sLine != null) {
					String sStr = sLine.toLowerCase();
					// Lines are lowercased first, so "Hardware" matches; any line containing the
					// word passes, not only one that starts with it.
					if (!sStr.contains("hardware")) {
						continue;
					}
					
					String str = sStr;
					// Example: "hardware\t: mt6589" splits into "hardware\t" and " mt6589", and
					// the second part trims to "mt6589". A line without a colon has length 1 and
					// is skipped.
					String[] arrStr = str.split(":");
					if ((arrStr != null) && (arrStr.length >= 2)) {
						for (String element : sMTKChipId) {
							if (element.equals(arrStr[1].toLowerCase().trim())) {
								result = true;
								// A chip match is not enough on its own: result becomes the parsed
								// property, so a missing or non-"true" value gives false. The
								// break leaves only the chip loop, so later hardware lines are
								// still scanned and can overwrite result.
								String sFlagDual = SystemProperties.get("ro.mediatek.gemini_support");
								result = Boolean.parseBoolean(sFlagDual);
								break;
							}
						}
					}
				} else {
					break;
				}
			}
		} catch (Exception e) {
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e2) {
				}
			}
		}
		return result;
	}


	/**
	 * Calls the static getSIMInfoBySlot(Context, int) reflectively; returns null when the class or
	 * method is absent or the call throws.
	 */
	private static Object getSimInfoBySlot(Context context, int id) {

		Object simInfo = null;
		try {
			String strClassPath = "android.provider.Telephony$SIMInfo";
			String strMethod = "getSIMInfoBySlot";

			Class simInfoClass = Class.forName(strClassPath);
			Method method = simInfoClass.getMethod(strMethod, Context.class, int.class);
			method.setAccessible(true);
			simInfo = method.invoke(null, context, id);
		} catch (Exception ex) {
			simInfo = null;
		}

		return simInfo;
	}

	/**
	 * Checks slots 0 and 1 only and copies mDisplayName, mNumber and mSlot from each non-null
	 * entry. Returns an empty list when neither slot yields an object. Returns null, dropping
	 * entries already gathered, when the class is missing or any field read throws, including a
	 * null name or number.
	 */
	public static ArrayList getSimInfoList(Context context) {
		ArrayList simlist = null;

		try {
			String strClassPath = "android.provider.Telephony$SIMInfo";

			Class simInfoClass = Class.forName(strClassPath);
			simlist = new ArrayList();
			int iSIM = 0;

			for (iSIM = 0; iSIM < 2; iSIM++) {
				Object simObj = getSimInfoBySlot(context, iSIM);
				if (simObj != null) {
					SimInfo info = new SimInfo();
					Field fb = simInfoClass.getField("mDisplayName");
					fb.setAccessible(true);
					info.displayName = fb.get(simObj).toString();

					Field fb2 = simInfoClass.getField("mNumber");
					fb2.setAccessible(true);
					info.number = fb2.get(simObj).toString();

					Field fb3 = simInfoClass.getField("mSlot");
					fb3.setAccessible(true);
					info.slot = fb3.getInt(simObj);

					simlist.add(info);
				}
			}
		} catch (Exception e) {
			simlist = null;
		}
		return simlist;
	}

	public static boolean isSimReady(Context context, int slot) {
		TelephonyManager tm = (TelephonyManager) CommonUtils2.getSystemServiceSafe(context, Context.TELEPHONY_SERVICE);
		Class managerClass = tm.getClass();
		try {
			// getDeclaredMethod searches only the runtime class of the manager, not its
			// superclasses.
			Method mstate = managerClass.getDeclaredMethod("getSimStateGemini", new Class[] { Integer.TYPE });
			mstate.setAccessible(true);
			Integer integer = (Integer) mstate.invoke(tm, new Object[] { slot });
			int state = integer.intValue();
			// State 5 equals TelephonyManager.SIM_STATE_READY; any other state, or a failed lookup
			// or call, gives false.
			return (state == 5);
		} catch (Exception e) {

		}
		return false;
	}

}
