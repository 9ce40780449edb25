/*
 * Client-side entry point for update checks. It builds an intent for UpdateService carrying a
 * command and an UpdateResultReceiver that wraps the caller's callback, then starts the service.
 * Results come back as the CHECK_STATUS_* codes. For a new version, the response JSON sits in the
 * result bundle under CHECK_NEW_VERSION_RESULT and is parsed into UpdateInfo.
 */
package com.qihoo.vpnmaster.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class UpdateUtils {

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    public static final String HOST = "api.update.example";
    public static final String INSTALL_URL_PREFIX = "s.update.example/vpnmaster/install.htm";
    public static final String CHECK_URL_PREFIX = "/upe";
    public static final String CHECK_FRESH_URL_PREFIX = "/up_te";
    public static final String FEEDBACK_URL_PREFIX = "/sug";


    /**
     * Result codes sent by UpdateService.checkUpdate and seen by
     * IResultReceiver.onReceiverUpdateResult.
     */
    public static final int CHECK_STATUS_START = 0;
    public static final int CHECK_STATUS_UP_TO_DATE = 1;
    public static final int CHECK_STATUS_HAS_NEW = 2;
    public static final int CHECK_STATUS_FAILED = 3;
    public static final String CHECK_NEW_VERSION_RESULT = "check_new_version_result";


    /**
     * The Handler is created on the calling thread, so that thread needs a Looper and the callback
     * runs on it.
     */
    private static Intent getIntent(Context mContext,
                                    IResultReceiver callback) {
        Intent intent = new Intent(mContext, UpdateService.class);
        // The extra key must match the key UpdateService reads the receiver from.
        intent.putExtra("UpdateResultReceiver", new UpdateResultReceiver(
                new Handler(), callback));
        return intent;
    }

    public static void checkUpdate(Context mContext, IResultReceiver callback, boolean isSoftwareUpdate) {
        Intent intent = getIntent(mContext, callback);
        intent.putExtra(UpdateService.COMMAND, UpdateService.COMMAND_CHECK);
        intent.putExtra(UpdateService.SOFTWARE_UPDATE_TYPE, isSoftwareUpdate);
        mContext.startService(intent);
    }

    public static void startDownload(Context mContext, IResultReceiver callback) {
        Intent intent = getIntent(mContext, callback);
        intent.putExtra(UpdateService.COMMAND, UpdateService.COMMAND_DOWNLOAD);
        mContext.startService(intent);
    }

    /**
     * Expects the bundle delivered with CHECK_STATUS_HAS_NEW, which holds the response JSON under
     * CHECK_NEW_VERSION_RESULT.
     */
    public static UpdateInfo getUpdateInfo(Activity activity, Bundle resultData) {
        return new UpdateInfo(resultData.getString(UpdateUtils.CHECK_NEW_VERSION_RESULT));

    }
}
