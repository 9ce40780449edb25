/*
 * Helpers for the private space: intent checks, JSON location lookups, dialogs that report through
 * XyCallback, backup scheduling, dismissal of private notifications and SMS sending.
 */
package com.qihoo360.plugins.contacts;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public interface IPrivateUtils {
	
	final public static String INTENT_EXTRA_LOGIN_MODE = "password_mode";
	
	/**
	 * 判断传入的Intent是否可用
	 * @param ctx 上下文
	 * @param itn 送入的Intent
	 * @return 可用返回true，否则返回false
	 */
	boolean isIntentValid(Context ctx, Intent itn);
	
	/**
	 * 获取某个电话号码的归属地
	 * @param ctx 上下文
	 * @param phone 电话号码
	 * @param isp 通讯商
	 */
	JSONObject queryProvince(Context ctx, String phone, String isp, String st);
	
	/**
	 * Results arrive through back.execute, whose varargs carry whatever the implementation passes.
	 */
	public void showSwtichDialog(Activity act, IPrivateUtils.XyCallback back);
	public void showHardDialog(Activity act, IPrivateUtils.XyCallback back);
	
	void sheduleBackupRightNowWhenPrivateDataNotEmpty(final Context ctx);

	void dismissNotifyPrivateCall(Context ctx);
	
	void dismissNotifyPrivateSms(Context ctx);
	
	void dismissNotifyLockedSms(Context ctx, String address);
	
	/**
	 * piReceiver is handed to the send and iMobileIndex picks the card; the boolean reports the
	 * result.
	 */
	public boolean sendSms(Context ctx, String address, String content,
			PendingIntent piReceiver, int iMobileIndex);
	
    public String getPrivateNumberName(final Context ctx, final String phone) ;

    public interface BackCallback {
    	void backHandler();
    }

    public interface XyCallback {
    	/**
    	 * Varargs let one callback carry any number and type of values, so the receiver must know
    	 * their order.
    	 */
    	public void execute(Object... ob);
    }
}
