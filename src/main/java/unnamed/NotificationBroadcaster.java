/*
 * Sends the show or cancel notification action as a local broadcast through IPC to the persistent
 * process and the main UI, leaving the handling to their receivers.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.api.IPC;

public class NotificationBroadcaster {
	
	public static final void sendShowNotification(Context paramContext)
	{
		Intent localIntent = new Intent("com.qihoo360.mobilesafe.action.SHOW_NOTIF");
		IPC.sendLocalBroadcast2PersistAndMainUI(paramContext, localIntent);
	}
	
	public static final void sendCancelNotification(Context paramContext)
	{
		Intent localIntent = new Intent("com.qihoo360.mobilesafe.action.CANCEL_NOTIF");
		IPC.sendLocalBroadcast2PersistAndMainUI(paramContext, localIntent);
	}
}
