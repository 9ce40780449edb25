package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.content.Intent;

public class BroadcastReceiverUtils {

    /**
     * Sends to the app's receivers in every process, not to other apps.
     */
    public static void sendRemoteBroadcast(Context context, Intent intent) {
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
