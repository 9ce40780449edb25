package com.qihoo360.mobilesafe.api;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.List;

import unnamed.BroadcastImpl;

/**
 * The process roles of this package (set by NetTrafficApplication.initProcessName) and the
 * broadcasts that reach the app's own processes only.
 */
public class IPC {

    public static boolean sIsUIProcess;

    public static boolean sIsPersistentProcess;

    public static boolean sIsPersistentUIProcess;

    public static boolean sIsCrashHandlerProcess;

    public static boolean sIsContactProcess;

    public static boolean sIsBarcodeProcess;

    public static boolean sIsPermmProcess;

    public static BroadcastImpl sBroadcastImpl;

    public static boolean isUIProcess() {
        return sIsUIProcess;
    }

    public static boolean isPersistentProcess() {
        return sIsPersistentProcess;
    }

    public static boolean isContactProcess() {
        return sIsContactProcess;
    }

    /** Sends the intent to the receivers of this package, in whichever of its processes. */
    public static void sendLocalBroadcast2Persist(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void sendLocalBroadcast2PersistAndMainUI(Context context, Intent intent) {
        sendLocalBroadcast2Persist(context, intent);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /** The pid of the UI process (named as the package), or 0 when it does not run. */
    public static int getUIProcessPID(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (context.getPackageName().equals(info.processName)) {
                    return info.pid;
                }
            }
        }
        return 0;
    }
}
