package com.qihoo.vpnmaster.utils;

import android.content.Context;
import android.content.Intent;

import com.qihoo360.mobilesafe.api.IPC;

public class BroadcastReceiverUtils {

    /**
     * Sends to the app's receivers in every process, not to other apps, and to those registered
     * with LocalBroadcastManager in this one (the main screen's saving level).
     */
    public static void sendRemoteBroadcast(Context context, Intent intent) {
        IPC.sendLocalBroadcast2PersistAndMainUI(context, intent);
    }
}
