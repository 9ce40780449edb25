/*
 * Shows and clears the notification that tells the user the SIM card changed. It keeps the last
 * SimChangeInfo for later reading and records in TrafficPreferences whether the notification is
 * showing.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.qihoo.nettraffic.entity.SimChangeInfo;
import com.qihoo360.plugins.main.INotificationAutoCancel;

public class SimChangeNotifier {

	private final Context context;
	private SimChangeInfo simChangeInfo = null;
	private INotificationAutoCancel notification;

	public SimChangeNotifier(Context context) {
		this.context = context;
	}

	/**
	 * 显示卡变化的通知栏
	 */
	public void showNotification(SimChangeInfo simChangeInfo) {
		this.simChangeInfo = simChangeInfo;
		notification = NetTrafficPlugin.getInstance().getNotificationAutoCancel(178949);

		String title = context.getString(IntValueFacade.getStringResId(327700));
		String desc = context.getString(IntValueFacade.getStringResId(327701));
		int smallIcon = NetTrafficPlugin.getInstance().getMainResIDs().w_notifi_out;
		int largeIcon = NetTrafficPlugin.getInstance().getMainResIDs().app_icon;

		// Tapping the notification sends a broadcast with the SIM change action, carrying the info
		// under the extra key.
		Intent intent = new Intent(StringConstants.getSimChangeAction());
		intent.putExtra("net_traffic_key_sim_change_info", simChangeInfo);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras with the newest info.
		PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// If the update throws, the error is dropped and the showing flag is left unchanged.
		try {
			notification.updateNotifyView(title, desc, desc, smallIcon, largeIcon, pIntent);
			setNotificationShowing(true);
		} catch (Exception e) {

		}
	}

	/**
	 * 取消通知栏消息
	 */
	public void cancelNotification() {
		try {
			// Does nothing until showNotification has run at least once.
			if (notification != null) {
				notification.clear();
				setNotificationShowing(false);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 换卡的信息
	 */
	public SimChangeInfo getSimChangeInfo() {
		return simChangeInfo;
	}

	/**
	 * 显示了换卡提醒，设置该标记
	 */
	public static void setNotificationShowing(boolean flag) {
		TrafficPreferences.getInstance().setBoolean("net_traffic_sim_change_notification_showing", flag);
	}

}
