/*
 * Declares firewall operations for the main module, with network types and allow/forbid states
 * read through getters instead of constants.
 */
package com.qihoo360.plugins.nettraffic;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

public interface IFireWallManagerForMain {
	
	String SYSUID_APP_PAKNAME = "com.qihoo360.apptraffic.syspkg";
	/**
	 * Evaluates to 1001; as an interface constant it is inlined into callers at compile time.
	 */
	int ENTRY_FROM_COST_GUARD = 1001 + 0;
	
	boolean checkFireWallIsReady(Context context);

	/**
	 * Because these values come from methods, callers read them at run time, and the
	 * implementation can change them without callers being rebuilt.
	 */
	int getNetTypeWIFI();

	int getNetTypeMobile();

	int getNetTypeDefault();

	int getStateAllowed();

	int getStateForbidded();

	Pair getFirewallMobileAndWifiStatus(int subModuleUid, String packageName);

	void destoryFirewall(boolean b);

	boolean popFirewallActivityFragment(Activity activity);

	boolean isInstanceOfFirewallActivity(Activity activity);

	void setFirewallStatus(int uid, int netType, String pkgName, boolean isAllowed);

	void startProtectService();

}
