/*
 * Routes log calls through one level switch onto android.util.Log, gated by the DEBUG constant so
 * that release builds log nothing.
 */
package com.qihoo.vpnmaster.utils;

import android.util.Log;

public class TLogger {
	
	public static final int I = 0;
	public static final int D = 1;
	public static final int W = 2;
	public static final int E = 5;
	
	/**
     * 是否为测试版本
     */
    public static final boolean DEBUG = false; 
	
	public static void log(int loglevel, String TAG, String msg) {
		// DEBUG is a compile-time false, so every call returns here and none of the branches below
		// run.
		if (!DEBUG) return ;
		
		switch (loglevel) {
			case I:
				Log.i(TAG, msg);
				break;
			case D:
				Log.d(TAG, msg);
				break;
			case W:
				Log.w(TAG, msg);
				break;
			case E:
				Log.e(TAG, msg);
				break;
			// Levels with no case, such as 3 or 4, are silently dropped.
			default:
				break;
		}
	}

	public static void i(String tag, String msg) {
		log(I, tag, msg);
	}

	public static void d(String tag, String msg) {
		log(D, tag, msg);
	}
	
	public static void w(String tag, String msg) {
		log(W, tag, msg);
	}
	
	public static void e(String tag, String msg) {
		log(E, tag, msg);
	}
	
	public static void e(String tag, String msg, Throwable throwable) {
	}
}
