/*
 * Static facade that adds no logic of its own. Package-manager queries and label loading go to
 * sPmCallback, while running task and process lists go to sAmCallback. Each field is read on every
 * call, so it must be assigned before first use; calling while the needed callback is null throws
 * NullPointerException. Lists come back raw, exactly as the callback returns them.
 */
package com.qihoo360.mobilesafe.utils;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import unnamed.ListSource;
import unnamed.PackageQuery;

public class BinderUtils {
    public static final int LABEL_MAX_LENGTH = 64;

    public static PackageQuery sPmCallback;

    public static ListSource sAmCallback;

    public static final List getInstalledApplications(PackageManager pm, int flags) {
        return sPmCallback.getInstalledApplications(pm, flags);
    }

    public static final List getInstalledPackages(PackageManager pm, int flags) {
        return sPmCallback.getInstalledPackages(pm, flags);
    }

    public static final PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        // NameNotFoundException is declared so the callback can pass a lookup failure straight
        // through to the caller.
        return sPmCallback.getPackageInfo(pm, packageName, flags);
    }

    public static final List queryBroadcastReceivers(PackageManager pm, Intent intent, int flags) {
        return sPmCallback.queryBroadcastReceivers(pm, intent, flags);
    }

    public static final List queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        return sPmCallback.queryIntentActivities(pm, intent, flags);
    }

    public static final List getRunningTasks(int max) {
        // max is passed through unchanged to getItemsAt.
        return sAmCallback.getItemsAt(max);
    }

    /**
     * Only this method is synchronized, on BinderUtils.class. Two calls to it never overlap, but
     * they can run alongside any other method here.
     */
    public synchronized static final List getRunningTasksFast(int max, int flags) {
        return sAmCallback.getItemsRange(max, flags);
    }

    public static final List getRunningAppProcesses() {
        return sAmCallback.getItems();
    }

    /**
     * The overload is chosen at compile time by the argument's static type. ApplicationInfo and
     * ComponentInfo both extend PackageItemInfo, so either one held in a PackageItemInfo variable
     * goes to getItemLabel instead.
     */
    public static final CharSequence loadPmLabel(PackageManager pm, ApplicationInfo ai) {
        return sPmCallback.getAppLabel(pm, ai);
    }

    public static final CharSequence loadPmLabel(PackageManager pm, PackageItemInfo pi) {
        return sPmCallback.getItemLabel(pm, pi);
    }

    public static final CharSequence loadPmLabel(PackageManager pm, ComponentInfo ci) {
        return sPmCallback.getComponentLabel(pm, ci);
    }

    public static final CharSequence loadPmLabel(PackageManager pm, ResolveInfo ri) {
        return sPmCallback.getResolveLabel(pm, ri);
    }
}
