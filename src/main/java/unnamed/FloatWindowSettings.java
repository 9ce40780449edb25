/*
 * Static accessors for float-window flags kept in the TrafficPreferences singleton.
 */
package unnamed;

import android.content.Context;

public class FloatWindowSettings {

	/**
	 * The show-net setter and getter use the same key string that getFloatWindowShowNetKey
	 * returns, so all three must change together.
	 */
	public static void setFloatWindowShowNet(Context mContext, boolean show) {
		TrafficPreferences.getInstance().setBoolean(
				"float_windows_show_net", show);
	}

	public static boolean isFloatWindowShowNet(Context mContext,
			boolean bDefault) {
		return TrafficPreferences.getInstance().getBoolean(
				"float_windows_show_net", bDefault);
	}
	
	public static String getFloatWindowShowNetKey()
	{
	    return "float_windows_show_net";
	}

	/**
	 * This int flag reads as 1 when nothing has been stored.
	 */
	public static int getXiaomiFloatWindow(Context context) {
		return TrafficPreferences.getInstance().getInt(
			"key_float_windows_xiaomi", 1);
	}
	
	public static void setXiaomiFloatWindow(Context context, int value) {
		TrafficPreferences.getInstance().setInt(
			"key_float_windows_xiaomi", value);
	}
}
