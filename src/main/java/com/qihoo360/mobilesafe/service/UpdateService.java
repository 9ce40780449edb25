package com.qihoo360.mobilesafe.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.qihoo.vpnmaster.update.IResultReceiver;
import com.qihoo.vpnmaster.update.UpdateUtils;
import com.qihoo360.mobilesafe.update.UpdateScreen;

/**
 * The host's update service: runs one update check at a time through the app's update check
 * (UpdateUtils) and keeps a found new version until UpdateScreen shows it. Started with
 * com.qihoo.action.SHOW_UPGRADE_INFO, it opens UpdateScreen when the check finds one.
 */
public class UpdateService extends Service implements IResultReceiver {
    private static boolean sRunning;

    private static Bundle sNewVersion;

    private boolean showResult;

    public static boolean isRunning() {
        return sRunning;
    }

    public static boolean isUpdateReady() {
        return sNewVersion != null;
    }

    /** The new version that the last check found, or null. */
    public static Bundle getNewVersion() {
        return sNewVersion;
    }

    public static void requestUpdate(Context context) {
        context.startService(new Intent(context, UpdateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showResult |= intent != null && "com.qihoo.action.SHOW_UPGRADE_INFO".equals(intent.getAction());
        if (!sRunning) {
            sRunning = true;
            UpdateUtils.checkUpdate(this, this, true);
        }
        return START_NOT_STICKY;
    }

    public void onReceiverUpdateResult(int resultCode, Bundle resultData) {
        if (resultCode == UpdateUtils.CHECK_STATUS_START) {
            return;
        }
        sRunning = false;
        sNewVersion = resultCode == UpdateUtils.CHECK_STATUS_HAS_NEW ? resultData : null;
        if (showResult && sNewVersion != null) {
            startActivity(new Intent(this, UpdateScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
