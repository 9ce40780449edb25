package com.qihoo360.mobilesafe.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qihoo360.mobilesafe.service.UpdateService;

import unnamed.UpdateChecker;

/**
 * Looks for an update of the app when Wi-Fi comes up, at most once a day (UpdateChecker), through
 * the update service.
 */
public class UpdateWifiApp extends BroadcastReceiver {
    private static UpdateWifiApp instance;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new UpdateWifiApp();
            context.registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected() && UpdateChecker.isUpgradeEnabled() && UpdateChecker.shouldCheck(context)) {
            UpdateService.requestUpdate(context);
        }
    }
}
