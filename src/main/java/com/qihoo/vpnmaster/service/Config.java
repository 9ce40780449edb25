/*
 * Reads and writes basic switches (enable, boot enable, cap, traffic log) and a log level in the
 * SharedPreferences file named basic. The file is opened with MODE_MULTI_PROCESS on every call, so
 * values written by another process are picked up. Booleans default to false.
 */
package com.qihoo.vpnmaster.service;

import android.content.Context;
import android.content.SharedPreferences;

public class Config {
	
	private static final String BASIC = "basic";
	
	private final Context mContext;

	/**
	 * Package-private, so only code in this package creates it.
	 */
	Config(Context context) {
		mContext = context;
	}
	
	public boolean getEnable() {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean("enable", false);
	}
	
	public void setEnable(boolean enable) {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("enable", enable);
		// commit writes synchronously and returns whether it succeeded; every setter here saves
		// the same way and ignores that result.
		edit.commit();
	}
	
	
	public boolean getEnableBoot() {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean("enable_boot", false);
	}
	
	public void setEnableBoot(boolean enable) {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("enable_boot", enable);
		edit.commit();
	}
	
	public int getLogLevel() {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		// Stored or missing values outside 2..8 fall back to 8: a saved 1 or 9 reads as 8, and 8
		// is also the default when nothing is stored.
		int level = sp.getInt("log_level", 8);
		if (level < 2 || level > 8) {
			level = 8;
		}
		return level;
	}
	
	public void setLogLevel(int level) {
		// The same 2..8 range is enforced on write, so setLogLevel(0) stores 8.
		if (level < 2 || level > 8) {
			level = 8;
		}
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		edit.putInt("log_level", level);
		edit.commit();
	}
	
	public boolean getEnableCap() {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean("enable_cap", false);
	}
	
	public void setEnableCap(boolean enable) {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("enable_cap", enable);
		edit.commit();
	}
	
	public boolean getEnableTrafficLog() {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		return sp.getBoolean("enable_traffic_log", false);
	}
	
	public void setEnableTrafficLog(boolean enable) {
		SharedPreferences sp = mContext.getSharedPreferences(BASIC, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("enable_traffic_log", enable);
		edit.commit();
	}
}
