package com.qihoo360.mobilesafe.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.qihoo.vpnmaster.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

/**
 * System helpers of the start tasks: the home launcher, launcher shortcuts, the crash record, and
 * the app's files.
 */
public class SysUtil {

    /** The default home launcher is one of the given packages. */
    public static boolean isLauncherOneOf(Context context, String[] packages) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null
                && Arrays.asList(packages).contains(info.activityInfo.packageName);
    }

    /** No installed launcher takes shortcut requests. */
    public static boolean isShortcutUnsupported(Context context) {
        List receivers = context.getPackageManager().queryBroadcastReceivers(
                new Intent("com.android.launcher.action.INSTALL_SHORTCUT"), 0);
        return receivers == null || receivers.isEmpty();
    }

    public static boolean canCreateShortcut(Context context) {
        return !isShortcutUnsupported(context);
    }

    /** An uncaught exception is kept as the crash report before the process goes on to fail. */
    public static void applyJavaThrowHack(final Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                StringWriter trace = new StringWriter();
                ex.printStackTrace(new PrintWriter(trace));
                SharedPreferencesUtil.setCrashReport(context, trace.toString());
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
    }

    /** The size of the app's file of that name, 0 when there is none. */
    public static long getFileSize(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.isFile() ? file.length() : 0;
    }

    /** The text of the app's file of that name, null when it cannot be read. */
    public static String readText(Context context, String name) {
        InputStream in = null;
        try {
            in = new FileInputStream(new File(context.getFilesDir(), name));
            byte[] data = new byte[(int) new File(context.getFilesDir(), name).length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
