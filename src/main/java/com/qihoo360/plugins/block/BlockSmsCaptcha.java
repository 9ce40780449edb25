/*
 * Contract for handling a message that carries a captcha, with key names for its number, content,
 * SIM id and the captcha itself.
 */
package com.qihoo360.plugins.block;

import android.content.Context;

public interface BlockSmsCaptcha {
	public static final String PHONE_NUMBER = "phone_number";
	public static final String CONTENT_VALUE = "content_value";
	public static final String SIM_ID = "sim_id";
	/**
	 * Extra key for the captcha value, separate from CONTENT_VALUE, which carries the full
	 * message.
	 */
	public static final String EXTRA_CAPTCHA = "sms_captcha";
	public static final String HANDLE_COMMAND = "BlockSmsCaptcha.handleCommand";

	/**
	 * A full dotted action name, unlike HANDLE_COMMAND, which uses the Interface.method form.
	 */
	public static final String ACTION_CAPTCHA = "com.qihoo360.mobilesafe.receivers.captcha";

	void handleCommand(Context context, String phoneNumber, String content, int simId);
}
