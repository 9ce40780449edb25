/*
 * Host-app environment: fixed constants for the package name, action strings built from it and
 * notification ids, plus methods that report device and UI flags, version data and resource ids,
 * and that restart or resume services.
 */
package com.qihoo360.plugins.contacts;

import android.content.Context;

public interface IAppEnv {
	/**
	 * A compile-time constant, inlined into callers, so changing it requires recompiling them; it
	 * is the prefix of the three silence-backup actions.
	 */
	final public static String PKGNAME = "com.qihoo360.mobilesafe";

	final public static String INTENT_EXTRA_KEY_FROM = "itextra_key_from";

	final public static int NORMAL_LEVEL = -1;// 普通拦截

	/**
	 * Concatenation gives "com.qihoo360.mobilesafe.action.ACTION_START_SILENCE_BACKUP"; the stop
	 * and finish actions follow the same pattern.
	 */
	final public static String ACTION_START_SILENCE_BACKUP = PKGNAME + ".action.ACTION_START_SILENCE_BACKUP";

	final public static String ACTION_STOP_SILENCE_BACKUP = PKGNAME + ".action.ACTION_STOP_SILENCE_BACKUP";

	final public static String ACTION_FINISH_SILENCE_BACKUP = PKGNAME + ".action.ACTION_FINISH_SILENCE_BACKUP";

	public static final String FILE_ENCODING_UTF8 = "utf-8";

	// 添加通知需要的ID
	final public static int NOTIFICATION_DOWNLOAD_AND_INSTALL = 178929;

	//////////////////////////////////////////////////////////////////

	public int getDpi();

	public int getLaunchUtils_FROM_NOTIF();

	public int getVirtualUnreadBlockMsgCount();

	public int getVirtualUnreadBlockCallCount();

	////////////////////////////////////////////////////////////////

	public boolean needShowContactsUi();

	public boolean isMIUIRom();

	public boolean isPrivateFakeUI();

	public boolean isVirtualDoubleCard();

	void checkStartMonitorDB();

	void checkStopMonitorDB();

	int[] getTxlResourceIds();

	String APP_VERSION();

	String APP_BUILD();

	/**
	 * A method counterpart to the constant INTENT_EXTRA_KEY_FROM; its value comes from the
	 * implementation.
	 */
	String IntentExtra_KEY_From();

	int UIVERSION();

	/**
	 * Runtime counterpart to PKGNAME; its result comes from the implementation, not from the
	 * constant.
	 */
	String PKG_NAME();

	String ACTION_BLOCKED_ADDTO();

	String ACTION_NEW_MESSAGE_BLOCKED();

	// 初始化
	int initCID(Context context);

	boolean bReportPrizes();

	void restartAllService(Context context);

	void resumePersistentService(Context context);

	/**
	 * All notification ids in this interface are distinct; a new id must not reuse any of them.
	 */
	int NOTIFY_ID_BASE = 178907;

	int INDEX_APP_WIFI_EXAM = 22;

	int NOTIFY_ID_CAN_REPLACE = 178914;
	int NOTIFY_ID_ADJUST_TOTAL = 178945;// 流量调整提示
	int NOTIFY_ID_SCREEN_MONITOR_BYTES = 178942;
	int NOTIFY_ID_WIFI_EXAM = 178946;// 安全上网体检
	int NOTIFY_ID_CREDITCARD_ALERT = 178947;// 信用卡预警
	int NOTIFY_ID_ICCID_PROVINCE_CITY_DIFF = 178948;// 流量SIM卡归属地不匹配
	int NOTIFY_ID_SIM_CARD_CHANGED = 178949;// 更换SIM卡
	int NOTIFY_ID_NETTRAFFIC_CHARGE_PAY = 178950;// 补交费用提醒
	int NOTIFY_ID_LEISURE_QUOTA_CANCEL = 178951;// 闲时流量取消提示
	int NOTIFY_ID_WIFIDANGER_ALERT = 178952;// 安全WIFI环境接入预警
	int NOTIFY_ID_TRAFFIC_LEAK_ALERT = 178953;// 流量漏扣提醒
	int NOTIFY_ID_BACKUP = 186707;
}
