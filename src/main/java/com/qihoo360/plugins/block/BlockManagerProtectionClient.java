/*
 * Contract for testing whether an incoming message is a protection command and for handling it,
 * plus key names for passing the message's sender number, content and SIM id.
 */
package com.qihoo360.plugins.block;

import android.content.Context;

public interface BlockManagerProtectionClient {
	public static final String PHONE_NUMBER = "phone_number";
	public static final String CONTENT_VALUE = "content_value";
	public static final String SIM_ID = "sim_id";
	/**
	 * Qualified as Interface.method, the same form the V2 and V3 clients use for their own keys.
	 */
	public static final String HANDLE_COMMAND = "BlockManagerProtectionClient.handleCommand";

	/**
	 * Takes exactly the inputs handleCommand takes, so one message can be tested and then handled
	 * with the same arguments.
	 */
	boolean isProtectoinCommand(Context context, String phoneNumber, String content, int simId);

	void handleCommand(Context context, String phoneNumber, String content, int simId);
}
