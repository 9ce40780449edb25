/*
 * A third copy of the anti-SMS contract, matching V2 member for member and differing only in the
 * interface name and the EXECUTE_ANTI_SMS string.
 */
package com.qihoo360.plugins.block;

import android.content.Context;

public interface BlockManagerProtectionV3Client {
	public static final String PHONE_NUMBER = "phone_number";
	public static final String CONTENT_VALUE = "content_value";
	public static final String SIM_ID = "sim_id";
	/**
	 * Must stay distinct from the V2 key, since the two keys differ only in the interface prefix.
	 */
	public static final String EXECUTE_ANTI_SMS = "BlockManagerProtectionV3Client.exeAntiSms";

	boolean isAntiSms(Context context, String phoneNumber, String content, int simId);

	void exeAntiSms(Context context, String phoneNumber, String content, int simId);
}
