/*
 * Toggles Wi-Fi, mobile data and airplane mode and reads their current state, through one
 * process-wide instance built from the application context. Each setter first reads the current
 * state and returns early when nothing needs to change. Mobile data and airplane mode then try a
 * reflective or settings write; when that fails, or for airplane mode when the re-read state still
 * differs, they open a system settings screen so the user can switch it by hand. Airplane-mode
 * reads and writes use the methods SettingsGlobalMethods looks up at class load and fall back to
 * Settings.System when those are null. setMobileData does nothing while airplane mode is on.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.List;

public class ConnectivityController {

	/**
	 * Created lazily by getInstance under the class lock and never reset here.
	 */
	private static ConnectivityController instance = null;
	private Context context;
	private boolean hasSensor = false;

	private ConnectivityController(Context context) {
		// Keeps the application context rather than the caller's, so the singleton does not hold
		// an Activity alive.
		this.context = context.getApplicationContext();
		// Records once, at construction, whether any light sensor is reported.
		hasSensor = checkSensors();
	}

	/**
	 * Synchronized so concurrent first calls build only one instance; later calls ignore their
	 * context argument and return the existing one.
	 */
	public static synchronized ConnectivityController getInstance(Context context) {
		if (instance == null) {
			instance = new ConnectivityController(context.getApplicationContext());
		}
		return instance;
	}

	public boolean setWifi(boolean enable) {
		boolean result = true;
		WifiManager wifiManager = (WifiManager) CommonUtils2.getSystemServiceSafe(context, Context.WIFI_SERVICE);
		if (wifiManager == null) {
			return true;
		}
		int wifiState = wifiManager.getWifiState();
		if (enable) {
			// ENABLING and DISABLING count as already at the target, so a switch already in
			// progress is not issued again, and result stays true.
			if (wifiState != WifiManager.WIFI_STATE_ENABLED && wifiState != WifiManager.WIFI_STATE_ENABLING) {
				result = wifiManager.setWifiEnabled(true);
			}
		} else {
			if (wifiState != WifiManager.WIFI_STATE_DISABLED && wifiState != WifiManager.WIFI_STATE_DISABLING) {
				result = wifiManager.setWifiEnabled(false);
			}
		}
		return result;
	}

	/**
	 * Returns the raw value of the "mobile_data" secure setting when it exists. Only when that
	 * setting is missing does it call ConnectivityManager.getMobileDataEnabled reflectively,
	 * mapping true to 1 and false to 0. If that throws too, -1 is kept.
	 */
	public int getMobileDataState() {// -1 unknown, 0 off, 1 on
		int dataSetting = -1;
		try {
			dataSetting = Settings.Secure.getInt(context.getContentResolver(), "mobile_data");
		} catch (Settings.SettingNotFoundException e) {
			ConnectivityManager cm = (ConnectivityManager) CommonUtils2.getSystemServiceSafe(context,
					Context.CONNECTIVITY_SERVICE);
			try {
				Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
				method.setAccessible(true);
				boolean result = (Boolean) method.invoke(cm);
				if (result) {
					dataSetting = 1;
				} else {
					dataSetting = 0;
				}
			} catch (Exception ex) {
			}
		}
		return dataSetting;
	}

	// Falls back to the settings screens when the reflective toggle fails.
	public boolean setMobileData(boolean enable, boolean openSettings) {
		// No toggle is attempted while airplane mode is on, and false is returned.
		if (isAirplaneModeOn()) {
			return false;
		}

		int dataSetting = getMobileDataState();
		// An unknown state (-1) counts as off. Example: state 0 with enable=false gives
		// false==false, so true is returned at once; state -1 with enable=true goes on to the
		// toggle.
		if ((dataSetting == 1) == enable) {
			return true;
		}

		try {
			ConnectivityManager cm = (ConnectivityManager) CommonUtils2.getSystemServiceSafe(context, Context.CONNECTIVITY_SERVICE);
			// setMobileDataEnabled(boolean) is looked up on ConnectivityManager and forced
			// accessible; any exception drops to the settings fallback below.
			Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
			method.setAccessible(true);
			method.invoke(cm, enable);
			return true;
		} catch (Exception e) {

		}

		if (openSettings) {
			openRoamingSettings();
		}
		return false;
	}

	/**
	 * Tries three launches and stops at the first that does not throw: the data roaming action,
	 * then the same intent aimed at the com.android.phone Settings activity, then the wireless
	 * settings action. Returns false only when all three throw.
	 */
	public boolean openRoamingSettings() {
		boolean isSuccess = true;
		// FLAG_ACTIVITY_NEW_TASK is required because the stored context is the application
		// context, not an Activity.
		Intent intent = new Intent("android.settings.DATA_ROAMING_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return isSuccess;
		} catch (Exception e) {

		}

		try {
			// Reuses the intent, keeping its action and flag, but adds an explicit component so it
			// targets that activity directly.
			intent.setClassName("com.android.phone", "com.android.phone.Settings");
			context.startActivity(intent);
			return isSuccess;
		} catch (Exception e) {

		}

		try {
			context.startActivity(new Intent("android.settings.WIRELESS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			return isSuccess;
		} catch (Exception e) {

		}
		return false;
	}

	private boolean checkSensors() {
		SensorManager sensorManager = (SensorManager) CommonUtils2.getSystemServiceSafe(context, Context.SENSOR_SERVICE);
		// True when at least one light sensor is listed; a null or empty list gives false.
		List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_LIGHT);
		return sensors != null && sensors.size() > 0;
	}

	public boolean isAirplaneModeOn() {
		if (SettingsGlobalMethods.getIntMethod != null) {
			try {
				// Defaults to 0 when the key is absent; any nonzero value means on.
				int value = (Integer) SettingsGlobalMethods.getIntMethod.invoke(null, context.getContentResolver(),
						Settings.Global.AIRPLANE_MODE_ON, 0);
				return value != 0;
			} catch (Exception e) {
			}
		}
		// Fallback for older releases or when the reflective call fails.
		int iValueIsAirPlaneMode = Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0);
		return iValueIsAirPlaneMode != 0;
	}

	/**
	 * Returns true when the state already matches or the change took effect. Returns false when
	 * the write threw or the re-read state differs, and in both cases it first tries to open the
	 * airplane-mode settings screen.
	 */
	public boolean setAirplaneMode(boolean isOn) {
		boolean bool = true;

		boolean airplaneModeOn = isAirplaneModeOn();

		// True only when isOn differs from the current state. Example: isOn=true with mode off
		// gives true&&true; isOn=true with mode on gives false, so nothing is written.
		if ((!isOn || !airplaneModeOn) && (isOn || airplaneModeOn)) {

			// A throw from the Settings.Global write opens the settings screen and returns false,
			// without trying Settings.System.
			if (SettingsGlobalMethods.putIntMethod != null) {
				try {
					SettingsGlobalMethods.putIntMethod.invoke(null, context.getContentResolver(),
							Settings.Global.AIRPLANE_MODE_ON, isOn ? 1 : 0);
				} catch (Exception e) {
					Intent intent = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
					// Needed when starting from the application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						context.startActivity(intent);
					} catch (Exception e1) {
					}
					return false;
				}
			} else {
				Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, isOn ? 1 : 0);
			}

			// Announces the new state with a broadcast carrying a "state" extra; a send failure is
			// ignored, because the outcome is judged by the re-read below.
			Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
			intent.putExtra("state", isOn);
			try {
				context.sendBroadcast(intent);
			} catch (Exception e) {
			}
			// If the setting did not take, the user is sent to the settings screen and false is
			// returned.
			if (isAirplaneModeOn() != isOn) {
				Intent intent2 = new Intent("android.settings.AIRPLANE_MODE_SETTINGS");
				intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent2);
				} catch (Exception e) {
				}

				return false;
			}
		}
		return bool;
	}
}
