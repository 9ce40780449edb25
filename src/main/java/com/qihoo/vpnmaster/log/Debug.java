/*
 * Sends debug messages to the Android log under one fixed tag.
 */
package com.qihoo.vpnmaster.log;

import android.util.Log;

public class Debug {
	public static final String TAG = "VpnMaster";
	public static final boolean DEBUG = false;
	
	
	public static void d(String message) {
		Log.d(TAG, message);
	}
}
