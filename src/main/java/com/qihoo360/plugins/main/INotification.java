/*
 * Plugin module that updates the notification bar. updateNotifyViewEx adds an int types value and
 * an explicit notifyId to the basic update.
 */
package com.qihoo360.plugins.main;

import android.content.Intent;

import com.qihoo360.framework.IPluginModule;

public interface INotification extends IPluginModule{

     void updateNotifyView(String title, String tickerText, int contentUpdateId,
                                 int iconId, Intent intent, boolean autoCancel);
    
	public void updateNotifyViewEx(int types, String title, String tickerText, int iconId, int notifyId, Intent intent, boolean autoCancel);
}
