/*
 * Static helpers for traffic-order state kept in TrafficPreferences. They cover a per-key activity
 * flag, the pending SMS code and its send time, the success code and time, and a local broadcast
 * that asks for a page refresh.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class TrafficOrderHelper {
	public static void setOrderHasActivity(boolean value, int key) {
		TrafficPreferences.getInstance().setBoolean(QuotaKeys.buildSimKey("order_has_activity_new", key), value);
	}

	public static boolean isOrderHasActivity(int key) {
		return TrafficPreferences.getInstance().getBoolean(QuotaKeys.buildSimKey("order_has_activity_new", key), false);
	}

	/**
	 * True only when a send code is stored and more than 300000 ms (five minutes) have passed
	 * since the stored send time. If the time is missing it defaults to currentTime, so the
	 * difference is 0 and the result is false.
	 */
	public static boolean needResendSmsCode(long currentTime) {
		TrafficPreferences preferences = TrafficPreferences.getInstance();
		String sendCode = preferences.getString("traffic_order_send_code", null);

		if (sendCode != null) {
			long sendTime = preferences.getLong("traffic_order_sms_time", currentTime);
			if (currentTime - sendTime > 300000L) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the code and its time together, so needResendSmsCode returns false afterwards.
	 */
	public static void clearOrderSmsState() {
		TrafficPreferences.getInstance().remove("traffic_order_send_code");
		TrafficPreferences.getInstance().remove("traffic_order_sms_time");
	}

	public static void clearOrderSuccessCode() {
		TrafficPreferences.getInstance().remove("traffic_order_success_code");
	}

	/**
	 * Sent only while TrafficSettings.sendingFlag is set; LocalBroadcastManager delivers only to
	 * receivers in this process.
	 */
	public static void sendRefreshBroadcast(Context context) {
		if (TrafficSettings.sendingFlag) {
			Intent intent = new Intent("com.qihoo360.trafficorder.REFREASH_HTML");
			LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
		}
	}

	/**
	 * Records the success time and sets the query-needed flag.
	 */
	public static void markOrderSuccess() {
		long currentTime = System.currentTimeMillis();
		TrafficPreferences.getInstance().setLong("traffic_order_success_time", currentTime);
		TrafficPreferences.getInstance().setBoolean("traffic_order_query_need", true);
	}
}
