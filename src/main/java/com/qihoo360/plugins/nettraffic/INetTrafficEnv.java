/*
 * Declares the shared environment surface: String getters for broadcast actions and intent extra
 * keys, and get/set pairs for process-wide flags such as the service running status and the
 * shown-tip flags. Because action and key names come from methods, code on both ends must fetch
 * them from the same implementation for them to match.
 */
package com.qihoo360.plugins.nettraffic;

import android.content.Context;

/**
 * 环境控制接口。这里包含一些模块之间使用的方法
 */
public interface INetTrafficEnv {
	String getTopActivityLaunchAction();

	void clearMigrated();

	void migrate(Context ctx);

	/**
	 * The only method here indexed by an int selector.
	 */
	boolean getKeyLastBelongIMSIEmpty(int which);

	void setStaticVarIsTrafficMainInFront(boolean show);

	void setStaticVarIsShowNetTrafficNotify(boolean b);

	void setStaticVarIsAtHomeLauncher(boolean b);

	String getCloseLockTrafficUiAction();

	String getExtraKeyScreenLockAppNum();

	String getExtraKeyScreenLockTrafficTotalBytes();

	String getStartLockTrafficUiAction();

	String getSendSmsAdjustTrafficDataAction();

	String getAdjustTaskAction();

	void setStaticVarIsnetTrafficAlreadyShowAlarmTip(boolean b);

	String getStopServiceAction();

	boolean getStaticVarIsNetTrafficAlreadyShowAlarmTip();

	String getUpdateTrafficMainUiAction();

	int getNetTrafficAppNotificationFromTrafficUiPause();

	boolean getServiceRuningStatus();

	void setServiceRuningStatus(boolean b);

	String getExtraKeyPkgTop();

	String getExtraKeyScreenLTime();

	String getExtraKeyScreenUTime();

	String getExtraKeyScreenNetClose();

	int getNetTrafficAppNotificationFromAdjust();

	boolean getStaticVarIsNetTrafficAlreadyShowAboveTip();

	void setStaticVarIsNetTrafficAlreadyShowAboveTip(boolean b);

	boolean isTrafficMainInFront(Context context);
}
