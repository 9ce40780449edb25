package com.qihoo360.mobilesafe.assist.floatinterface;

import android.content.Context;
import android.content.Intent;

/**
 * On MIUI V5 the float window needs the system's permission: opens MIUI's permission editor for
 * this app, where it can be given.
 */
public class EnableFloatWindowForMiuiReceiver {

    public static void trigger(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
