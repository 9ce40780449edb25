/*
 * Wraps PackageManager and ActivityManager queries that look up apps by package name or UID and
 * pick out user apps that hold the INTERNET permission. The two list methods filter differently.
 * The installed list drops UIDs below 10000, apps without INTERNET and SELF_APP_PACKAGENAME. The
 * running list maps each running process to the first package of its UID and keeps non-system apps
 * with INTERNET, excluding a different hard-coded package. The single-app lookups throw
 * NameNotFoundException, except the UID form, which returns null.
 */
package com.qihoo.vpnmaster.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class ApplicationUtils {

	public static final String SELF_APP_PACKAGENAME = "com.qihoo.nettraffic";

	/**
	 * Throws NameNotFoundException when the package is not installed.
	 */
	public static int getApplicationUID(Context context, String pkg) throws NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		return pm.getApplicationInfo(pkg, 0).uid;
	}
	/**
	 *  获取手机除系统自带的app 
	 * */
	public static List<ApplicationInfo> getSysInstallOuterApp(Context context) {
		PackageManager pm = context.getApplicationContext().getPackageManager();
		List<ApplicationInfo> appInfoList = pm.getInstalledApplications(0);

		Iterator<ApplicationInfo> iter = appInfoList.iterator();
		while (iter.hasNext()) {
			ApplicationInfo appInfo = iter.next();

			// Android assigns app UIDs from 10000 upward, so lower UIDs belong to system
			// components.
			if (appInfo.uid < 10000) {

				iter.remove();
				continue;
			}

			String pkgName = appInfo.packageName;
			// Removal goes through the iterator, so the list PackageManager returned is edited in
			// place without ConcurrentModificationException and is then returned itself.
			if (PackageManager.PERMISSION_DENIED == pm.checkPermission("android.permission.INTERNET", pkgName)) {

				iter.remove();
				continue;
			}

			if (pkgName == null || SELF_APP_PACKAGENAME.equals(pkgName) || ("").equals(pkgName)) {

				iter.remove();
				continue;
			}
		}
		return appInfoList;
	}
	/**
	 * 筛选手机正在运行的app
	 * */
	public static ArrayList<ApplicationInfo> getSysRunningApplications(Context context) {
		// sys package
		PackageManager pm = context.getApplicationContext().getPackageManager();
		// running app
		ActivityManager acm = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// May be null or empty, in which case an empty list is returned.
		List<RunningAppProcessInfo> procList = acm.getRunningAppProcesses();
		ArrayList<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();

		HashSet<Integer> uidSet = new HashSet<Integer>();
		// init process/uid list
		if (procList != null && procList.size() > 0) {
			for (RunningAppProcessInfo procInfo : procList) {
				int curProcUid = procInfo.uid;
				// Several processes can share a UID; the set gives each kept UID at most one
				// entry. Only kept UIDs are added, so a rejected UID is looked up again for each
				// of its processes.
				if (!uidSet.contains(curProcUid)) {
					// With a shared UID, only the first package reported for it is considered.
					ApplicationInfo appInfo = getApplicationInfo(context, curProcUid);
					if (appInfo != null && appInfo.packageName != null) {
						// exclude special apps
						if (!"com.qihoo.vpnmaster".equals(appInfo.packageName)
								&& (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
							// exclude non-internet apps
							if (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.INTERNET",
									appInfo.packageName)) {
								uidSet.add(curProcUid);
								appList.add(appInfo);
							}
						}
					}
				}
			}
			uidSet.clear();

		}

		return appList;
	}

	public static Drawable getApplicationIcon(Context context, ApplicationInfo appInfo) {
		PackageManager pm = context.getApplicationContext().getPackageManager();
		return appInfo.loadIcon(pm);
	}

	public static CharSequence getApplicationLabel(Context context, ApplicationInfo appInfo) {
		PackageManager pm = context.getApplicationContext().getPackageManager();
		return appInfo.loadLabel(pm);
	}

	public static CharSequence getApplicationLabel(Context context, String pkg) throws NameNotFoundException {
		PackageManager pm = context.getApplicationContext().getPackageManager();
		return pm.getApplicationInfo(pkg, 0).loadLabel(pm);
	}

	public static ApplicationInfo getApplicationInfo(Context context, String pkg) throws NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		return pm.getApplicationInfo(pkg, 0);
	}

	/**
	 * Returns null when no package has this UID or its first package cannot be resolved.
	 */
	public static ApplicationInfo getApplicationInfo(Context context, int uid) {
		PackageManager pm = context.getPackageManager();
		String[] pkgs = pm.getPackagesForUid(uid);
		if (pkgs != null && pkgs.length > 0) {
			try {
				return pm.getApplicationInfo(pkgs[0], 0);
			} catch (NameNotFoundException e) {

			}
		}
		return null;
	}

}
