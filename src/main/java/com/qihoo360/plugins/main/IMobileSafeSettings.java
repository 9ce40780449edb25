/*
 * Reads and writes the floating-window setting and reads the notification-icon setting, each
 * through a Context.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

public interface IMobileSafeSettings {
	public boolean isFloatWindowEnable(Context context);
	public void setFloatWindowEnable(Context context,boolean enable);
	public boolean isShowNotificationIcon(Context context);
}
