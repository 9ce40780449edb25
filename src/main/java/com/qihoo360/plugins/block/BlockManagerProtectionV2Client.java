/*
 * Same shape as BlockManagerProtectionClient: one method tests a message from its number, content
 * and SIM id, and the other acts on it.
 */
package com.qihoo360.plugins.block;

import android.content.Context;

public interface BlockManagerProtectionV2Client {
	public static final String PHONE_NUMBER = "phone_number";
	public static final String CONTENT_VALUE = "content_value";
	public static final String SIM_ID = "sim_id";
	/**
	 * Only this value and the interface name set V2 apart from V3; the other keys are identical
	 * strings.
	 */
	public static final String EXECUTE_ANTI_SMS = "BlockManagerProtectionV2Client.exeAntiSms";

	/**
	 * Shares its parameter list with exeAntiSms, so a caller can pass one message to both.
	 */
	boolean isAntiSms(Context context, String phoneNumber, String content, int simId);

	void exeAntiSms(Context context, String phoneNumber, String content, int simId);
}
