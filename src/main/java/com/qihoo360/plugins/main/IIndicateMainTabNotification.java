/*
 * Manages the guide red dot on main tabs: it asks whether the dot should show and clears it when
 * the tab is selected.
 */
package com.qihoo360.plugins.main;

import android.content.Context;

public interface IIndicateMainTabNotification {
	
	/**
	 * 确认当前引导通知是否需要通知
	 * @param context 
	 */
	public boolean isNeedIndicateMainScreenTabNotification(Context context);
	
	/**
	 * 点击主tab项时，隐藏对应的引导点记录标识
	 */
	public boolean removeRedPointhOnSelected(Context context);
	
}
