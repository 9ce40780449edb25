package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastReceiverUtils {

    /**
     * Sends to the app's receivers in every process, not to other apps, and to those registered
     * with LocalBroadcastManager in this one (the main screen's saving level).
     */
    public static void sendRemoteBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
